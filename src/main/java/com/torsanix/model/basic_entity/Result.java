package com.torsanix.model.basic_entity;

/**
 * A reply whose data is one value: {"status":"1","message":"...","data":T}.
 */
public class Result<T> extends BaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
