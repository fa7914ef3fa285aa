/*
 * Creates or updates a customer by posting the fastjson-serialised CreateCustomerBean, and fetches
 * the list of customer type names, reporting each outcome to ICrateCustomerView. Create and update
 * both call onCrateCustomerSuccess, so the view cannot tell from the callback which one finished.
 * Every callback hides the page loading view first. Errors show the server message as a toast.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.ICrateCustomerView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.utils.LogUtil;

import java.util.ArrayList;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class CrateCustomerPresenter extends BasePresenter<ICrateCustomerView> {
    public CrateCustomerPresenter(Context context, ICrateCustomerView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * A null bean returns with no request and no view callback.
     */
    public void crateCustomer(CreateCustomerBean createCustomerBean) {
        if (createCustomerBean == null) {
            return;
        }
        String fastJson = JSON.toJSONString(createCustomerBean);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CREATE_CUSTOMER, fastJson, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onCrateCustomerSuccess();
            }
        });

    }


    /**
     * Identical to crateCustomer except for the endpoint.
     */
    public void changeCustomer(CreateCustomerBean createCustomerBean) {
        if (createCustomerBean == null) {
            return;
        }
        String fastJson = JSON.toJSONString(createCustomerBean);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.UPDATE_CUSTOMER, fastJson, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onCrateCustomerSuccess();
            }
        });

    }

    public void getCustomerType() {
        // Posts an empty string as the body, and the callback's generic type makes the response
        // data parse as a list of strings.
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CUSTOMER_TYPE_LKIST, "", new GenericsV2Callback<ArrayList<String>>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<ArrayList<String>> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                // A null response or null data only hides the loading view.
                // onGetCustomerTypeSuccess is not called, so the view keeps whatever types it
                // already had.
                if (response != null && response.getData() != null) {
                    LogUtil.d("TAG", "返回的类型的个数" + response.getData().size());
                    mViewCallback.onGetCustomerTypeSuccess(response.getData());
                }
            }
        });

    }

}
