/*
 * Loads one month of the user's weekly reports and pushes them to the view. The chosen month lives
 * in mCurrentYear, mCurrentMonth and mCurrentDate. cacheCurrentDate sets all three and requests
 * again, while getMyWeekReportList falls back to today's month when mCurrentDate is empty. Each
 * success sends totals, then either the list or the empty state. An event-bus message tagged
 * tag_update_week_report triggers a reload without the dialog, and the bus registration made in
 * the constructor is undone in onDestroy.
 */
package com.eldatia.oa.module.log_report.week_report;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.DailyReportBean.DataDic.DailyBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;
import com.torsanix.utils.ext.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsCallback;

import okhttp3.Call;

public class WeekReportPresenter extends BasePresenter<IWeekReportView> {

    private int mCurrentYear, mCurrentMonth; //用于年份和月份选择
    /**
     * Empty until the first request. The activity reads it to compute the first day of the next
     * month when no current week is found.
     */
    public String mCurrentDate = "";


    /**
     * Replaced by each successful response. The activity's item clicks index into whatever list is
     * stored here.
     */
    private List<DailyBean> weekReportBeanList = new ArrayList<>();

    public WeekReportPresenter(Context context, IWeekReportView viewCallback) {
        super(context, viewCallback);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "tag_update_week_report")
    public void onMessage(String msg) { //刷新
        getMyWeekReportList(false);
    }

    void cacheCurrentDate(String currentDate) {
        Calendar calendar = DateUtils.parse2calendar("yyyy-MM", currentDate);
        mCurrentYear = calendar.get(Calendar.YEAR);
        // Calendar months start at 0, so adding 1 gives 1 for January, the form the request and
        // label use.
        mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
        mCurrentDate = currentDate;

        getMyWeekReportList(true);
    }

    /**
     * isClick only controls whether a loading dialog is shown here and hidden on error. The
     * request itself is the same either way.
     */
    void getMyWeekReportList(final boolean isClick) {
        if (isClick) {
            mViewCallback.showLoadingDialog();
        }
        // With no month chosen yet, today's year and month are used and mCurrentDate is set, so
        // later calls keep that month.
        if (StringUtils.isEmpty(mCurrentDate)) { //初始化的数据源
            Calendar calendar = DateUtils.getCalendarInstance();
            mCurrentYear = calendar.get(Calendar.YEAR);
            mCurrentMonth = calendar.get(Calendar.MONTH) + 1;
            mCurrentDate = DateUtils.getCalendarString("yyyy-MM-dd", calendar);
        }

        // %02d pads the month, so month 3 becomes 03 in the label.
        mViewCallback.onSetDefaultDate(mCurrentYear + "年" + String.format("%02d", mCurrentMonth) + "月");

        Map<String, Object> params = new HashMap<>();
        params.put("year", mCurrentYear);
        params.put("month", mCurrentMonth); //设置年份和月份
        params.put("dailyType", 1); //获取周报
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_ME_DAILY_LIST, params, new GenericsCallback<DailyReportBean>() {
            @Override
            public void onError(Call call, ErrorEntity e, int id) {
                if (isClick) {
                    mViewCallback.hideLoadingDialog();
                }
                mViewCallback.showToast("网络异常，请重试！");
            }

            @Override
            public void onSuccess(DailyReportBean response, int id) {
                if (isClick) {
                    mViewCallback.hideLoadingDialog();
                }
                weekReportBeanList = response.getData().getDailyList();//总共周报集合
                if (response.getData().getStatistical() != null) {
                    mViewCallback.onTotleData(response.getData().getStatistical()); //统计
                }
                if (!ListUtils.isEmpty(weekReportBeanList)) {
                    mViewCallback.onBindWeekList(weekReportBeanList);
                } else {
                    mViewCallback.onEmptyWeekList();
                }
                // Hides the dialog again on every success, including reloads that never showed it.
                mViewCallback.hideLoadingDialog();
            }
        });
    }

    void setWeekReportList(List<DailyBean> weekReportBeanList) {
        this.weekReportBeanList = weekReportBeanList;
    }


    public List<DailyBean> getWeekReportBeanList() {
        return weekReportBeanList;
    }

}
