/*
 * View callbacks for check-in: success or failure of check-in and of location upload, plus
 * check-in info.
 */
package com.eldatia.oa.module.checkin.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.interface_entity.CheckInBean;

public interface ICheckInView extends IBaseView {

    void onCheckInSuccess();

    void onCheckInFailure();

    void onLocationUpSuccess();

    void onLocationUpFailure();

    void onCheckInfo(CheckInBean data);


}
