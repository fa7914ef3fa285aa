/*
 * View contract that receives a single MyShiftsBean of shift data.
 */
package com.eldatia.oa.module.checkin.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.interface_entity.MyShiftsBean;

public interface IMyShiftView extends IBaseView {

    void setMyShift(MyShiftsBean item);

}
