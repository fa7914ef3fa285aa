/*
 * Contract the next-week presenter drives: it renders plan lists as rows and gathers the form
 * values.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.this_week;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;
import java.util.Map;

public interface IThisWeekView extends IBaseView {

    void onGenerateItem(List<PlanBean> list);

    //收集参数
    Map<String, Object> collectParams();
}
