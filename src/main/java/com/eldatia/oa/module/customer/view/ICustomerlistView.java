/*
 * Callbacks for a customer list screen: a loaded CustomerlistBean, the customer type strings, or a
 * signal that no data came back.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.customer.CustomerlistBean;

import java.util.ArrayList;

public interface ICustomerlistView extends IBaseView {
    void onGetSuccess(CustomerlistBean customerlistBean);

    void onGetCustomerTypeSuccess(ArrayList<String> list);

    void onEmptyData();
}
