package com.torsanix.model.basic_entity;

import java.io.Serializable;

/**
 * One entry of a server enumeration: its numeric value and the name shown for it.
 */
public class ThreeItemEntity2 implements Serializable {

    private int value;

    private String name;

    private String description;

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
