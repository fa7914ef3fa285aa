/*
 * Stand-in for JPush's JPushMessage: the result of a tag or alias operation, as handed to
 * JPushMessageReceiver (error code 0 is success; sequence is the number the caller gave).
 */
package cn.jpush.android.api;

import java.io.Serializable;

public class JPushMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int mSequence;
    private final int mErrorCode;

    public JPushMessage(int sequence, int errorCode) {
        mSequence = sequence;
        mErrorCode = errorCode;
    }

    public int getSequence() {
        return mSequence;
    }

    public int getErrorCode() {
        return mErrorCode;
    }
}
