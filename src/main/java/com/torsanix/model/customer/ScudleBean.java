/*
 * Carries three strings with plain accessors; createTime is kept as the text that was set, with no
 * parsing or format check here.
 */
package com.torsanix.model.customer;

import java.io.Serializable;

/**
 * One progress comment of a visiting record (refId is the record's id).
 */
public class ScudleBean implements Serializable {

    private String id;
    /**
     * The text of the progress entry; nothing here limits its length or rejects null.
     */
    private String comment;
    private String createTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
