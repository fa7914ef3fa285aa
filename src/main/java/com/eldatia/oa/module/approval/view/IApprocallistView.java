/*
 * Callbacks through which ApprocalListPresenter delivers its results: the often-used process list,
 * the full approval list and the approval type list, each only for a non-null payload.
 */
package com.eldatia.oa.module.approval.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.approcal.ApprocalListBean;
import com.torsanix.model.approcal.ApprocalTypeBean;

import java.util.List;

public interface IApprocallistView extends IBaseView {
    void onGetApprocalProcessOftenlistSuccess(List<ApprocalListBean.DataBean> list);
    void onEmptyData();

    void onGetApprocallistSuccess(List<ApprocalListBean.DataBean> list);

    void onGetTypelistSuccess(List<ApprocalTypeBean> list);

}
