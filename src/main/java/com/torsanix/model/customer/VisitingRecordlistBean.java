/*
 * Serializable wrapper that carries a list of VisitingRecordBean entries as one list property,
 * stored and returned without copying.
 */
package com.torsanix.model.customer;

import java.io.Serializable;
import java.util.List;

public class VisitingRecordlistBean implements Serializable {

    private List<VisitingRecordBean> list;

    public List<VisitingRecordBean> getList() {
        return list;
    }

    public void setList(List<VisitingRecordBean> list) {
        this.list = list;
    }

}
