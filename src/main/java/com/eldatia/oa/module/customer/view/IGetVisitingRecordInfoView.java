/*
 * Callbacks that deliver one VisitingRecordBean and, separately, the list of ScudleBean items
 * passed to onGetcommentrecordSuccess.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.customer.ScudleBean;
import com.torsanix.model.customer.VisitingRecordBean;

import java.util.List;

public interface IGetVisitingRecordInfoView extends IBaseView {
    void onVisitingRecordInfoSuccess(VisitingRecordBean visitingRecordBean);

    void onGetcommentrecordSuccess(List<ScudleBean> scudleBeans);
}
