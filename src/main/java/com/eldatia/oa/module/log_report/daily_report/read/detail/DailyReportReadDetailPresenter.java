/*
 * Turns a daily report bean into view callbacks and sends the reviewer's score to the server.
 * loadDetailInfo parses the plan and actual JSON strings with fastjson into PlanBean lists, asks
 * the view to render them, then binds the stored score. submitDailyReportScore first asks the view
 * to validate input, then posts the report fields with score and note as JSON. On success it
 * raises an update event, closes the view and shows the server's message.
 */
package com.eldatia.oa.module.log_report.daily_report.read.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.model.report.daily_report.PlanBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class DailyReportReadDetailPresenter extends BasePresenter<IDailyReportReadDetailView> {
    public DailyReportReadDetailPresenter(Context context, IDailyReportReadDetailView view) {
        super(context, view);
    }

    void loadDetailInfo(DailyReportReadBean readBean) {
        if (null != readBean) {
            String planStr = readBean.getPlanJson();
            // An empty plan string skips the callback entirely, so the plan section keeps any rows
            // it had; a string that parses to an empty list passes null, so the view shows its
            // placeholder.
            if (!TextUtils.isEmpty(planStr)) {
                List<PlanBean> planBeans = JSON.parseArray(planStr, PlanBean.class);
                if (!DailyReportUtils.isListEmpty(planBeans)) {
                    mViewCallback.onGenerateTodayViews(planBeans);
                } else {
                    mViewCallback.onGenerateTodayViews(null);
                }
            }
            if (!TextUtils.isEmpty(readBean.getActualJson())) {
                List<PlanBean> summaryBeans = JSON.parseArray(readBean.getActualJson(), PlanBean.class);
                if (!DailyReportUtils.isListEmpty(summaryBeans)) {
                    mViewCallback.onGenerateSummaryViews(summaryBeans);
                } else {
                    mViewCallback.onGenerateSummaryViews(null);
                }
            }
            // Runs even when both JSON strings are empty, so the score widgets always reflect the
            // bean.
            mViewCallback.onBindScoreViews(readBean);
        }
    }

    void submitDailyReportScore(DailyReportReadBean readBean) {
        // Nothing is sent when the view reports missing input; in the activity that means a zero
        // rating.
        if (mViewCallback.isInputEnough()) {
            Map<String, Object> paramsMap = new HashMap<>();
            paramsMap.put("id", readBean.getId());
            paramsMap.put("date", readBean.getDate());
            paramsMap.put("theme", readBean.getTheme());
            paramsMap.put("planJson", readBean.getPlanJson());
            paramsMap.put("planNote", readBean.getPlanNote());
            paramsMap.put("actualJson", readBean.getActualJson());
            paramsMap.put("actualNote", readBean.getActualNote());
            paramsMap.put("score", readBean.getScore());
            paramsMap.put("scoreNote", readBean.getScoreNote());
            // Every score submission sends userList empty and dailyType fixed at 0.
            paramsMap.put("userList", new ArrayList<>());
            paramsMap.put("dailyType", 0);
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY_SCORE, paramsMap, new GenericsV2Callback<String>() {
                @Override
                public void onError(Call call, ErrorEntity errorEntity, int id) {
                    // Errors without a message give the user no feedback at all.
                    if (!TextUtils.isEmpty(errorEntity.getMessage())) {
                        mViewCallback.onShowTipDialog(errorEntity.getMessage());
                    }
                }

                @Override
                public void onSuccess(Result<String> response, int id) {
                    // On success the order is: broadcast the update, close the screen, then toast
                    // the server's message.
                    EventManager.updateDailyReportCRead();
                    mViewCallback.close();
                    mViewCallback.showToast(response.getMessage());
                }
            });
        }
    }
}
