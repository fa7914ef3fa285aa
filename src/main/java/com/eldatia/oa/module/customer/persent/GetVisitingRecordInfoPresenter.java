/*
 * Fetches one visiting record and the comment list tied to it from the server, passing the results
 * back to the view. Each method builds a one-key JSON body, posts it through OkRestUtils and gets
 * the answer on an anonymous GenericsV2Callback. On error, both requests hide the page loading
 * view and toast the server message. The two requests are independent and may be issued in any
 * order.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.IGetVisitingRecordInfoView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.ScudleBean;
import com.torsanix.model.customer.VisitingRecordBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class GetVisitingRecordInfoPresenter extends BasePresenter<IGetVisitingRecordInfoView> {

    public GetVisitingRecordInfoPresenter(Context context, IGetVisitingRecordInfoView viewCallback) {
        super(context, viewCallback);
    }


    /**
     * Posts the record id. A result reaches the view only when both the response and its data are
     * non-null; otherwise no view method is called. The success path never hides the loading view;
     * only the error path does.
     */
    public void getVisitingInfo(String id) {
        final Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.GET_CUSTOMERPROJECT_INFO, map, new GenericsV2Callback<VisitingRecordBean>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<VisitingRecordBean> response, int id) {
                if (response != null) {
                    VisitingRecordBean visitingRecordBean = response.getData();
                    if (visitingRecordBean != null) {
                        mViewCallback.onVisitingRecordInfoSuccess(visitingRecordBean);
                    }
                }
            }
        });
    }

    /**
     * The data list is passed on as returned, so the view may receive null or an empty list.
     */
    public void getScudleList(String refId) {
        final Map<String, Object> map = new HashMap<>();
        map.put("refId", refId);
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.GET_COMMENTRECORD_LIST, map, new GenericsV2Callback<List<ScudleBean>>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<List<ScudleBean>> response, int id) {
                if (response != null) {
                    mViewCallback.onGetcommentrecordSuccess(response.getData());
                }
            }
        });
    }
}
