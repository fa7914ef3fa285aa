/*
 * Contract the summary presenter drives: it pushes plan lists for the view to render as rows, and
 * asks the view to gather form values.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.last_week;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.List;
import java.util.Map;

public interface ILastWeekView extends IBaseView {

    /**
     * 根据集合动态生成View
     */
    void onGenerateItem(List<PlanBean> list);

    /**
     * 收集参数
     */
    Map<String, Object> collectParams();
}
