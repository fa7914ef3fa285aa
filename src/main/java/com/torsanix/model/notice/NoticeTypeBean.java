package com.torsanix.model.notice;

import java.io.Serializable;

/**
 * One notice category. The list screen appends a "我的关注" entry of its own, which has no id.
 */
public class NoticeTypeBean implements Serializable {

    private String id;
    private String categoryName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }
}
