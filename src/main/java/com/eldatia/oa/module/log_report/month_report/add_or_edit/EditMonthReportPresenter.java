/*
 * Keeps the selected month report and screen mode for the edit screen, loads its details and
 * submits the result. loadWeekInfo fetches details by id, or binds nothing when there is no id.
 * submitReportInfo takes input from the last-month fragment and then the this-month fragment,
 * stopping on the first one that returns null and switching to its tab. Combined input is
 * completed with the report's dates and any uploaded file ids, then sent to the edit endpoint or
 * the add endpoint. On success, a month report update event is sent and the screen closes.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit;

import android.content.Context;
import android.text.TextUtils;

import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.last_week.LastMonthFragment;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.this_week.ThisMonthFragment;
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

public class EditMonthReportPresenter extends BasePresenter<IEditMonthReportView> {

    private DailyReportBean.DataDic.DailyBean mWeekReportBean;
    /**
     * Set from the intent before bindData runs; getMode feeds the activity's choice of title and
     * submit button.
     */
    private String mMode; //可编辑模式 edit/create，浏览模式 browse

    public EditMonthReportPresenter(Context context, IEditMonthReportView iView) {
        super(context, iView);
    }

    void setWeekReportBean(DailyReportBean.DataDic.DailyBean weekReportBean) {
        mWeekReportBean = weekReportBean;
    }

    void setMode(String mode) {
        mMode = mode;
    }

    String getMode() {
        return mMode;
    }

    void loadWeekInfo() {
        // setWeekReportBean must have been called first, since the bean is dereferenced here
        // without a null check.
        if (!TextUtils.isEmpty(mWeekReportBean.getId())) {
            Map<String, Object> params = new HashMap<>();
            params.put("id", mWeekReportBean.getId());
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_DAILY, params, new GenericsV2Callback<WeekReportDetailBean>() {
                @Override
                public void onSuccess(Result<WeekReportDetailBean> result, int code) {
                    mViewCallback.hideLoadingDialog();
                    // A successful reply without data leaves the pager unbound, so submission
                    // later does nothing.
                    if (result.getData() != null) {
                        mViewCallback.onBindWeekInfoFragment(result.getData());
                    }
                }

                @Override
                public void onError(Call call, ErrorEntity errorEntity, int code) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                    // A failed load closes the screen, because no tabs could be built to edit.
                    mViewCallback.close();
                }
            });
        } else {
            mViewCallback.onBindWeekInfoFragment(null);
        }
    }

    void submitReportInfo(List<BasicFragment> fragments) {

        if (ListUtils.isEmpty(fragments)) return;

        // Index 0 must be a LastMonthFragment and index 1 a ThisMonthFragment, or the casts throw;
        // collectParams returning null means that tab's input was not accepted.
        LastMonthFragment mLastWeekFragment = (LastMonthFragment) fragments.get(0);
        Map<String, Object> mLastWeekParams = mLastWeekFragment.collectParams();

        if (mLastWeekParams != null) {
            ThisMonthFragment mThisWeekFragment = (ThisMonthFragment) fragments.get(1);
            Map<String, Object> mThisWeekParams = mThisWeekFragment.collectParams();
            if (mThisWeekParams != null) {

                // Last-month values are copied over this-month values, so on a duplicate key the
                // last-month value is kept.
                mThisWeekParams.putAll(mLastWeekParams);
                submitReportInfoAction(mThisWeekParams);
            } else {
                mViewCallback.onChangeTabPosition(1);
            }
        } else {
            mViewCallback.onChangeTabPosition(0);
        }

    }

    void submitReportInfoAction(Map<String, Object> params) {

        // The type, dates and week are copied from the bean chosen at launch, not from the
        // fragments.
        params.put("dailyType", 2);
        params.put("date", mWeekReportBean.getDate());
        params.put("endDate", mWeekReportBean.getEndDate());
        params.put("week", mWeekReportBean.getWeek());
        // The file list is static on LastMonthFragment, so it holds whatever was uploaded through
        // that class and is sent with each submit.
        if (LastMonthFragment.uploadFileBeanList.size() > 0) {
            List<String> uploadFileIds = new ArrayList<>();
            for (int i = 0; i < LastMonthFragment.uploadFileBeanList.size(); i++) {
                uploadFileIds.add(LastMonthFragment.uploadFileBeanList.get(i).getId());
            }
            params.put("attachFileIds", uploadFileIds);
        }

        mViewCallback.showLoadingDialog();
        // The update call is used only when the bean has an id and the mode is "edit"; create
        // mode, or a bean with no id, posts to the add endpoint.
        if (!TextUtils.isEmpty(mWeekReportBean.getId()) && "edit".equals(mMode)) {
            params.put("id", mWeekReportBean.getId());
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.EDIT_DAILY, params, new GenericsV2Callback<String>() {
                @Override
                public void onSuccess(Result<String> result, int code) {
                    mViewCallback.hideLoadingDialog();
                    // The update event fires before the screen closes, so list screens can refresh
                    // while this one finishes.
                    EventManager.updateMonthReport();
                    mViewCallback.showToast(result.getMessage());
                    mViewCallback.close();
                }

                @Override
                public void onError(Call call, ErrorEntity errorEntity, int code) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                }
            });
        } else {
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY, params, new GenericsV2Callback<String>() {
                @Override
                public void onSuccess(Result<String> result, int code) {
                    mViewCallback.hideLoadingDialog();
                    EventManager.updateMonthReport();

                    mViewCallback.showToast(result.getMessage());
                    mViewCallback.close();
                }

                @Override
                public void onError(Call call, ErrorEntity errorEntity, int code) {
                    mViewCallback.showToast(errorEntity.getMessage());
                    mViewCallback.hideLoadingDialog();
                }
            });
        }
    }
}
