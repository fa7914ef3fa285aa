package okhttp.callback;

import com.torsanix.model.basic_entity.ErrorEntity;

/**
 * Thrown while parsing a reply whose status is no success; carries what onError receives.
 */
public class ResponseStatusException extends Exception {

    private final ErrorEntity mErrorEntity;

    public ResponseStatusException(ErrorEntity errorEntity) {
        super(errorEntity.getStatus() + ": " + errorEntity.getMessage());
        this.mErrorEntity = errorEntity;
    }

    public ErrorEntity getErrorEntity() {
        return mErrorEntity;
    }
}
