/*
 * Drives the weekly report screen: it keeps the report bean and mode from the launching intent,
 * fetches the saved report's details when the bean has an id, and on submit gathers parameters
 * from the two page fragments. submitReportInfo checks and merges those parameters, then
 * submitReportInfoAction adds the report's dates, week and attachment ids and posts to the edit or
 * add endpoint. A successful submit calls EventManager.updateWeekReport, shows the server message
 * and closes the screen.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.last_week.LastWeekFragment;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.this_week.ThisWeekFragment;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.report.daily_report.DailyReportBean;
import com.torsanix.model.report.week_report.WeekReportDetailBean;
import com.torsanix.utils.ext.ListUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

/**
 * 提交周报逻辑
 */

public class EditWeekReportPresenter extends BasePresenter<IEditWeekReportView> {

    /**
     * Report being created, edited or viewed; must be set before loadWeekInfo or
     * submitReportInfoAction, since both read it.
     */
    private DailyReportBean.DataDic.DailyBean mWeekReportBean;

    /**
     * "create", "edit" or "browse", as passed by the activity's launchers; only "edit" changes the
     * submit endpoint.
     */
    private String mMode;


    public EditWeekReportPresenter(Context context, IEditWeekReportView viewView) {
        super(context, viewView);
    }


    void setWeekReportBean(DailyReportBean.DataDic.DailyBean bean) {
        mWeekReportBean = bean;
    }

    void setMode(String mode) {
        this.mMode = mode;
    }

    String getMode() {
        return mMode;
    }

    /**
     * 加载周报内容, 请求当前的周报网络请求
     */
    void loadWeekInfo() {
        // With no id there is nothing saved to fetch, so the view is bound with null straight away
        // and no request is made.
        if (!TextUtils.isEmpty(mWeekReportBean.getId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mWeekReportBean.getId());
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_DAILY, params, new GenericsV2Callback<WeekReportDetailBean>() {
                @Override
                public void onError(Call call, ErrorEntity errorEntity, int id) {
                    // A failed load closes the screen after toasting the error message.
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                    mViewCallback.close();
                }

                @Override
                public void onSuccess(Result<WeekReportDetailBean> response, int id) {
                    mViewCallback.hideLoadingDialog();
                    // A success with null data binds nothing, leaving the pager without an
                    // adapter.
                    if (response.getData() != null) {
                        mViewCallback.onBindWeekInfoFragment(response.getData());
                    }
                }
            });
        } else {
            mViewCallback.onBindWeekInfoFragment(null);
        }
    }


    /**
     * 提交周报信息
     *
     * @param list 收集周报的数据信息
     */
    void submitReportInfo(List<BasicFragment> list) {

        // Expects fragment 0 to be a LastWeekFragment and fragment 1 a ThisWeekFragment; an empty
        // list does nothing.
        if (!ListUtils.isEmpty(list)) {
            //采集周报数据信息
            Map<String, Object> lastWeekParams = ((LastWeekFragment) list.get(0)).collectParams();
            // collectParams returning null means that page lacks input; the view then switches to
            // that tab (0 or 1) instead of submitting.
            if (lastWeekParams != null) {
                Map<String, Object> thisWeekParams = ((ThisWeekFragment) list.get(1)).collectParams();
                if (thisWeekParams != null) {
                    // Merging last-week entries into this-week's map means a key present in both
                    // keeps the last-week value.
                    thisWeekParams.putAll(lastWeekParams);
                    submitReportInfoAction(thisWeekParams);
                } else {
                    //没有数据
                    mViewCallback.onChangeTabPosition(1);
                }
            } else {
                //没有数据
                mViewCallback.onChangeTabPosition(0);
            }
        }
    }


    /**
     * 提交周报信息
     *
     * @param map 提交周报内容
     */
    void submitReportInfoAction(Map<String, Object> map) {
        // dailyType 1 is sent with every weekly submission, together with the bean's date, end
        // date and week.
        map.put("dailyType", 1);
        map.put("date", mWeekReportBean.getDate());
        map.put("endDate", mWeekReportBean.getEndDate());
        map.put("week", mWeekReportBean.getWeek());
        // Attachment ids are read in list order from the static
        // LastWeekFragment.uploadFileBeanList; attachFileIds is left out when that list is empty.
        if (LastWeekFragment.uploadFileBeanList.size() > 0) {
            List<String> attachFileIds = new ArrayList<>();
            for (int i = 0; i < LastWeekFragment.uploadFileBeanList.size(); i++) {
                attachFileIds.add(LastWeekFragment.uploadFileBeanList.get(i).getId());
            }
            map.put("attachFileIds", attachFileIds);
        }
        mViewCallback.showLoadingDialog();
        // Only a non-empty id together with "edit" mode updates; every other case, e.g. "create"
        // mode even with an id, posts to ADD_DAILY.
        GenericsV2Callback<String> callback;
        //编辑周报or新增周报
        if (!TextUtils.isEmpty(mWeekReportBean.getId()) && "edit".equals(mMode)) {
            map.put("id", mWeekReportBean.getId());
            //更新本周内容数据
            callback = new GenericsV2Callback<String>() {
                @Override
                public void onError(Call call, ErrorEntity errorEntity, int id) {
                    //编辑周报日志
                    mViewCallback.hideLoadingDialog();
                    // An edit failure keeps the screen open after the toast, so the user can
                    // submit again.
                    mViewCallback.showToast(errorEntity.getMessage());
                }

                @Override
                public void onSuccess(Result<String> response, int id) {
                    //编辑日志周报成功
                    mViewCallback.hideLoadingDialog();
                    EventManager.updateWeekReport();
                    mViewCallback.showToast(response.getMessage());
                    mViewCallback.close();

                }
            };
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.EDIT_DAILY, map, callback);
        } else {
            //新建周日志内容
            callback = new GenericsV2Callback<String>() {
                // The add path toasts before hiding the dialog, the reverse of the edit path;
                // either way the screen stays open.
                @Override
                public void onError(Call call, final ErrorEntity errorEntity, int id) {
                    //添加周报日志
                    mViewCallback.showToast(errorEntity.getMessage());
                    mViewCallback.hideLoadingDialog();
                }

                @Override
                public void onSuccess(Result<String> response, int id) {
                    //添加周报成功
                    mViewCallback.hideLoadingDialog();
                    EventManager.updateWeekReport();
                    mViewCallback.showToast(response.getMessage());
                    mViewCallback.close();
                }
            };

            OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY, map, callback);
        }
    }
}
