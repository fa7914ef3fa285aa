/*
 * Serves the report editing screen. It supplies the stored user profile, loads one report's detail
 * with its empty flags computed, and submits either a new report or a summary for an existing one.
 * The mode passed in by the view decides which request is sent. The summary path attaches ids from
 * the static upload list of SummaryDailyReportFragment, and that list is cleared only after a
 * successful save. After either successful save it calls EventManager.updateDailyReportCalendar,
 * shows the server message and closes the screen.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.app_manager.EventManager;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.databases.business.MineInfoOperation;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.log_report.daily_report.DailyReportUtils;
import com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.summary.SummaryDailyReportFragment;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.report.daily_report.DailyReportDetailBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class EditDailyReportPresenter extends BasePresenter<IEditDailyReportVIew> {
    private String mReportId;

    public EditDailyReportPresenter(Context context, IEditDailyReportVIew view) {
        super(context, view);
    }

    /**
     * 绑定用户信息
     */
    void bindUserInfo() {
        // The profile comes from local storage and may be null; the view skips binding in that
        // case.
        UserInfoBean userInfoBean = MineInfoOperation.getInstance().getUserInfo();
        LogUtil.d("user",JSON.toJSONString(userInfoBean));
        mViewCallback.onBindUserInfo(userInfoBean);
    }

    /**
     * 加载日报详情
     *
     * @param reportId
     */
    void loadReportDetailInfo(String reportId) {
        // An empty id sends no request and shows no dialog, so the view never receives a detail.
        if (!TextUtils.isEmpty(reportId)) {
            mReportId = reportId;
            Map<String, Object> map = new HashMap<>();
            map.put("id", reportId);
            mViewCallback.showLoadingDialog();
            OkRestUtils.postJson(context, OAInterfaceValues.Daily.GET_DAILY, map, new GenericsV2Callback<DailyReportDetailBean>() {

                @Override
                public void onError(Call call, ErrorEntity errorEntity, int id) {
                    mViewCallback.hideLoadingDialog();
                    mViewCallback.showToast(errorEntity.getMessage());
                }

                @Override
                public void onSuccess(Result<DailyReportDetailBean> response, int id) {
                    mViewCallback.hideLoadingDialog();
                    // A success without data hides the dialog but binds nothing.
                    if (response.getData() != null) {
                        mViewCallback.onBindReportDetail(DailyReportUtils.appendEmptyFlag(response.getData()));
                    }
                }
            });
        }
    }

    void execRightAction(String currentMode, Map<String, Object> params) {
        LogUtil.d("tag", JSON.toJSONString(params));
        // Null params, as returned in read-only mode or when the add fragment returns none, do
        // nothing. A mode other than the two handled here also does nothing.
        if (params != null) {
            if ("add_report".equals(currentMode)) {
                //发送添加日报请求
                mViewCallback.showLoadingDialog();
                OkRestUtils.postJson(context, OAInterfaceValues.Daily.ADD_DAILY, params, new GenericsV2Callback<String>() {

                    @Override
                    public void onError(Call call, ErrorEntity errorEntity, int id) {
                        mViewCallback.showToast(errorEntity.getMessage());
                        // On error the screen stays open with the entered data and shows the
                        // server message.
                        mViewCallback.hideLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Result<String> response, int id) {
                        mViewCallback.hideLoadingDialog();
                        // The calendar update is signalled before the screen closes.
                        EventManager.updateDailyReportCalendar();
                        mViewCallback.showToast(response.getMessage());
                        mViewCallback.close();
                    }
                });
            } else if ("append_summary".equals(currentMode)) {
                //附加已上传附件的id
                if (SummaryDailyReportFragment.uploadFileBeanList.size() > 0) {
                    List<Object> list = new ArrayList<>();
                    for (int i = 0; i < SummaryDailyReportFragment.uploadFileBeanList.size(); i++) {
                        list.add(SummaryDailyReportFragment.uploadFileBeanList.get(i).getId());
                    }
                    params.put("attachFileIds",list);
                }
                postSumaryDailyReportData(params);
            }
        }
    }

    private void postSumaryDailyReportData(Map<String, Object> map) {
        //发送总结日报请求
        mViewCallback.showLoadingDialog();
        OkRestUtils.postJson(context, OAInterfaceValues.Daily.EDIT_DAILY, map, new GenericsV2Callback<String>() {

            @Override
            public void onError(Call call, ErrorEntity errorEntity, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<String> response, int id) {
                mViewCallback.hideLoadingDialog();
                //清空上传的附件数据
                if (SummaryDailyReportFragment.uploadFileBeanList.size() > 0) {
                    // The list is cleared only on success, so a retry after a failed save sends
                    // the same uploads again.
                    SummaryDailyReportFragment.uploadFileBeanList.clear();
                }
                EventManager.updateDailyReportCalendar();
                mViewCallback.showToast(response.getMessage());
                mViewCallback.close();
            }
        });
    }
}
