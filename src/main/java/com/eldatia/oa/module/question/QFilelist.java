package com.eldatia.oa.module.question;

/**
 * A file of a questionnaire's upload control: the picked local file (or, once submitted, the
 * stored path) and the id the upload server gave it.
 */
public class QFilelist {
    private String id;
    private String localUrl;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /** The file's name, the last segment of its local path or URL. */
    public String getName() {
        return localUrl == null ? null : localUrl.substring(localUrl.lastIndexOf('/') + 1);
    }
}
