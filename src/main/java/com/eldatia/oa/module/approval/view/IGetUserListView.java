/*
 * Receives user search results, or onEmptyData when GetUserPresenter gets a null payload.
 */
package com.eldatia.oa.module.approval.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.approcal.UserDupBean;

import java.util.List;

public interface IGetUserListView extends IBaseView {
    void onEmptyData();
    void onGetUserSuccess(List<UserDupBean> list);

}
