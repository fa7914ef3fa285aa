/*
 * Extends the common status and message with one uptoken string taken from the top level of the
 * reply.
 */
package com.torsanix.model.basic_entity;

/**
 * The upload token reply: {"status":"1","message":"...","uptoken":"..."}.
 */
public class TokenEntity extends BaseEntity {

    private String uptoken;

    public String getUptoken() {
        return uptoken;
    }

    public void setUptoken(String uptoken) {
        this.uptoken = uptoken;
    }
}
