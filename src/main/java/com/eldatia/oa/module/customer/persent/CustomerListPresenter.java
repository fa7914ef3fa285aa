/*
 * Loads pages of the customer list, filtered by customer type, for ICustomerlistView, and also
 * fetches the customer type names. getCustomerlist builds a fixed query with ten items per page
 * sorted on createTime, and an empty keyword, area and creator list. Only the page index and the
 * type vary between calls. A result with at least one entry goes to onGetSuccess, and an empty
 * list goes to onEmptyData.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.ICustomerlistView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.CustomerlistBean;
import com.torsanix.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class CustomerListPresenter extends BasePresenter<ICustomerlistView> {

    public CustomerListPresenter(Context context, ICustomerlistView viewCallback) {
        super(context, viewCallback);
    }



    public void getCustomerlist(int pageInDex, String type) {
        // The label "全部客户" (all customers) is sent as an empty customerType, so no type filter
        // applies. Any other string is sent unchanged. type must not be null, because equals is
        // called on it.
        String typeTest = type;
        if(type.equals("全部客户")){
            typeTest = "";
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pageIndex", pageInDex);
        // The page size is fixed, so each call returns at most 10 customers.
        params.put("pageSize", 10);
        params.put("sortField", "createTime");
        params.put("sortOrder", 1);
        params.put("keyWord", "");
        params.put("customerType",typeTest);
        params.put("area","");
        params.put("creator", new ArrayList<>());
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.CUSTOMER_LIST, params, new GenericsV2Callback<CustomerlistBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                // The error path hides the loading dialog, while the success path hides the page
                // loading view.
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<CustomerlistBean> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                // When data is null, neither onGetSuccess nor onEmptyData is called. When data is
                // present, getList must be non-null because size is read from it.
                if (response.getData() != null) {
                    if(response.getData().getList().size() > 0){
                        mViewCallback.onGetSuccess(response.getData());
                    }else {
                        mViewCallback.onEmptyData();
                    }

                }
            }
        });

    }

    /**
     * Same request and handling as CrateCustomerPresenter.getCustomerType, except that null data
     * still reaches the view, which then lists only "全部客户".
     */
    public void getCustomerType() {
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CUSTOMER_TYPE_LKIST, "", new GenericsV2Callback<ArrayList<String>>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<ArrayList<String>> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                if (response != null) {
                    // A null data list is logged as 0 types.
                    LogUtil.d("TAG", "返回的类型的个数" + (response.getData() == null ? 0 : response.getData().size()));
                    mViewCallback.onGetCustomerTypeSuccess(response.getData());
                }
            }
        });

    }



}
