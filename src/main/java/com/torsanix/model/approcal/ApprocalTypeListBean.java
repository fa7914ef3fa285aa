package com.torsanix.model.approcal;

import java.util.List;

/**
 * A page of approval types.
 */
public class ApprocalTypeListBean {

    /**
     * Wraps one list; the getter returns that list itself, and it is null until set.
     */
    private List<ApprocalTypeBean> list;

    public List<ApprocalTypeBean> getList() {
        return list;
    }

    public void setList(List<ApprocalTypeBean> list) {
        this.list = list;
    }
}
