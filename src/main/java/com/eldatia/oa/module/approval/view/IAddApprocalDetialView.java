/*
 * Callbacks for the add-approval screen on top of IBaseView: the approval detail, the user's info,
 * a list of SameTimeApprocalBean entries, and confirmation that adding succeeded.
 */
package com.eldatia.oa.module.approval.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.approcal.SameTimeApprocalBean;
import com.torsanix.model.user_entity.UserInfoBean;

import java.util.List;

public interface IAddApprocalDetialView extends IBaseView {
    void onGetDetialSuccess(AddApprocalBean listBean);

    void onUserInfo(UserInfoBean bean);

    void onSameTimeData(List<SameTimeApprocalBean> list);

    void onAddSuccess();
}
