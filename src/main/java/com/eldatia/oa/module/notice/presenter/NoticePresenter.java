/*
 * Loads one notice's detail and sets whether the user follows it, both as JSON POSTs keyed by
 * noticeId. Each call shows the loading dialog before sending, and every callback hides it before
 * reporting back to the detail view. Errors are shown as a toast carrying the server's message.
 */
package com.eldatia.oa.module.notice.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.notice.view.INoticeDetailView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.notice.NoticeDetailBean;

import java.util.HashMap;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class NoticePresenter extends BasePresenter<INoticeDetailView> {
    public NoticePresenter(Context context, INoticeDetailView iView) {
        super(context, iView);

    }

    /**
     * 公告详情
     *
     * @param noticeId
     */
    public void getNoticeDetail(String noticeId) {
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeId);
        OkRestUtils.postJson(context, OAInterfaceValues.Notice.NOTICE_DETAIL, map, new GenericsV2Callback<NoticeDetailBean>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int returnCode) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
            }

            @Override
            public void onSuccess(Result<NoticeDetailBean> result, int returnCode) {
                mViewCallback.hideLoadingDialog();
                if (result.getData() != null) {
                    mViewCallback.setNoticeData(result.getData());
                }
            }
        });
    }


    /**
     * 关注公告
     *
     * @param noticeId
     * @param isAttention
     */
    public void starNotice(String noticeId, boolean isAttention) {
        mViewCallback.showLoadingDialog();
        Map<String, Object> map = new HashMap<>();
        map.put("noticeId", noticeId);
        map.put("isAttention", isAttention);
        // The response body is typed as String and is not read.
        OkRestUtils.postJson(context, OAInterfaceValues.Notice.STAR_NOTICE, map, new GenericsV2Callback<String>() {
            @Override
            public void onError(Call call, ErrorEntity errorEntity, int returnCode) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.showToast(errorEntity.getMessage());
                mViewCallback.changeStarFailure();
            }

            @Override
            public void onSuccess(Result<String> result, int returnCode) {
                mViewCallback.hideLoadingDialog();
                mViewCallback.changeStar();
            }
        });
    }

}
