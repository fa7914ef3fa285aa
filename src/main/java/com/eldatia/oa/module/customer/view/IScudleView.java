/*
 * Success callbacks for visiting operations and for Scudle operations; the Scudle callback is
 * given a year.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IScudleView extends IBaseView {

    void onOperationVisitingSuccess();

    void onOperationScudleSuccess(int year);
}
