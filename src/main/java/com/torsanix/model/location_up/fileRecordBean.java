/*
 * Keeps three text fields of one saved attachment, set and read through plain accessors with no
 * checks; each field is null until it is set.
 */
package com.torsanix.model.location_up;

/**
 * An attachment saved with a request: id, name and path.
 */
public class fileRecordBean {

    private String id;
    private String fileName;
    private String filePath;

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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
