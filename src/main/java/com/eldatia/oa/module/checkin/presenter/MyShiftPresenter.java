/*
 * Fetches the user's shift schedule for a month with one JSON POST to MY_SHIFTS, sending the month
 * under key "date". On success a MyShiftsBean is handed to IMyShiftView, and on error the message
 * is shown as a toast. The loading view is shown before the request and hidden in onAfter.
 */
package com.eldatia.oa.module.checkin.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.checkin.view.IMyShiftView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.interface_entity.MyShiftsBean;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class MyShiftPresenter extends BasePresenter<IMyShiftView> {
    public MyShiftPresenter(Context context, IMyShiftView callback) {
        super(context, callback);
    }

    public void getMyShifts(String dateMonth) {
        mViewCallback.showPageLoadingView();
        Map<String, Object> bizContent = new HashMap<>();
        bizContent.put("date", dateMonth);
        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.MY_SHIFTS, bizContent, new GenericsV2Callback<MyShiftsBean>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Result<MyShiftsBean> response, int id) {
                // getData() is forwarded unchecked, so the view gets null when the response
                // carries no data.
                mViewCallback.setMyShift(response.getData());
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                mViewCallback.hidePageLoadingView();
            }
        });
    }
}
