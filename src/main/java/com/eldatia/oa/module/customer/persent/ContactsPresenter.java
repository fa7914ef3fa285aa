/*
 * Sends add, update and delete requests for a customer's contacts and reports the outcome to
 * IContactsView. Add and update serialise the whole contact bean to JSON with fastjson and post it
 * as a string, while delete posts a map holding only the id. Every callback first hides the page
 * loading view. It then either shows the server's error message as a toast or calls the matching
 * success method, and the response data is ignored. None of these methods show the loading view
 * that their callbacks hide.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.IContactsView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.CreateCustomerBean;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class ContactsPresenter extends BasePresenter<IContactsView> {


    public ContactsPresenter(Context context, IContactsView viewCallback) {
        super(context, viewCallback);
    }



    /**
     * A null contact returns at once with no request and no view callback, so any loading view
     * stays on screen.
     */
    public void addContacts(CreateCustomerBean.ContactsListBean contactsListBean){
        if(contactsListBean == null)
            return;
        // The whole bean is serialised, so every field fastjson writes is sent, not only the ones
        // the caller changed.
        String fastJson = JSON.toJSONString(contactsListBean);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CUSTOMER_CONTACTS_ADD, fastJson, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onAddSuccess();
            }
        });
    }



    /**
     * Same flow as addContacts except for the endpoint and the success callback, onUpdateSuccess.
     */
    public void updateContacts(CreateCustomerBean.ContactsListBean contactsListBean){
        if(contactsListBean == null)
            return;
        String fastJson = JSON.toJSONString(contactsListBean);
        OkRestUtils.postJsonString(context, OAInterfaceValues.Customer.CUSTOMER_CONTACTS_UPDATE, fastJson, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.onUpdateSuccess();
            }
        });
    }



    /**
     * Unlike add and update, the id is not checked for null before it is put into the parameters.
     */
    public void deleteContacts(String id){
        Map<String,Object> params = new HashMap<>();
        params.put("id",id);
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.CUSTOMER_CONTACTS_DELETE, params, new GenericsV2Callback<Object>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int requestId) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<Object> response, int requestId) {
                // The result data is not read; success only tells the view that the delete
                // finished.
                mViewCallback.hidePageLoadingView();
                mViewCallback.onDeleteSuccess();
            }
        });
    }

}
