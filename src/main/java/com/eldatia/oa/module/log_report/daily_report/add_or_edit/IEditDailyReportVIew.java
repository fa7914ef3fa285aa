/*
 * View contract for the report editing screen: the presenter binds the user and the report detail
 * through it and reads the current mode's submit parameters.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.user_entity.UserInfoBean;

import java.util.Map;

public interface IEditDailyReportVIew extends IBaseView {
    void onBindUserInfo(UserInfoBean userInfoBean);
    void onBindReportDetail(DailyReportDetailBean detailBean);
    Map<String,Object> collectParams(String currentMode);
}
