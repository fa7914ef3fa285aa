/*
 * Sends comment-record changes and visiting-record updates to the server for the view behind
 * IScudleView. Every request posts through OkRestUtils, either as a map turned into JSON or as a
 * bean serialized by fastjson. Every callback hides the page loading view, which is never shown
 * here. Errors toast the server message. On success, comment operations report a code to
 * onOperationScudleSuccess, while record updates call onOperationVisitingSuccess.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.IScudleView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.ScudleBean;
import com.torsanix.model.customer.VisitingRecordBean;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class ScudlePresenter extends BasePresenter<IScudleView> {
    /**
     * Adds a comment under refId. commentType is always 3 here, and success reports code 0.
     */
    public void addScudle(final String refId, String comment) {
        Map<String, Object> map = new HashMap<>();
        map.put("refId", refId);
        map.put("comment", comment);
        map.put("commentType", 3);
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.ADD_COMMENTRECORD, map, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onOperationScudleSuccess(0);
            }
        });
    }

    /**
     * A null bean returns with no request and no callback, so any loading view stays up. Otherwise
     * the whole bean is sent as fastjson output, and success reports code 1.
     */
    public void updateScudle(ScudleBean scudleBean) {
        if (scudleBean == null) {
            return;
        }
        String jsonString = JSON.toJSONString(scudleBean);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.MODIFY_COMMENTRECORD, jsonString, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onOperationScudleSuccess(1);
            }
        });
    }

    /**
     * Sends only the id; success reports code 2, so codes 0, 1 and 2 let the view tell add, update
     * and delete apart.
     */
    public void deleteScudle(String id) {
        final Map<String, Object> map = new HashMap<>();
        map.put("id", id);

        OkRestUtils.postJson(context, OAInterfaceValues.Customer.CUSTOMER_CONTACTS_DELETE, map, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onOperationScudleSuccess(2);

            }
        });

    }

    /**
     * Follows the same null rule as updateScudle. Success goes to a separate view method that
     * carries no code.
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
                mViewCallback.onOperationVisitingSuccess();
            }
        });

    }

    /**
     * Only hands the context and view to BasePresenter, whose context and mViewCallback the
     * requests use.
     */
    public ScudlePresenter(Context context, IScudleView viewCallback) {
        super(context, viewCallback);
    }
}
