/*
 * Sends the check-in requests for the check-in screen through OkRestUtils.postJson and reports
 * results to an ICheckInView. Each method shows the page loading view first and hides it in both
 * the success and error callbacks. getCheckInfo fetches today's state, checkIn submits a check
 * with place and coordinates, and trackUp posts a single location point.
 */
package com.eldatia.oa.module.checkin;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.checkin.view.ICheckInView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.interface_entity.CheckInBean;
import com.torsanix.utils.ext.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

class CheckInPresenter extends BasePresenter<ICheckInView> {


    public CheckInPresenter(Context context, ICheckInView viewCallback) {
        super(context, viewCallback);
    }

    //签到 签退状态
    public void getCheckInfo() {
        mViewCallback.showPageLoadingView();

        HashMap<String, Object> data = new HashMap<>();
        // The date key is the device's current day as yyyy-MM-dd, so the request asks about the
        // local calendar day.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dayTime = dateFormat.format(new Date(System.currentTimeMillis()));
        data.put("date", dayTime);

        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.CHECK_IN_INFO, data, new GenericsV2Callback<CheckInBean>() {
            @Override
            public void onError(Call call, ErrorEntity e, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(e.getMessage());
            }

            @Override
            public void onSuccess(Result<CheckInBean> response, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onCheckInfo(response.getData());
            }
        });
    }

    //上报签到 签退
    public void checkIn(String checkedAddress,String longitude,String latitude) {
        mViewCallback.showPageLoadingView();
        HashMap<String, Object> data = new HashMap<>();
        data.put("checkPlace", checkedAddress);
        data.put("longitude", longitude);
        data.put("latitude", latitude);

        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.CHECK_IN, data, new GenericsV2Callback<Integer>() {
            @Override
            public void onError(Call call, ErrorEntity e, int id) {
                // Failure is reported to the view before the loading view is hidden, and the
                // message is shown through ToastUtils rather than the view's showToast.
                mViewCallback.onCheckInFailure();
                mViewCallback.hidePageLoadingView();
                ToastUtils.show(context, e.getMessage());
            }

            @Override
            public void onSuccess(Result<Integer> response, int id) {
                mViewCallback.hidePageLoadingView();
                // The Integer payload is ignored; the view is only told that the check succeeded.
                mViewCallback.onCheckInSuccess();
            }

        });
    }


    //上传定位点
    public void trackUp(String address, double longitude, double latitude) {
        mViewCallback.showPageLoadingView();
        HashMap<String, Object> data = new HashMap<>();
        data.put("checkPlace",address);
        // Doubles become strings by concatenation, e.g. 116.5 becomes "116.5", matching the string
        // coordinates that checkIn sends.
        data.put("longitude", "" + longitude);
        data.put("latitude", "" + latitude);
        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.TRACK_LOCATION, data, new GenericsV2Callback<Integer>() {
            @Override
            public void onError(Call call, ErrorEntity e, int id) {
                mViewCallback.hidePageLoadingView();
                ToastUtils.show(context, e.getMessage());
            }

            @Override
            public void onSuccess(Result<Integer> response, int id) {
                // Success only hides the loading view; the view gets no callback for an uploaded
                // point.
                mViewCallback.hidePageLoadingView();
            }

        });
    }


}
