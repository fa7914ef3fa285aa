/*
 * Adds to the common status and message a data object whose list field holds the page's rows, read
 * as getData().getList().
 */
package com.torsanix.model.basic_entity;

import java.io.Serializable;
import java.util.List;

/**
 * A reply whose data wraps the page's rows: {"status":"1","message":"...","data":{"list":[T, ...]}}.
 */
public class PageDataEntityV2<T> extends BaseEntity {

    private PageData<T> data;

    public PageData<T> getData() {
        return data;
    }

    public void setData(PageData<T> data) {
        this.data = data;
    }

    /**
     * Serializable, so a reply (Serializable through BaseEntity) can carry its data when
     * serialized, provided its rows are serializable too.
     */
    public static class PageData<T> implements Serializable {

        private List<T> list;

        public List<T> getList() {
            return list;
        }

        public void setList(List<T> list) {
            this.list = list;
        }
    }
}
