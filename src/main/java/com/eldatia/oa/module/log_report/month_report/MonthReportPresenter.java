/*
 * Loads the signed-in user's monthly reports for a year and feeds them to IMonthReportView. Each
 * request posts year, month and dailyType 2 to the daily list endpoint. On success it stores the
 * returned list, then pushes the statistics and either the list or an empty state. The constructor
 * registers on EventBus and onDestroy unregisters. A tag_update_month_report event triggers a
 * reload without the loading dialog.
 */
package com.eldatia.oa.module.log_report.month_report;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.report.daily_report.DailyReportBean;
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

public class MonthReportPresenter extends BasePresenter<IMonthReportView> {

    /**
     * The year and month sent with each request; they are reset to today on every call until a
     * year is chosen.
     */
    private int mCurrentYear, mCurrentMonth;
    /**
     * Replaced by each successful response; the activity reads it for item clicks.
     */
    private List<DailyReportBean.DataDic.DailyBean> monthReportBeanList = new ArrayList<>();

    public MonthReportPresenter(Context context, IMonthReportView viewCallback) {
        super(context, viewCallback);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 月报数据发生变更时重新拉取数据
     *
     * @param eventTag
     */
    @Subscriber(tag = "tag_update_month_report")
    public void onMessage(final String eventTag) {
        getMyMonthReportList(false);
    }

    /**
     * Empty until a year is picked; after that, requests keep that year with month 1 instead of
     * following today.
     */
    private String mCurrentDate = "";

    /**
     * 缓存选中的年份，并从该年1月开始重新拉取数据
     */
    void cacheCurrentDate(String currentDate) {
        // The text must be a plain integer year, or parseInt throws before any request is made.
        mCurrentYear = Integer.parseInt(currentDate);
        mCurrentMonth = 1;
        mCurrentDate = currentDate;
        getMyMonthReportList(true);
    }

    /**
     * 获取我的月报列表
     */
    void getMyMonthReportList(boolean isShowLoading) {
        // Copied into a final local so the anonymous callback can decide whether to hide the
        // dialog.
        final boolean showLoading = isShowLoading;
        if (isShowLoading) {
            mViewCallback.showLoadingDialog();
        }
        if (StringUtils.isEmpty(mCurrentDate)) {
            Calendar c = DateUtils.getCalendarInstance();
            mCurrentYear = c.get(Calendar.YEAR);
            mCurrentMonth = c.get(Calendar.MONTH) + 1;
        }
        // The header is set to the year before the request returns, so it updates even if the call
        // fails.
        mViewCallback.onSetDefaultDate(mCurrentYear + "年");

        Map<String, Object> params = new HashMap<>();
        params.put("year", mCurrentYear);
        params.put("month", mCurrentMonth);
        params.put("dailyType", 2);
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_ME_DAILY_LIST,
                params,
                new GenericsCallback<DailyReportBean>() {
                    @Override
                    public void onError(Call call, ErrorEntity info, int errCode) {
                        // A failed request only hides the dialog; the previous list and panel
                        // remain unchanged.
                        if (showLoading) {
                            mViewCallback.hideLoadingDialog();
                        }
                    }

                    @Override
                    public void onSuccess(DailyReportBean object, int code) {
                        if (showLoading) {
                            mViewCallback.hideLoadingDialog();
                        }
                        // Stores whatever list the response carries, even null; ListUtils.isEmpty
                        // below decides between binding the list and the empty state.
                        setWeekReportList(object.getData().getDailyList());
                        if (object.getData().getStatistical() != null) {
                            mViewCallback.onTotleData(object.getData().getStatistical());
                        }
                        if (!ListUtils.isEmpty(getMonthReportBeanList())) {
                            mViewCallback.onBindMonthList(getMonthReportBeanList());
                        } else {
                            mViewCallback.onEmptyMonthList();
                        }
                        mViewCallback.hideLoadingDialog();

                    }
                });
    }

    /**
     * @param weekBeanList
     */
    void setWeekReportList(List<DailyReportBean.DataDic.DailyBean> weekBeanList) {
        this.monthReportBeanList = weekBeanList;
    }

    public List<DailyReportBean.DataDic.DailyBean> getMonthReportBeanList() {
        return monthReportBeanList;
    }
}
