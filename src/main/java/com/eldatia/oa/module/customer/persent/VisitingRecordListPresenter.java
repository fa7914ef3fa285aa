/*
 * Loads one page of visiting records filtered by project status and tells the view whether that
 * page had any rows. getVisitingRecordList builds the request body and posts it. The callback then
 * routes to onGetSuccess, onEmptyData or an error toast.
 */
package com.eldatia.oa.module.customer.persent;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.customer.view.IVisitingRecordlistView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.customer.VisitingRecordlistBean;
import com.torsanix.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class VisitingRecordListPresenter extends BasePresenter<IVisitingRecordlistView> {
    public VisitingRecordListPresenter(Context context, IVisitingRecordlistView viewCallback) {
        super(context, viewCallback);
    }

    /**
     * Page size is fixed at 10, sorted by createTime with sortOrder 1, and both name filters are
     * sent blank. state must not be null, since equals is called on it.
     */
    public void getVisitingRecordList(final int pageIndex, String state) {
        final Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("sortField", "createTime");
        map.put("sortOrder", 1);
        map.put("customerName", "");
        map.put("realName", "");

        // The three status labels map to projectStatus 0, 1 and 2; any other label leaves
        // projectStatus out of the body.
        if (state.equals("进行中")) {
            map.put("projectStatus", 0);
        } else if (state.equals("已完成")) {
            map.put("projectStatus", 1);
        } else if (state.equals("已关闭")) {
            map.put("projectStatus", 2);

        }
        OkRestUtils.postJson(context, OAInterfaceValues.Customer.GET_CUSTOMERPROJECT_LIST, map, new GenericsV2Callback<VisitingRecordlistBean>() {
            @Override
            public void onError(Call call, ErrorEntity data, int id) {
                // Both the dialog and the page loading view are hidden on error, while success
                // hides only the page view.
                mViewCallback.hideLoadingDialog();
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(data.getMessage());
            }

            @Override
            public void onSuccess(Result<VisitingRecordlistBean> response, int id) {
                mViewCallback.hidePageLoadingView();
                // A null data object calls neither view method. A non-null one with a null or
                // empty list goes to onEmptyData.
                if (response.getData() != null) {
                    VisitingRecordlistBean data = response.getData();
                    if (data != null&&data.getList() != null&&data.getList().size()>0) {
                        LogUtil.d("TAG","返回记录的个数是"+data.getList().size());
                        mViewCallback.onGetSuccess(response.getData());
                    }else{
                        mViewCallback.onEmptyData();
                    }

                }
            }
        });
    }
}
