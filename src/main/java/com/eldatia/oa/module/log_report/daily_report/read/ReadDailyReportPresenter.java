/*
 * Builds and sends the paged review-list request for one day, filtered by status and by chosen
 * users, and submits a reviewer's score for a single report. The filter changes, refresh, loadMore
 * and the EventBus tag all set the page index, then call getDailyReadList. That method reads the
 * shared filter fields, posts them and hands the reply to the view. Replies for a page that is no
 * longer current are dropped. The constructor registers with EventBus and onDestroy unregisters.
 */
package com.eldatia.oa.module.log_report.daily_report.read;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.androideventbus.Subscriber;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.PageDataEntityV2;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.report.daily_report.DailyReportReadBean;
import com.torsanix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsPageCallBackV2;
import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class ReadDailyReportPresenter extends BasePresenter<IReadDailyReportView> {
    /**
     * The activity treats a page shorter than 20 rows as the last one, matching this size.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Zero-based page to request. loadMore increments it, every filter change resets it, and a
     * failed later page steps it back.
     */
    private int mPageIndex = 0;

    /**
     * "0" means no status filter. Any other value is parsed to an int and sent as actualType.
     */
    private String status = "0";


    /**
     * Kept as yyyy-MM-dd and sent as both startTime and endTime, so each query covers a single
     * day.
     */
    private String mCurrentDate;

    public ReadDailyReportPresenter(Context context, IReadDailyReportView view) {
        super(context, view);
        // Must be paired with the unregister in onDestroy.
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

    void refresh() {
        mPageIndex = 0;
        getDailyReadList(false);
    }

    void initData() {
        mPageIndex = 0;
        // Unlike changeStatus, this clears the user filter; the status filter is kept.
        mUserIdList.clear();
        getDailyReadList(true);
    }

    void changeStatus(String status) {
        mPageIndex = 0;
        this.status = status;
        getDailyReadList(true);
    }

    void changeDate(String date) {
        mPageIndex = 0;
        this.mCurrentDate = date;
        // A new date drops the user filter but keeps the status filter.
        mUserIdList.clear();
        getDailyReadList(true);
    }


    /**
     * Sent as userIdList. It is replaced wholesale by filterUserList and cleared by initData and
     * changeDate.
     */
    private List<String> mUserIdList = new ArrayList<>();

    void filterUserList(List<String> filterList) {
        mPageIndex = 0;
        mUserIdList.clear();
        mUserIdList.addAll(filterList);
        getDailyReadList(true);
    }

    void getDailyReadList(boolean showDialog) {
        if (showDialog) {
            // Passing true always restarts at page 0, whatever the caller set.
            mPageIndex = 0;
            mViewCallback.showLoadingDialog();
        }
        // Called on every request so the date label follows mCurrentDate.
        mViewCallback.onUpdateDate(mCurrentDate);
        Map<String, Object> param = new HashMap<>();
        param.put("pageIndex", mPageIndex);
        param.put("pageSize", PAGE_SIZE);
        //日报还是周报
        param.put("DailyType", 0);
        //按什么排序，目前写死
        param.put("sortField", "");
        param.put("sortOrder", 1);
        //开始时间
        param.put("startTime", mCurrentDate);
        param.put("endTime", mCurrentDate);
        //用户列表
        param.put("userIdList", mUserIdList);
        //状态
        if(!this.status.equals("0")){
            param.put("actualType", Integer.parseInt(this.status));
        }
        // Captures the page this request asked for. For example, if loadMore moves to page 2 and a
        // refresh resets to 0 before the reply arrives, the page-2 reply is dropped because 2
        // differs from 0.
        final int requestPage = mPageIndex;
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_DAILY_REVIEW_LIST, param, new GenericsPageCallBackV2<DailyReportReadBean>(PageDataEntityV2.class) {

            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hideLoadingDialog();
                // Steps back only when the failed page is past 0 and still current. If page 1
                // fails, mPageIndex returns to 0, so the next loadMore asks for page 1 again.
                if (requestPage > 0 && requestPage == mPageIndex) {
                    mPageIndex--;
                }
                mViewCallback.onLoadFailed();
            }

            @Override
            public void onSuccess(PageDataEntityV2<DailyReportReadBean> response, int id) {
                mViewCallback.hideLoadingDialog();
                List<DailyReportReadBean> list = response.getData().getList();
                // Whether to replace or append is judged from the page this request asked for:
                // page 0 replaces, later pages append. Replies for a page no longer current are dropped.
                if (requestPage != mPageIndex) {
                    return;
                }
                mViewCallback.onBindReadList(requestPage == 0, list);
            }
        });
    }

    void loadMore() {
        mPageIndex++;
        getDailyReadList(false);
    }

    void submitDailyReportScore(boolean showDialog, DailyReportReadBean mReadInfo) {
        // Sends the full report fields along with the score and note, an empty reviewer list, and
        // dailyType 0.
        if (showDialog) {
            mViewCallback.showLoadingDialog();
        }
        Map<String, Object> param = new HashMap<>();
        param.put("id", mReadInfo.getId());//日报id
        param.put("date", mReadInfo.getDate());
        param.put("theme", mReadInfo.getTheme());//	主题
        param.put("planJson", mReadInfo.getPlanJson());
        param.put("planNote", mReadInfo.getPlanNote());
        param.put("actualJson", mReadInfo.getActualJson());
        param.put("actualNote", mReadInfo.getActualNote());
        param.put("score", mReadInfo.getScore());//	评分
        param.put("scoreNote", mReadInfo.getScoreNote());
        param.put("userList", new ArrayList<>()); //评阅人
        param.put("dailyType", 0);

        OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY_SCORE, param, new GenericsV2Callback<String>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hideLoadingDialog();
                // The row's bean took the score before the request, and only unscored rows
                // send one, so a failed request puts it back to unscored.
                mReadInfo.setScore(0);
                if (!TextUtils.isEmpty(error.getMessage())) {
                    mViewCallback.showErrorTextOnly(error.getMessage());
                }
            }

            @Override
            public void onSuccess(Result<String> response, int id) {
                mViewCallback.hideLoadingDialog();
                // Shows the server's message, then hands the same bean to the view, which copies
                // its score and note onto the matching row.
                mViewCallback.showToast(response.getMessage());
                mViewCallback.onSuccessCallback(mReadInfo);
            }
        });
    }

}
