/*
 * Turns a week report bean into calls on the view. bindUserInfo passes the stored user info to
 * onBindUserInfo. loadWeekInfo parses the plan and actual JSON arrays into PlanBean lists for the
 * two list callbacks. The presenter keeps no state of its own.
 */
package com.eldatia.oa.module.log_report.week_report.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class WeekReportDetailPresenter extends BasePresenter<IWeekReportDetailView> {

    public WeekReportDetailPresenter(Context mContext, IWeekReportDetailView mViewCallback) {
        super(mContext, mViewCallback);
    }

    void bindUserInfo(){
        // Whatever the singleton returns is passed straight on, and onBindUserInfo needs it to be
        // non-null.
        UserInfoBean userInfoBean=MineInfoOperation.getInstance().getUserInfo();
        mViewCallback.onBindUserInfo(userInfoBean);
    }

    /**
     * 读取周报总结详情
     */
    void loadWeekInfo(DailyReportBean.DataDic.DailyBean weekInfo){
        if (weekInfo!=null){
            // Each field is handled on its own. A null bean, empty text or an empty parsed list
            // skips that callback, so its container keeps its layout content. Malformed JSON makes
            // fastjson throw.
            if (!TextUtils.isEmpty(weekInfo.getPlanJson())){
                List<PlanBean> lastWeekBeans= JSON.parseArray(weekInfo.getPlanJson(),PlanBean.class);
                if (!ListUtils.isEmpty(lastWeekBeans)){
                    mViewCallback.onGenerateLastWeekView(lastWeekBeans);
                }
            }
            if (!TextUtils.isEmpty(weekInfo.getActualJson())){
                List<PlanBean> thisWeekBeans= JSON.parseArray(weekInfo.getActualJson(),PlanBean.class);
                if (!ListUtils.isEmpty(thisWeekBeans)){
                    mViewCallback.onGenerateThisWeekView(thisWeekBeans);
                }
            }
        }
    }
}
