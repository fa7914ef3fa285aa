/*
 * Drives a screen that lists other users' weekly reports for review and lets the viewer score
 * them. Loading runs in two steps. First, a request for the weeks of the month in mCurrentDate
 * sets startTime and endTime and fills the week picker. Only then does getDailyReadList fetch the
 * reports for that range, page by page, filtered by mUserIdList. mPageIndex, the date fields and
 * the user filter are shared state that each user action rewrites before calling one of these two
 * requests. A tagged event-bus post reloads the first page, and submitDailyReportScore posts one
 * score and reports the outcome to the view.
 */
package com.eldatia.oa.module.log_report.week_report.read;

import android.content.Context;
import android.text.TextUtils;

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
import com.torsanix.model.report.week_report.WeekReportReadBean;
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

public class ReadWeekReportPresenter extends BasePresenter<IReadWeekReportView> {

    /**
     * Page size sent with every review-list request; the page number itself is mPageIndex, which
     * starts at 0.
     */
    private final int PAGE_SIZE = 20;
    private int mPageIndex = 0;

    /**
     * User ids sent as userIdList. initData and both date changes empty it; only filterUserList
     * fills it.
     */
    private List<String> mUserIdList = new ArrayList<>();
    /**
     * Range of the selected week, sent with each review request. It stays empty until a week list
     * arrives, then comes from a week bean's getDate and getEndDate.
     */
    private String startTime = "";
    private String endTime = "";

    /**
     * Starts as today in yyyy-MM-dd form; only its year and month are used, to choose which
     * month's weeks to load.
     */
    private String mCurrentDate;


