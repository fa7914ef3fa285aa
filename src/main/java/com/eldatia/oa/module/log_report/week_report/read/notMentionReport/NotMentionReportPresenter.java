/*
 * Loads a paged list from the GetNotBeenSubmittedList endpoint for one report period, and posts
 * evaluations. Loading starts in getMyWeekReportList, which fetches the month's report periods for
 * mCurrentDate, picks one, stores its bounds in startTime and endTime, and then calls
 * getDailyReadList for page 0. Every request shares the paging state (mPageIndex), the user filter
 * (mUserIdList) and the period bounds. Each list reply is checked against the page it asked for,
 * so a stale reply is dropped. An EventBus subscription, registered in the constructor and removed
 * in onDestroy, lets a tagged event reload the list.
 */
package com.eldatia.oa.module.log_report.week_report.read.notMentionReport;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.log_report.utils.Utils;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntityV2;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.daily_report.NotMentionReportBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsCallback;
import okhttp.callback.GenericsPageCallBackV2;
import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

/**
 * 注释：没有提交的日志 Presenter
 */
public class NotMentionReportPresenter extends BasePresenter<NotMentionReportView> {

    /**
     * Rows asked for per page, sent as pageSize with every list request.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Zero-based page of the last list request; onBindReadList gets isRefresh true only while this
     * is 0.
     */
    private int mPageIndex = 0;

    //当前日志类型的时间
    private String mCurrentDate;
    /**
     * User filter sent as userList, sent as an empty list when nothing is chosen; initData,
     * changeWeekDate and changeDate clear it so a new period starts unfiltered.
     */
    private List<String> mUserIdList = new ArrayList<>();

    /**
     * Start of the selected period and the only period bound the list request sends, under the key
     * date; it stays empty until getMyWeekReportList or changeWeekDate sets it.
     */
    public String startTime = "";
    /**
     * End of the selected period; it is kept with startTime and handed to onUpdateWeekDate, but
     * the list request does not send it.
     */
    private String endTime = "";


    /**
     * Registers with the bus and starts mCurrentDate at today in yyyy-MM-dd, which sets the month
     * that getMyWeekReportList looks up first.
     */
    public NotMentionReportPresenter(Context context, NotMentionReportView view) {
        super(context, view);
        EventBus.getDefault().register(this);
        mCurrentDate = DateUtils.getDateString("yyyy-MM-dd", new Date());
    }

