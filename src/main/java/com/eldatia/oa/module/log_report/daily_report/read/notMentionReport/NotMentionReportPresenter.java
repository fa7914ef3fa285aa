/*
 * Builds the paged query for staff without submitted reports, posts evaluations, and sends results
 * back through NotMentionReportView. It keeps the query state (current date, type, page index,
 * user-id filter, week range). Each entry method adjusts that state and then calls
 * getDailyReadList. The constructor registers on EventBus, so a "tag_update_daily_report_read"
 * event triggers refresh; onDestroy unregisters. Each response is checked against the page it
 * asked for, so late pages are dropped.
 */
package com.eldatia.oa.module.log_report.daily_report.read.notMentionReport;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntityV2;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.report.daily_report.NotMentionReportBean;
import com.torsanix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsPageCallBackV2;
import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class NotMentionReportPresenter extends BasePresenter<NotMentionReportView> {

    /**
     * Must match the 20-row threshold the activity uses to detect the last page.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Zero-based. loadMore increments it before the request, and onError steps it back.
     */
    private int mPageIndex = 0;
    private int type = 0;
    private List<String> mUserIdList = new ArrayList<>();
    public String startTime = "";
    private String endTime = "";
    /**
     * A yyyy-MM-dd string that starts as today. For any non-zero type, getDailyReadList rewrites
     * it to day 01 of its month.
     */
    public String mCurrentDate;


    public NotMentionReportPresenter(Context context, NotMentionReportView iView) {
        super(context, iView);
        EventBus.getDefault().register(this);
        mCurrentDate = DateUtils.getDateString("yyyy-MM-dd", new Date());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag = "tag_update_daily_report_read")
    public void onUpdateMe(String tag) {
        refresh();
    }

    /**
     * Keeps the date, type and user filter; only the page goes back to 0.
     */
    void refresh() {
        mPageIndex = 0;
        getDailyReadList(true);
    }

    void initData(int type) {
        mPageIndex = 0;
        this.type = type;
        mUserIdList.clear();
        // Clears any user filter, so the screen starts with the unfiltered list.
        getDailyReadList(true);
    }

    void changeWeekDate(String startTime, String endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // Also drops the user filter; passing true to getDailyReadList resets the page to 0.
        mUserIdList.clear();
        getDailyReadList(true);
    }

    void changeDate(long dateMillis, int type) {
        // Replaces the date and clears the user filter before reloading from page 0.
        mCurrentDate = DateUtils.formatLong(dateMillis, "yyyy-MM-dd");
        this.type = type;
        mUserIdList.clear();
        getDailyReadList(true);
    }

    void loadMore() {
        mPageIndex++;
        getDailyReadList(false);
    }

    void filterUserList(List<String> userList) {
        mPageIndex = 0;
        mUserIdList.clear();
        // Replaces, rather than adds to, the previous filter, then reloads from page 0.
        mUserIdList.addAll(userList);
        getDailyReadList(true);
    }

    void getDailyReadList(boolean needLoading) {
        if (needLoading) {
            // true means a fresh first page, so the page is forced to 0 here whatever the caller
            // set.
            mPageIndex = 0;
            mViewCallback.showLoadingDialog();
        }
        // The label is updated before the month rewrite below, so the view gets the date as it
        // stood before this request.
        mViewCallback.onUpdateDate(mCurrentDate);
        Map map = new HashMap();
        map.put("pageIndex", mPageIndex);
        // Captured so the callbacks can tell whether a later request has changed the page in the
        // meantime.
        final int requestPage = mPageIndex;
        map.put("pageSize", PAGE_SIZE);
        map.put("DailyType", type);
        map.put("sortField", "");
        map.put("sortOrder", 1);
        if (type == 0) {
            map.put("date", mCurrentDate);
        } else {
            // A mid-month day such as yyyy-MM-17 becomes yyyy-MM-01. Repeated calls then stay on
            // day 01.
            String date = DateUtils.formatMonthDateWithType(java.sql.Date.valueOf(mCurrentDate), "yyyy-MM");
            mCurrentDate = date + "-01";
            map.put("date", mCurrentDate);
        }
        map.put("userList", mUserIdList);
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GetNotBeenSubmittedList, map, new GenericsPageCallBackV2<NotMentionReportBean>(PageDataEntityV2.class) {

            @Override
            public void onError(Call call, ErrorEntity error, int requestId) {
                // Hides the loading dialog, steps back a failed load-more page and tells the view. The rows stay as they were.
                mViewCallback.hideLoadingDialog();
                // Steps back only when this was a load-more page (above 0) that is still current,
                // so the next loadMore asks for the same page again.
                if (requestPage == mPageIndex && requestPage > 0) {
                    mPageIndex--;
                }
                mViewCallback.onLoadFailed();
            }

            @Override
            public void onSuccess(PageDataEntityV2<NotMentionReportBean> response, int requestId) {
                mViewCallback.hideLoadingDialog();
                // Drops late responses. For example, if a page-1 load is followed by refresh, the
                // page is back at 0 and the late page-1 result is ignored. The loading dialog is
                // hidden first in either case.
                if (requestPage != mPageIndex) {
                    return;
                }
                if (response.getData() != null) {
                    List<NotMentionReportBean> list = response.getData().getList();
                    // Page 0 tells the view to clear its rows; later pages are appended.
                    mViewCallback.onBindReadList(mPageIndex == 0, list);
                } else {
                    mViewCallback.onBindReadList(mPageIndex == 0, new ArrayList<NotMentionReportBean>());

                }


            }
        });

    }

    /**
     * needLoading controls only the loading dialog. The same userId and content are passed back to
     * the view on success or failure, so it can find the row.
     */
    void postComments(boolean needLoading, final String userId, String date, final String content, int type) {
        if (needLoading) {
            mViewCallback.showLoadingDialog();
        }
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        params.put("Date", date);
        params.put("evaluation", content);
        params.put("dailyType", type);
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.AddDailyEvaluation, params, new GenericsV2Callback<String>() {

            @Override
            public void onError(Call call, ErrorEntity error, int requestId) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.evaluationCallback(false, userId, content);
            }

            @Override
            public void onSuccess(Result<String> response, int requestId) {
                mViewCallback.hideLoadingDialog();
                // Counts as success whenever the success callback fires; the response body is not
                // inspected.
                mViewCallback.evaluationCallback(true, userId, content);
            }
        });
    }
}
