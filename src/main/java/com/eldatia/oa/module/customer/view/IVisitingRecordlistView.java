/*
 * Callbacks that deliver a loaded VisitingRecordlistBean or signal that no data was returned.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.customer.VisitingRecordlistBean;

public interface IVisitingRecordlistView extends IBaseView {
    void onGetSuccess(VisitingRecordlistBean visitingRecordlistBean);

    void onEmptyData();
}