    @Override
    public void onDestroy() {
        // Pairs with the constructor's register; without it the bus keeps a reference and can
        // still call refresh on this presenter after destroy.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 更新列表
     */
    @Subscriber(tag = "tag_update_daily_report_read")
    public void onUpdateMe(String any) {
        // The payload is ignored; any post with this tag reloads page 0 for the current period and
        // filter.
        refresh();
    }

    /**
     * 刷新我的汇报及我的汇报列表
     */
    void refresh() {
        mPageIndex = 0;
        getDailyReadList(true);
    }

    /**
     * 初始化汇报数据
     */
    void initData() {
        mPageIndex = 0;
        mUserIdList.clear();
        // isFirst true makes the lookup choose the period that contains the current time instead
        // of the month's first period.
        getMyWeekReportList(true, true);
    }

    /**
     * 手动修改汇报时间
     */
    void changeWeekDate(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // The caller supplies the bounds here, so no period lookup runs; the filter is cleared and
        // page 0 loads.
        mUserIdList.clear();
        getDailyReadList(true);
    }

    /**
     * 加载更多日志信息
     */
    void loadMore() {
        // The page advances before the request; if that request fails, getDailyReadList's error
        // handler steps it back, so the next loadMore asks for the same page again.
        ++mPageIndex;
        getDailyReadList(false);
    }

    /**
     * 筛选框返回需要过滤的用户信息
     */
    void filterUserList(List<String> userIdList) {
        mPageIndex = 0;
        mUserIdList.clear();
        // The ids are copied into the presenter's own list, so later changes to the caller's list
        // are not sent.
        mUserIdList.addAll(userIdList);
        getDailyReadList(true);
    }

    /**
     * 手动更换汇报时间
     */
    void changeDate(String date) {
        // Only the year and month of this date are used; isFirst false makes the lookup take that
        // month's first period.
        mCurrentDate = date;
        mUserIdList.clear();
        getMyWeekReportList(true, false);
    }

    /**
     * 注释：获取日志的阅读情况
     */
    void getDailyReadList(boolean showLoading) {
        // A request with the loading dialog always restarts at page 0, so showLoading true acts as
        // a refresh and false as a load-more.
        if (showLoading) {
            mPageIndex = 0;
            mViewCallback.showLoadingDialog();
        }
        mViewCallback.onUpdateDate(mCurrentDate);
        Map<String, Object> body = new HashMap<>();
        body.put("pageIndex", mPageIndex);
        body.put("pageSize", PAGE_SIZE);
        body.put("DailyType", 1);
        body.put("sortField", "");
        body.put("sortOrder", 1);
        // Only the period start is sent, under the key date.
        body.put("date", startTime);
        body.put("userList", mUserIdList);

        // Captured so each callback can tell whether the page has moved since this request was
        // sent, e.g. a refresh reset it to 0 while page 3 was loading.
        final int requestPage = mPageIndex;
        OkRestUtils.postJson(context,
                OAInterfaceValues.Daily.GetNotBeenSubmittedList,
                body, new GenericsPageCallBackV2<NotMentionReportBean>(PageDataEntityV2.class) {
                    @Override
                    public void onError(Call call, ErrorEntity entity, int id) {
                        mViewCallback.hideLoadingDialog();
                        // Rolls back only a load-more that is still current: page 2 failing while
                        // mPageIndex is still 2 sets it to 1. A failed page 0, or a request that
                        // another one has overtaken, leaves the page alone.
                        if (requestPage == mPageIndex && requestPage > 0) {
                            mPageIndex--;
                        }
                        mViewCallback.onLoadFailed();
                    }

                    @Override
                    public void onSuccess(PageDataEntityV2<NotMentionReportBean> data, int id) {
                        mViewCallback.hideLoadingDialog();
                        // A reply for a page that is no longer current is dropped.
                        if (requestPage != mPageIndex) {
                            return;
                        }
                        // Page 0 is reported to the view as a refresh and any later page as an
                        // addition.
                        boolean isRefresh = mPageIndex == 0;
                        // A reply without data still binds an empty list instead of skipping the
                        // bind.
                        if (data.getData() != null) {
                            List<NotMentionReportBean> list = data.getData().getList();
                            mViewCallback.onBindReadList(isRefresh, list);
                        } else {
                            mViewCallback.onBindReadList(isRefresh, new ArrayList<>());
                        }
                    }
                });
    }

    /**
     * 注释：获取本人周报
     */
    void getMyWeekReportList(boolean showLoading, boolean isFirst) {
        if (showLoading) {
            mViewCallback.showLoadingDialog();
        }
        // Parsing with yyyy-MM reads only the year and month; Calendar.MONTH is zero-based, so a
        // parsed month of 4 is sent as 5.
        Calendar calendar = DateUtils.parse2calendar("yyyy-MM", mCurrentDate);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;

        Map<String, Object> body = new HashMap<>();
        body.put("year", year);
        body.put("month", month);
        body.put("dailyType", 1);

        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_ME_DAILY_LIST, body,
                new GenericsCallback<DailyReportBean>() {
                    @Override
                    public void onError(Call call, ErrorEntity entity, int id) {
                        if (showLoading) {
                            mViewCallback.hideLoadingDialog();
                        }
                        mViewCallback.showToast("网络异常，请重试！");
                    }

                    @Override
                    public void onSuccess(DailyReportBean result, int id) {
                        if (showLoading) {
                            mViewCallback.hideLoadingDialog();
                        }
                        // The month's report periods, which are copied in order into list before
                        // one is chosen.
                        List<DailyReportBean.DataDic.DailyBean> dailyList = result.getData().getDailyList();
                        if (!ListUtils.isEmpty(dailyList)) {
                            List<DailyReportBean.DataDic.DailyBean> list = new ArrayList<>();
                            for (int i = 0; i < dailyList.size(); i++) {
                                DailyReportBean.DataDic.DailyBean data = dailyList.get(i);
                                list.add(data);
                            }
                            if (list.size() > 0) {//存在汇报时间
                                // On first load the loop takes the first period that
                                // Utils.DateCompare accepts for the current time and stops there;
                                // if no period matches, myWeekData's default is not used.
                                if (isFirst) {//初始化默认指向时间
                                    DailyReportBean.DataDic.DailyBean myWeekData = list.get(0);
                                    //获取当前日期
                                    Date currDate = new Date();
                                    boolean hasReport = false;

                                    for (int i = 0; i < list.size(); i++) {
                                        DailyReportBean.DataDic.DailyBean data = list.get(i);
                                        if (Utils.DateCompare(currDate, data)) {//比较当前时间与汇报时间
                                            myWeekData = data;
                                            hasReport = true;
                                            break;
                                        }
                                    }
                                    // When no period of this month matches, the lookup moves to
                                    // the first day of next month and runs again with isFirst
                                    // false, which takes that month's first period. The search
                                    // therefore goes at most one month ahead, and the return skips
                                    // the view update for the month with no match.
                                    if (!hasReport) {//当前月份没有汇报周期
                                        mCurrentDate = DateUtils.getFirstDayOfNextMonth(mCurrentDate, "yyyy-MM-dd");
                                        getMyWeekReportList(true, false);
                                        return;
                                    } else {
                                        startTime = myWeekData.getDate();
                                        endTime = myWeekData.getEndDate();
                                    }
                                } else {
                                    // After a manual date change, the month's first period is
                                    // selected.
                                    startTime = list.get(0).getDate();
                                    endTime = list.get(0).getEndDate();
                                }
                                // The view gets the month's full period list and the chosen bounds
                                // before page 0 of the list loads for them.
                                mViewCallback.onUpdateWeekDate(list, startTime, endTime);
                                mPageIndex = 0;
                                getDailyReadList(true);
                            }
                        } else
                            mViewCallback.showToast("网络异常，请重试！");
                    }
                });
    }


    /**
     * 注释：提交评价
     */
    void postComments(boolean showLoading, String employeeId, String agenDate, String evaluation, int dailyType) {
        // Posts one evaluation. On success or failure it hides the loading dialog, even when
        // showLoading was false, and passes employeeId and evaluation back through
        // evaluationCallback with true or false.
        if (showLoading) {
            mViewCallback.showLoadingDialog();
        }
        Map<String, Object> body = new HashMap<>();
        body.put("userId", employeeId);
        body.put("Date", agenDate);
        body.put("evaluation", evaluation);
        body.put("dailyType", dailyType);
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.AddDailyEvaluation, body, new GenericsV2Callback<String>() {
            @Override
            public void onError(Call call, ErrorEntity entity, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.evaluationCallback(false, employeeId, evaluation);

            }

            @Override
            public void onSuccess(Result<String> data, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.evaluationCallback(true, employeeId, evaluation);
            }
        });
    }


}
