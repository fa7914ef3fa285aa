/*
 * Callbacks ThisMonthPresenter uses to redraw the plan item rows and to gather them into request
 * parameters.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.this_week;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;
import java.util.Map;

public interface IThisMonthView extends IBaseView {

    void onGenerateItem(List<PlanBean> planList);

    Map<String,Object> collectParams();
}
