/*
 * A single success callback for a visiting record operation, on top of IBaseView.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IVisitingRecordView extends IBaseView {
    void onOperationSuccess();
}
