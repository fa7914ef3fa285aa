/*
 * Loads the month-report review list one page at a time and posts review scores. The date,
 * user-id, status and page-index fields feed every request that getDailyReadList builds. Each
 * public action changes one of them and then reloads. A page index captured with each request lets
 * stale responses be dropped. The constructor registers on EventBus and onDestroy unregisters, and
 * events tagged tag_update_daily_report_read trigger a silent refresh.
 */
package com.eldatia.oa.module.log_report.month_report.read;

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
import com.torsanix.model.report.week_report.WeekReportReadBean;
import com.torsanix.utils.DateUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsPageCallBackV2;
import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class ReadMonthReportPresenter extends BasePresenter<IReadMonthReportView> {

    /**
     * Must stay equal to the 20-row threshold that the view uses to detect the last page.
     */
    private final int PAGE_SIZE = 20;
    /**
     * Zero-based page index. loadMore increments it before sending, and a failed load-more request
     * steps it back.
     */
    private int mPageIndex = 0;
    /**
     * Starts as today's date. Only its year and month are used when a request is built.
     */
    private String mCurrentDate;
    /**
     * Sent as userIdList. initData and changeDate clear it, and filterUserList replaces it.
     */
    private List<String> mUserIdList = new ArrayList<>();
    /** "0" is every report; "1" summarised, "2" not, sent as actualType. */
    private String status = "0";

    public ReadMonthReportPresenter(Context context, IReadMonthReportView viewCallback) {
        super(context, viewCallback);
        // Each registration here is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        mCurrentDate = DateUtils.getDateString("yyyy-MM-dd", new Date());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscriber(tag ="tag_update_daily_report_read")
    public void onUpdateMe(String updata){
        refresh();
    }


    /**
     * Keeps every filter and goes back to page 0 without the loading dialog.
     */
    void refresh() {
        mPageIndex = 0;
        getDailyReadList(false);
    }

    /**
     * 执行初始化操作
     */
    void initData() {
        mPageIndex = 0;
        mUserIdList.clear();
        getDailyReadList(true);
    }

    /**
     * 切换日期
     *
     * @param date 新的日期
     */
    void changeDate(String date) {
        mCurrentDate = date;
        mUserIdList.clear();
        getDailyReadList(true);
    }

    /**
     * Keeps the date and the user filter. The page is reset inside getDailyReadList(true).
     */
    void changeStatus(String status) {
        this.status = status;
        getDailyReadList(true);
    }

    void filterUserList(List<String> userIdList) {
        mPageIndex = 0;
        mUserIdList.clear();
        mUserIdList.addAll(userIdList);
        getDailyReadList(true);
    }

    /**
     * 获取评阅列表
     * @param needShowLoading 是否需要直接显示对话框
     */
    void getDailyReadList(boolean needShowLoading) {
        // Every load that shows the dialog is also a first-page load.
        if (needShowLoading) {
            mPageIndex = 0;
            mViewCallback.showLoadingDialog();
        }
        Calendar calendar = DateUtils.parse2calendar("yyyy-MM", mCurrentDate);
        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based, so an index of 2 is sent as month 3.
        int month = calendar.get(Calendar.MONTH) + 1;
        mViewCallback.onUpdateDate(year + "年" + month + "月");
        String endTime = DateUtils.getLastDayOfMonth(year, month);
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", mPageIndex);
        params.put("pageSize", PAGE_SIZE);
        params.put("DailyType", 2);
        params.put("sortField", "");//排序字段
        params.put("sortOrder", 1);//排序方式
        // The month is not zero-padded. For example, month 3 gives year-3-01.
        params.put("startTime", year + "-" + month + "-01");//开始时间
        params.put("endTime", endTime);//结束时间
        params.put("userIdList", mUserIdList);
        // Status 0 leaves actualType out. Any other value is parsed as an int.
        if (!status.equals("0")) {
            params.put("actualType", Integer.parseInt(status));
        }

        // Captured so the callbacks can tell whether the page index has moved since the request
        // was sent.
        final int requestPage = mPageIndex;
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_DAILY_REVIEW_LIST, params,
                new GenericsPageCallBackV2<WeekReportReadBean>(PageDataEntityV2.class) {
                    @Override
                    public void onError(Call call, ErrorEntity error, int id) {
                        mViewCallback.hideLoadingDialog();
                        // Rolls back only a load-more page that is still current. For example, a
                        // failed page 2 sets the index to 1, so the next loadMore asks for page 2
                        // again.
                        if (requestPage > 0 && mPageIndex == requestPage) {
                            mPageIndex--;
                        }
                        mViewCallback.onLoadFailed();
                    }

                    @Override
                    public void onSuccess(PageDataEntityV2<WeekReportReadBean> response, int id) {
                        mViewCallback.hideLoadingDialog();
                        // If a reload reset the index while an older page was in flight, that
                        // page's result is dropped. The dialog is still hidden.
                        if (requestPage != mPageIndex) {
                            return;
                        }
                        List<WeekReportReadBean> readList = response.getData().getList();
                        // The refresh flag is taken from the page index when the request was sent.
                        // Page 0 makes the view replace its list instead of appending.
                        mViewCallback.onBindReadList(requestPage == 0, readList);
                    }
                });
    }

    void loadMore() {
        mPageIndex++;
        getDailyReadList(false);
    }

    /**
     * 提交月度总结评分
     * @param showLoading 是否显示对话框
     * @param readInfo 评阅信息
     */
    void submitDailyReportScore(boolean showLoading, WeekReportReadBean readInfo) {
        // Posts every field of the bean together with the score and note it carries.
        if (showLoading) {
            mViewCallback.showLoadingDialog();
        }
        Map<String,Object> param = new HashMap<>();
        param.put("id",readInfo.getId());
        param.put("date",readInfo.getDate());
        param.put("theme",readInfo.getTheme());
        param.put("planJson",readInfo.getPlanJson());
        param.put("planNote",readInfo.getPlanNote());
        param.put("actualJson",readInfo.getActualJson());
        param.put("actualNote",readInfo.getActualNote());
        param.put("score",readInfo.getScore());//评分
        param.put("scoreNote",readInfo.getScoreNote());//备注
        // Sends an empty user list and dailyType 2.
        param.put("userList",new ArrayList<>());
        param.put("dailyType",2);

        OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY_SCORE, param
                , new GenericsV2Callback<String>() {
                    @Override
                    public void onError(Call call, ErrorEntity error, int id) {
                        mViewCallback.hideLoadingDialog();
                        // The row's bean took the score before the request, and only unscored rows
                        // send one, so a failed request puts it back to unscored.
                        readInfo.setScore(0);
                        if (!TextUtils.isEmpty(error.getMessage())) {
                            mViewCallback.showErrorTextOnly(error.getMessage());
                        }
                    }

                    @Override
                    public void onSuccess(Result<String> response, int id) {
                        mViewCallback.hideLoadingDialog();
                        // Shows the server's message and then passes the same bean back. The view
                        // finds its row by id.
                        mViewCallback.showToast(response.getMessage());
                        mViewCallback.onSuccessCallback(readInfo);
                    }
                }
        );
    }
}
