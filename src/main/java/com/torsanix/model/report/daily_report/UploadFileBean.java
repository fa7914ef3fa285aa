/*
 * Describes one listed attachment with plain accessors and no checks; none of its fields is
 * derived from another.
 */
package com.torsanix.model.report.daily_report;

/**
 * A file attached to a report's summary, as the upload list shows it.
 */
public class UploadFileBean {

    private String id;
    private String name;
    /**
     * The size is text for display, not a byte count, so it cannot be added up without parsing.
     */
    private String size;
    private String url;
    private String path;
    /**
     * Orientation is a primitive int that defaults to 0 when never set, and no values are checked
     * here.
     */
    private int orientation;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }
}
