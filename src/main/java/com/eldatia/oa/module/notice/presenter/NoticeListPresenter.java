/*
 * Fetches pages of notices and the list of notice categories from the OA backend as JSON POSTs and
 * hands the outcome to the list view. Each request builds a parameter map and sends it through
 * OkRestUtils. Each callback first hides a loading indicator, then passes the data on, signals
 * empty data, or toasts the server's error message. The presenter keeps no paging state, so
 * callers supply pageIndex themselves.
 */
package com.eldatia.oa.module.notice.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.notice.view.INoticelistView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.notice.NoticeListBean;
import com.torsanix.model.notice.NoticeTypeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class NoticeListPresenter extends BasePresenter<INoticelistView> {
    public NoticeListPresenter(Context context, INoticelistView iView) {
        super(context, iView);

    }


    /**
     * 获取公告列表
     *
     * @param pageIndex
     * @param categoryId
     */
    public void getNoticelist(int pageIndex, String categoryId) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("sortField", "");
        map.put("sortOrder", 1);
        map.put("categoryId", categoryId);
        // isRelease is sent as the string "true", not as a boolean.
        map.put("isRelease", "true");
        map.put("keyWord", "");
        mViewCallback.showLoadingDialog();
        OkRestUtils.postJson(context, OAInterfaceValues.Notice.NOTICE_LIST, map, new GenericsV2Callback<NoticeListBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int returnCode) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<NoticeListBean> result, int returnCode) {
                mViewCallback.hideLoadingDialog();
                if (result != null && result.getData() != null && result.getData().getList().size() > 0) {
                    mViewCallback.onGetNoticeSuccess(result.getData());
                } else {
                    mViewCallback.onEmptyData();
                }
            }
        });
    }


    /**
     * 获取我的公告列表
     *
     * @param pageIndex
     */
    public void getMineNoticelist(int pageIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("pageIndex", pageIndex);
        map.put("pageSize", 10);
        map.put("sortField", "");
        map.put("sortOrder", 1);
        map.put("keyWord", "");
        OkRestUtils.postJson(context, OAInterfaceValues.Notice.MINE_NOTICE_LIST, map, new GenericsV2Callback<NoticeListBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int returnCode) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<NoticeListBean> result, int returnCode) {
                mViewCallback.hidePageLoadingView();
                if (result != null && result.getData() != null && result.getData().getList().size() > 0) {
                    mViewCallback.onGetNoticeSuccess(result.getData());
                } else {
                    mViewCallback.onEmptyData();
                }
            }
        });
    }

    /**
     * 获取公告类型
     */
    public void getNoticetype() {
        HashMap<String, Object> map = new HashMap<>();
        OkRestUtils.postJson(context, OAInterfaceValues.Notice.NOTICE_TYPE_LIST, map, new GenericsV2Callback<List<NoticeTypeBean>>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int returnCode) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<List<NoticeTypeBean>> result, int returnCode) {
                mViewCallback.hidePageLoadingView();
                if (result != null && result.getData() != null) {
                    mViewCallback.onGetNoticeTypeSuccess(result.getData());
                }
            }
        });

    }

}
