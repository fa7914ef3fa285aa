package com.torsanix.model.basic_entity;

import java.io.Serializable;

/**
 * The extra JSON of a push: {"type":1,"args":{"id":"..."}}. type 1 is a notice, 2 a to-do; args.id
 * is the notice or approval it is about.
 */
public class PushMessageBean implements Serializable {

    public int type;
    public ArgsBean args;

    public static class ArgsBean implements Serializable {
        public String id;
    }
}
