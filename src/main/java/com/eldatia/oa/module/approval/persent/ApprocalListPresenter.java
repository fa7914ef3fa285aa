/*
 * Requests approval data from the server for the approval list screen and hands the results to an
 * IApprocallistView. Each public method builds a parameter map, POSTs it as JSON through
 * OkRestUtils, and gets the answer asynchronously through a GenericsV2Callback. On error every
 * method hides the loading dialog and shows the server message as a toast. On success a non-null
 * payload goes to a view callback specific to that method, while a null payload produces no view
 * call at all.
 */
package com.eldatia.oa.module.approval.persent;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.approval.view.IApprocallistView;
import com.torsanix.model.approcal.ApprocalListBean;
import com.torsanix.model.approcal.ApprocalTypeListBean;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class ApprocalListPresenter extends BasePresenter<IApprocallistView> {

    public ApprocalListPresenter(Context context, IApprocallistView iBaseView) {
        super(context, iBaseView);
    }

    /**
     * Sends the same parameters as getApprocalList but to the often-used-process endpoint, and
     * reports through onGetApprocalProcessOftenlistSuccess instead.
     */
    public void getApprovalProcessOftenList(String typeid) {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeid);
        // isTemplate and keyWord are fixed at false and an empty string, so typeId is the only
        // value a caller can vary.
        params.put("isTemplate", false);
        params.put("keyWord", "");
        OkRestUtils.postJson(context, OAInterfaceValues.Approcal.GetApprovalProcessOftenList, params, new GenericsV2Callback<List<ApprocalListBean.DataBean>>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Result<List<ApprocalListBean.DataBean>> response, int id) {
                // The page loading view is hidden before the null check, so it clears even when no
                // data arrives.
                mViewCallback.hidePageLoadingView();
                if (response.getData() != null) {
                    mViewCallback.onGetApprocalProcessOftenlistSuccess(response.getData());
                }
            }
        });
    }

    public void getApprocalList(String typeid) {
        Map<String, Object> params = new HashMap<>();
        params.put("typeId", typeid);
        params.put("isTemplate", false);
        params.put("keyWord", "");
        OkRestUtils.postJson(context, OAInterfaceValues.Approcal.APPROCAL_LIST, params, new GenericsV2Callback<List<ApprocalListBean.DataBean>>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Result<List<ApprocalListBean.DataBean>> response, int id) {
                mViewCallback.hidePageLoadingView();
                if (response.getData() != null) {
                    mViewCallback.onGetApprocallistSuccess(response.getData());
                }
            }
        });
    }


    public void getApprocalTypeList() {
        Map<String, Object> params = new HashMap<>();
        // Asks for page 0 with up to 100 entries in one request, so any types beyond the first 100
        // are not fetched by this call.
        params.put("pageIndex", 0);
        params.put("pageSize", 100);
        OkRestUtils.postJson(context, OAInterfaceValues.Approcal.APPROCAL_TYPE_LIST, params, new GenericsV2Callback<ApprocalTypeListBean>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Result<ApprocalTypeListBean> response, int id) {
                // Unwraps the list from the type-list bean; unlike the other two methods, success
                // here leaves the page loading view as it was.
                if (response.getData() != null) {
                    mViewCallback.onGetTypelistSuccess(response.getData().getList());
                }
            }
        });
    }


}
