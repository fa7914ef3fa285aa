/*
 * Serializable wrapper that carries a list of CreateCustomerBean entries as one list property,
 * stored and returned as given.
 */
package com.torsanix.model.customer;

import java.io.Serializable;
import java.util.List;

public class CustomerlistBean implements Serializable {

    private List<CreateCustomerBean> list;

    public List<CreateCustomerBean> getList() {
        return list;
    }

    public void setList(List<CreateCustomerBean> list) {
        this.list = list;
    }

}
