/*
 * Two strings with getters and setters. The id is text, not a number, and either field may be
 * null.
 */
package com.torsanix.model.approcal;

/**
 * One approval type: its id and name.
 */
public class ApprocalTypeBean {

    private String id;
    private String typeName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
