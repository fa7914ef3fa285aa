/*
 * Holds four fields behind plain getters and setters that do no checking, so whatever is set, null
 * strings included, comes back unchanged.
 */
package com.torsanix.model.approcal;

/**
 * One saved form value: control type, sort, title and the value as text.
 */
public class FormsContentBean {

    /**
     * Ints read 0 until set, so an unset control type or sort looks like a real 0.
     */
    private int controlType;
    private int sort;
    private String title;
    private String value;

    public int getControlType() {
        return controlType;
    }

    public void setControlType(int controlType) {
        this.controlType = controlType;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
