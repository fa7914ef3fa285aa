/*
 * Creates or updates a visiting record by serializing the bean with fastjson and posting the JSON
 * string through OkRestUtils. Both methods skip null input without any callback and hide the page
 * loading view on either outcome. On error they toast the server message, and on success they call
 * onOperationSuccess, so the view cannot tell a create from an update by the callback.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.IVisitingRecordView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.VisitingRecordBean;
import com.torsanix.utils.LogUtil;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class VisitingRecordPresenter extends BasePresenter<IVisitingRecordView> {
    public VisitingRecordPresenter(Context context, IVisitingRecordView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * Posts to the add endpoint. On success, the whole Result is logged through its toString
     * before the view is told.
     */
    public void crateVisitingRecord(VisitingRecordBean record) {
        if (record == null) {
            return;
        }

        String jsonString = JSON.toJSONString(record);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CUSTOMERPROJECT_ADD, jsonString, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int id) {
                mViewCallback.hidePageLoadingView();
                String data =response.toString();
                LogUtil.d("TAG",data);
                mViewCallback.onOperationSuccess();
            }
        });
    }

    /**
     * Same flow as crateVisitingRecord, against the update endpoint and without the log.
     */
    public void updateVisitingRecord(VisitingRecordBean record) {
        if (record == null) {
            return;
        }

        String jsonString = JSON.toJSONString(record);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CUSTOMERPROJECT_UPDATE, jsonString, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onOperationSuccess();
            }
        });
    }
}
