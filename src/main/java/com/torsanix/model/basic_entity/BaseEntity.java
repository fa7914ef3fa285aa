package com.torsanix.model.basic_entity;

import java.io.Serializable;

/**
 * The common part of every reply: {"status":"1","message":"..."}. Status "1" means success and
 * "5" an expired token; the message is the text the server gives for the status.
 */
public class BaseEntity implements Serializable {

    private String status;

    private String message;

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
}