    public ReadWeekReportPresenter(Context context, IReadWeekReportView iView) {
        super(context, iView);
        // Paired with the unregister in onDestroy, so the subscriber below only fires while the
        // presenter is alive.
        EventBus.getDefault().register(this);
        mCurrentDate = DateUtils.getDateString("yyyy-MM-dd", new Date());
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Any post on this tag reloads page 0 for the current week and filter; the message text is
     * ignored.
     */
    @Subscriber(tag = "tag_update_daily_report_read")
    public void onUpdateMe(String message) {
        refresh();

    }

    /**
     * Reloads page 0 with the existing week range and user filter, without asking for the week
     * list again.
     */
    void refresh() {
        mPageIndex = 0;
        getDailyReadList(true);
    }

    /**
     * First load: clears the filter and, with isFirst true, lets the week list reply pick the week
     * that matches today.
     */
    void initData() {
        mPageIndex = 0;
        mUserIdList.clear();
        getMyWeekReportList(true,true);
    }

    /**
     * Asks for the next page without a loading dialog; if that request fails, its error handler
     * steps mPageIndex back so the same page is asked for next time.
     */
    void loadMore() {
        mPageIndex++;
        getDailyReadList(false);
    }

    //点击月份后
    void changeDate(String date) {
        // With isFirst false, the reply selects the first week of the new month, and the page is
        // reset there before reviews load.
        mCurrentDate = date;
        mUserIdList.clear();
        getMyWeekReportList(true,false);
    }

    //点击周后
    void changeWeekDate(String startDate, String endDate) {
        startTime = startDate;
        endTime = endDate;
        mUserIdList.clear();
        // getDailyReadList(true) resets mPageIndex to 0 itself, so no reset is needed here.
        getDailyReadList(true);
    }

    //点击筛选后
    void filterUserList(List<String> list) {
        mPageIndex = 0;
        mUserIdList.clear();
        // The given ids replace the old filter rather than being merged with it.
        mUserIdList.addAll(list);
        getDailyReadList(true);
    }

    /**
     * 获取我的周报
     */
    void getMyWeekReportList(final boolean showLoading,final boolean isFirst) {

        if (showLoading) {
            mViewCallback.showLoadingDialog();
        }
        // Calendar.MONTH counts from 0, so March comes back as 2 and is sent as month 3.
        final Calendar calendar = DateUtils.parse2calendar("yyyy-MM", mCurrentDate);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        Map<String, Object> map = new HashMap<>();
        map.put("year", year);
        map.put("month", month);
        map.put("dailyType", 1);
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_ME_DAILY_LIST, map, new GenericsCallback<DailyReportBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int errCode) {
                if (showLoading) {
                    mViewCallback.hideLoadingDialog();
                }
                mViewCallback.showToast("网络异常，请重试！");
            }

            @Override
            public void onSuccess(DailyReportBean object, int flag) {
                if (showLoading) {
                    mViewCallback.hideLoadingDialog();
                }
                final List<DailyReportBean.DataDic.DailyBean> dailyBeanList = object.getData().getDailyList();

                // An empty week list shows the same toast as a failed request and leaves the
                // range, page and review list as they were.
                if (!ListUtils.isEmpty(dailyBeanList)) {
                    final List<DailyReportBean.DataDic.DailyBean> weekList = new ArrayList<>();
                    for (int i = 0; i < dailyBeanList.size(); i++) {
                        weekList.add(dailyBeanList.get(i));
                    }
                    if (weekList.size() > 0) {

                        // On the first load, the selected week is the first one for which
                        // Utils.DateCompare(now, week) is true.
                        if(isFirst){
                            DailyReportBean.DataDic.DailyBean tempDailyBean = weekList.get(0);
                            Date now = new Date();
                            boolean dateFlag = false;
                            for(int j=0; j<weekList.size(); j++){
                                tempDailyBean = weekList.get(j);
                                if(Utils.DateCompare(now,tempDailyBean)){
                                    dateFlag = true;
                                    break;
                                }
                            }
                            // No week of this month matched, so the month moves forward and the
                            // request repeats with isFirst false, which takes that month's first
                            // week. The return keeps this month's range from reaching the view.
                            if(!dateFlag){
                                mCurrentDate = DateUtils.getFirstDayOfNextMonth(mCurrentDate, "yyyy-MM-dd");
                                getMyWeekReportList(true,false);
                                return;
                            }
                            startTime = tempDailyBean.getDate();
                            endTime = tempDailyBean.getEndDate();
                        }else{
                            // On month changes, the first week returned becomes the selected
                            // range.
                            startTime =  weekList.get(0).getDate();
                            endTime = weekList.get(0).getEndDate();
                        }

                        // The view gets every week of the month plus the chosen range, and then
                        // page 0 of the reviews for that range is requested.
                        mViewCallback.onUpdateWeekDate(weekList, startTime, endTime);
                        mPageIndex = 0;
                        getDailyReadList(true);
                    }

                } else {
                    mViewCallback.showToast("网络异常，请重试！");
                }
            }
        });
    }

    /**
     * showLoading true means a fresh load: the page resets to 0 and the dialog shows. false is
     * used by loadMore and keeps the page it just advanced to.
     */
    void getDailyReadList(final boolean showLoading) {
        if (showLoading) {
            mPageIndex = 0;
            mViewCallback.showLoadingDialog();
        }
        final Calendar calendar = DateUtils.parse2calendar("yyyy-MM", mCurrentDate);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH) + 1;
        // The month heading is rebuilt from mCurrentDate on every load, as the year followed by 年
        // and the month followed by 月.
        mViewCallback.onUpdateDate(year + "年" + month + "月");
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", mPageIndex);
        map.put("pageSize", PAGE_SIZE);
        map.put("DailyType", 1);
        map.put("sortField", "");
        map.put("sortOrder", 1);
        map.put("startTime", startTime);
        map.put("endTime", endTime);
        map.put("userIdList", mUserIdList);

        // The page this request asked for, captured so a late reply can be checked against
        // mPageIndex.
        final int requestPage = mPageIndex;
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_DAILY_REVIEW_LIST, map, new GenericsPageCallBackV2<WeekReportReadBean>(PageDataEntityV2.class) {
            @Override
            public void onSuccess(PageDataEntityV2<WeekReportReadBean> entity, int flag) {
                mViewCallback.hideLoadingDialog();
                // A reply whose page no longer matches mPageIndex is dropped. For example, if
                // loadMore asks for page 2 and a refresh then resets to 0, page 2's reply is
                // ignored while page 0's is bound.
                if (requestPage != mPageIndex) {
                    return;
                }
                List<WeekReportReadBean> list = entity.getData().getList();
                // The flag is true only for page 0, so the view can tell a fresh list from a
                // further page.
                mViewCallback.onBindReadList(mPageIndex == 0, list);
            }

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int errCode) {
                mViewCallback.hideLoadingDialog();
                // Only a failed loadMore rolls the page back (for example from 3 to 2); a fresh
                // load is already at 0.
                if (!showLoading && mPageIndex > 0) {
                    mPageIndex--;
                }
                mViewCallback.onLoadFailed();
            }
        });


    }


    /**
     * Sends the whole report together with the score and note that the adapter wrote into info, so
     * info must already hold them. On success, the same bean is handed back through
     * onSuccessCallback.
     */
    void submitDailyReportScore(boolean showLoading, final WeekReportReadBean info) {
        if (showLoading) {
            mViewCallback.showLoadingDialog();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("id", info.getId());
        map.put("date", info.getDate());
        map.put("theme", info.getTheme());
        map.put("planJson", info.getPlanJson());
        map.put("planNote", info.getPlanNote());
        map.put("actualJson", info.getActualJson());
        map.put("actualNote", info.getActualNote());
        map.put("score", info.getScore());
        map.put("scoreNote", info.getScoreNote());
        map.put("userList", new ArrayList<>());
        map.put("dailyType", 1);

        OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY_SCORE, map, new GenericsV2Callback<String>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int errCode) {
                mViewCallback.hideLoadingDialog();
                // The row's bean took the score before the request, and only unscored rows
                // send one, so a failed request puts it back to unscored.
                info.setScore(0);
                if (!TextUtils.isEmpty(errorEntity.getMessage())) {
                    mViewCallback.showErrorTextOnly(errorEntity.getMessage());
                }

            }

            @Override
            public void onSuccess(Result<String> object, int flag) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(object.getMessage());
                mViewCallback.onSuccessCallback(info);
            }
        });

    }
}
