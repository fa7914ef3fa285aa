/*
 * Callbacks for a successful customer creation and for receiving the list of customer type
 * strings.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;

import java.util.ArrayList;

public interface ICrateCustomerView extends IBaseView {
    void onCrateCustomerSuccess();

    //获取用户的分类（type）
    void onGetCustomerTypeSuccess(ArrayList<String> list);
}
