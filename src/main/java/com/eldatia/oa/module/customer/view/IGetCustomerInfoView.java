/*
 * A single callback that delivers a loaded customer's details as a CreateCustomerBean, on top of
 * IBaseView.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.customer.CreateCustomerBean;

public interface IGetCustomerInfoView extends IBaseView {
    void onGetCustomerInfoSuccess(CreateCustomerBean customerBean);
}
