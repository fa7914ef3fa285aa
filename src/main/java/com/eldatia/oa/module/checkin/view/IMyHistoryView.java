/*
 * View contract that receives a list of check-in history records to show.
 */
package com.eldatia.oa.module.checkin.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.interface_entity.CheckInHistoryBean;

import java.util.List;

public interface IMyHistoryView extends IBaseView {

    void setMyHistory(List<CheckInHistoryBean> item);


}
