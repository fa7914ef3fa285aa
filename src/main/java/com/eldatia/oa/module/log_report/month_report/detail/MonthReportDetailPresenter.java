/*
 * Supplies the month-report detail screen with its data: it reads the signed-in user's info from
 * the MineInfoOperation singleton and passes it to the view. It also parses the report's plan JSON
 * and actual JSON into PlanBean lists, sending the first to onGenerateLastMonthView and the second
 * to onGenerateThisMonthView. A null report, an empty JSON string or an empty parsed list produces
 * no callback, so the view is left unchanged for that list.
 */
package com.eldatia.oa.module.log_report.month_report.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

/**
 * DESC: 月报详情 Presenter
 */
public class MonthReportDetailPresenter extends BasePresenter<IMonthReportDetailView> {
    public MonthReportDetailPresenter(Context context, IMonthReportDetailView viewCallback) {
        super(context, viewCallback);
    }

    /** 绑定用户信息 */
    void bindUserInfo() {
        // The user info comes from the local MineInfoOperation store, not from the report, so the
        // header shows the current user.
        UserInfoBean userInfoBean = MineInfoOperation.getInstance().getUserInfo();
        // - 更新用户名称等
        mViewCallback.onBindUserInfo(userInfoBean);
    }

    /** 加载月报信息 */
    void loadWeekInfo(DailyBean weekInfo) {
        if (weekInfo != null) {
            String planJson = weekInfo.getPlanJson();
            if (!TextUtils.isEmpty(planJson)) {
                // A malformed JSON string makes fastjson throw here, and the actual list below is
                // then never processed.
                List<PlanBean> planList = JSON.parseArray(planJson, PlanBean.class);
                if (!ListUtils.isEmpty(planList))
                    mViewCallback.onGenerateLastMonthView(planList);
            }
            // The two lists are checked independently, so a report with only actual work still
            // shows that list.
            String actualJson = weekInfo.getActualJson();
            if (!TextUtils.isEmpty(actualJson)) {
                List<PlanBean> actualList = JSON.parseArray(actualJson, PlanBean.class);
                if (!ListUtils.isEmpty(actualList))
                    mViewCallback.onGenerateThisMonthView(actualList);
            }
        }
    }
}
