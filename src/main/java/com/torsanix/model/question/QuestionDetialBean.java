/*
 * Holds one questionnaire's header fields and its controls as they arrive, all as strings with
 * plain accessors; it can be serialized because every field is a String.
 */
package com.torsanix.model.question;

import java.io.Serializable;

/** One questionnaire (v1/Training/GetMeQuestionnaire); controlValue is its controls as a JSON array string. */
public class QuestionDetialBean implements Serializable {
    private String id;
    private String title;
    private String desc;
    private String reviseTime;
    /**
     * The text is kept raw, so whoever builds the form must parse it, and null or malformed
     * content is not caught here.
     */
    private String controlValue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getReviseTime() {
        return reviseTime;
    }

    public void setReviseTime(String reviseTime) {
        this.reviseTime = reviseTime;
    }

    public String getControlValue() {
        return controlValue;
    }

    public void setControlValue(String controlValue) {
        this.controlValue = controlValue;
    }
}
