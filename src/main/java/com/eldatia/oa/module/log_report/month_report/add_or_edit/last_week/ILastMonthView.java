/*
 * Callbacks LastMonthPresenter uses to redraw the summary item rows and to gather the summary form
 * into request parameters.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.last_week;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;
import java.util.Map;

public interface ILastMonthView  extends IBaseView{

    void onGenerateItem(List<PlanBean> planList);

    Map<String,Object> collectParams();
}
