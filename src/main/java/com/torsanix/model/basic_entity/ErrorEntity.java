package com.torsanix.model.basic_entity;

import java.io.Serializable;

/**
 * A failed request as the callbacks receive it: the reply's status (or the HTTP code, or a local
 * code such as "10000" for no network), the message to show, and the raw data that came with it
 * (the reply body or the failure's text; may be empty).
 */
public class ErrorEntity implements Serializable {

    private String status;

    private String message;

    private String data;

    public ErrorEntity() {
    }

    public ErrorEntity(String status, String message, String data) {
        this.status = status;
        this.message = message;
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
