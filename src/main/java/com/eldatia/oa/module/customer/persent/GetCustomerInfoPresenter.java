/*
 * Fetches one customer's full record by id and passes it to IGetCustomerInfoView. The record is
 * parsed as a CreateCustomerBean, the same type that is posted when a customer is created or
 * updated.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.IGetCustomerInfoView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class GetCustomerInfoPresenter extends BasePresenter<IGetCustomerInfoView> {

    public GetCustomerInfoPresenter(Context context, IGetCustomerInfoView viewCallback) {
        super(context, viewCallback);
    }

    public void getCustomerInfo(String customerId) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", customerId);
        // The only request parameter is the customer id.
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.GET_CUSTOMER_INFO, params, new GenericsV2Callback<CreateCustomerBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<CreateCustomerBean> response, int requestId) {
                // Unlike onError, the success path does not hide the page loading view. A null
                // response calls nothing. A response with null data still calls
                // onGetCustomerInfoSuccess with null, so the view must accept null.
                if (response != null) {
                    CreateCustomerBean createCustomerBean = response.getData();
                    if (createCustomerBean!= null) {
                        // The id is logged only when data is present.
                        LogUtil.d("TAG",  "返回的客户id是" + createCustomerBean.getId());
                    }
                    mViewCallback.onGetCustomerInfoSuccess(createCustomerBean);
                }
            }
        });

    }

}
