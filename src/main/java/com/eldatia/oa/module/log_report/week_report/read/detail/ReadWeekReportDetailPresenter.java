package com.eldatia.oa.module.log_report.week_report.read.detail;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.torsanix.model.report.daily_report.PlanBean;
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.List;

public class ReadWeekReportDetailPresenter extends BasePresenter<IReadWeekReportDetailView> {

    public ReadWeekReportDetailPresenter(Context mContext, IReadWeekReportDetailView mViewCallback) {
        super(mContext, mViewCallback);
    }

    /**
     * 加载周报明细数据
     */
    void loadWeekInfo(WeekReportReadBean weekReportBean) {
        if (null != weekReportBean) {
            if (!TextUtils.isEmpty(weekReportBean.getPlanJson())) {
                List<PlanBean> list = JSON.parseArray(weekReportBean.getPlanJson(), PlanBean.class);
                if(!ListUtils.isEmpty(list)){
                    mViewCallback.onGenerateLastWeekView(list);
                }
            }
            if(!TextUtils.isEmpty(weekReportBean.getActualJson())){
                List<PlanBean> list = JSON.parseArray(weekReportBean.getActualJson(), PlanBean.class);
                if(!ListUtils.isEmpty(list)){
                    mViewCallback.onGenerateThisWeekView(list);
                }
            }
        }
    }
}
