package com.torsanix.model.location_up;

import android.text.TextUtils;

/**
 * A picture or file of a form: its local path, its url, the uploaded url and id.
 */
public class PicBean {

    private String localUrl;
    private String url;
    private String upUrl;
    private String id;
    private String fileName;
    private String name;

    /**
     * The empty cell that adds a picture: neither a local path nor a url.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(localUrl) && TextUtils.isEmpty(url);
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUpUrl() {
        return upUrl;
    }

    public void setUpUrl(String upUrl) {
        this.upUrl = upUrl;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
