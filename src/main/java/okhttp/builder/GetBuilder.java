/*
 * Collects a GET's query params on top of the shared builder fields and hands them all to
 * GetRequest when built.
 */
package okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp.request.GetRequest;
import okhttp.request.RequestCall;

/**
 * A GET; its params go into the url's query.
 */
public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    protected Map<String, String> params;

    /**
     * Copies the map, so later changes by the caller do not reach the request; passing null clears
     * any params set before.
     */
    public GetBuilder params(Map<String, String> params) {
        this.params = params == null ? null : new LinkedHashMap<>(params);
        return this;
    }

    @Override
    public RequestCall build() {
        return new GetRequest(url, tag, params, headers, id).build();
    }
}
