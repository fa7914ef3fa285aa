/*
 * Loads the user's check-in history for one month by posting the month as JSON under key "date" to
 * the MY_HISTORY endpoint. On success the returned list goes to IMyHistoryView, and on error the
 * error message is shown as a toast. The loading view shown at the start is hidden in the
 * callback's onAfter.
 */
package com.eldatia.oa.module.checkin.presenter;

import android.content.Context;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.checkin.view.IMyHistoryView;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;
import com.torsanix.model.interface_entity.CheckInHistoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class MyHistoryPresenter extends BasePresenter<IMyHistoryView> {
    public MyHistoryPresenter(Context context, IMyHistoryView callback) {
        super(context, callback);
    }

    public void getMyHistory(String dateMonth) {
        mViewCallback.showPageLoadingView();
        Map<String, Object> bizContent = new HashMap<>();
        bizContent.put("date", dateMonth);
        OkRestUtils.postJson(context, OAInterfaceValues.CheckIn.MY_HISTORY, bizContent, new GenericsV2Callback<List<CheckInHistoryBean>>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Result<List<CheckInHistoryBean>> response, int id) {
                // The view receives response.getData() as it is, with no null or empty check.
                mViewCallback.setMyHistory(response.getData());
            }

            @Override
            public void onAfter(int id) {
                // Hiding the view here, rather than in onSuccess or onError, keeps one place that
                // ends the loading state.
                super.onAfter(id);
                mViewCallback.hidePageLoadingView();
            }
        });
    }
}
