package com.torsanix.model.basic_entity;

import java.util.List;

/**
 * A reply whose data is the list itself: {"status":"1","message":"...","data":[T, ...]}.
 */
public class PageDataEntity<T> extends BaseEntity {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }
}
