/*
 * Holds one comment's text and creation time as two strings with plain accessors; both stay null
 * until set, and the time is never parsed here.
 */
package com.torsanix.model.train;

import java.io.Serializable;

/** A comment on a record (v1/commentrecord/list). */
public class CommentBean implements Serializable {
    private String comment;
    private String createTime;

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
