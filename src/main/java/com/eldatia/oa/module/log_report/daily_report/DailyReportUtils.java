/*
 * Derives the empty flags of daily reports from their plan and actual JSON arrays of PlanBean; a
 * list counts as empty when no item has non-empty content. The two appendEmptyFlag overloads write
 * these flags into the list bean and the detail bean. The remaining helpers let callers test raw
 * JSON or parsed lists, including whether any summary progress has been recorded.
 */
package com.eldatia.oa.module.log_report.daily_report;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class DailyReportUtils {
    public static DailyReportBean.DataDic.DailyBean appendEmptyFlag(DailyReportBean.DataDic.DailyBean dailyBean) {
        // Flags are set only when the plan JSON is non-empty; otherwise the bean keeps whatever
        // flags it already has. A null bean is returned as null.
        if (dailyBean != null && !TextUtils.isEmpty(dailyBean.getPlanJson())) {
            boolean planEmptyFlag = isListEmpty(JSON.parseArray(dailyBean.getPlanJson(), PlanBean.class));
            dailyBean.setPlanEmptyFlag(planEmptyFlag);
            // The actual JSON is parsed whenever the plan JSON is present, even if the actual JSON
            // itself is empty.
            boolean summaryEmptyFlag = isListEmpty(JSON.parseArray(dailyBean.getActualJson(), PlanBean.class));
            dailyBean.setActualEmptyFlag(summaryEmptyFlag);
        }
        return dailyBean;
    }

    public static DailyReportDetailBean appendEmptyFlag(DailyReportDetailBean detailBean) {
        if (!TextUtils.isEmpty(detailBean.getPlanJson())) {
            boolean planEmptyFlag = isListEmpty(JSON.parseArray(detailBean.getPlanJson(), PlanBean.class));
            detailBean.setPlanEmptyFlag(planEmptyFlag);
            boolean summaryEmptyFlag = isListEmpty(JSON.parseArray(detailBean.getActualJson(), PlanBean.class));
            detailBean.setActualEmptyFlag(summaryEmptyFlag);
        }
        return detailBean;
    }

    /**
     * 判断{@link com.torsanix.model.report.daily_report.PlanBean#content} 字段是否为空
     * @param beanJson
     * @return
     */
    public static boolean isContentEmpty(String beanJson) {
        // Empty or absent JSON counts as empty without being parsed.
        if (!TextUtils.isEmpty(beanJson)) {
            return isListEmpty(JSON.parseArray(beanJson, PlanBean.class));
        }
        return true;
    }

    /**
     * @param list
     * @return true代表请开日报或者暂无日报
     */
    public static boolean isListEmpty(List<PlanBean> list) {
        if (ListUtils.isEmpty(list)) {
            return true;
        }

        // One item with content is enough to make the list non-empty; for example, three items
        // with only the second one filled return false.
        for (PlanBean planBean : list) {
            if (!TextUtils.isEmpty(planBean.getContent())) {
                return false;
            }
        }

        return true;
    }

    public static boolean isSummaryEmpty(List<PlanBean> list) {
        if (isListEmpty(list)) {
            return true;
        }
        for (PlanBean bean : list) {
            // A summary counts as filled only when its content check passes and at least one item
            // has progress above zero.
            if (bean.getProgress() > 0) {
                return false;
            }
        }
        return true;
    }


    public static boolean isSummaryContentEmpty(List<PlanBean> list) {
        // Unlike isListEmpty, a single blank item makes this return true, and an empty list
        // returns false.
        for (PlanBean bean : list) {
            if (TextUtils.isEmpty(bean.getContent())) {
                return true;
            }
        }
        return false;
    }

}
