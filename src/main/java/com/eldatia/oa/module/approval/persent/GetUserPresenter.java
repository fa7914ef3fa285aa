/*
 * Searches users by an input string with a GET request and reports the matches to an
 * IGetUserListView. getUserList shows the page loading view before sending the request, and both
 * callbacks hide it again before they report a result or an error.
 */
package com.eldatia.oa.module.approval.persent;

import android.content.Context;
import android.net.Uri;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.network_helper.OkRestUtils;
import com.eldatia.oa.OAInterfaceValues;
import com.eldatia.oa.module.approval.view.IGetUserListView;
import com.torsanix.model.approcal.UserDupBean;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;

import java.util.List;

import okhttp.callback.GenericsV2Callback;

import okhttp3.Call;

public class GetUserPresenter extends BasePresenter<IGetUserListView> {

    public GetUserPresenter(Context context, IGetUserListView iBaseView) {
        super(context, iBaseView);
    }

    /**
     * Looks up users matching input with SelType=2. The query string is built by concatenation, and
     * input is URL-encoded before it goes into the URL.
     */
    public void getUserList(String input) {
        mViewCallback.showPageLoadingView();
        // Uri.encode keeps reserved characters out of the query, so an input of a&b becomes a%26b
        // and stays inside the Input parameter instead of starting a new one.
        OkRestUtils.getJson(context, OAInterfaceValues.Approcal.GET_USER + "?SelType=2&Input=" + Uri.encode(input), new GenericsV2Callback<List<UserDupBean>>() {
            @Override
            public void onError(Call call, ErrorEntity error, int id) {
                mViewCallback.hidePageLoadingView();
                mViewCallback.showToast(error.getMessage());
            }

            @Override
            public void onSuccess(Result<List<UserDupBean>> response, int id) {
                mViewCallback.hidePageLoadingView();

                if (response.getData() != null) {
                    mViewCallback.onGetUserSuccess(response.getData());
                }else {
                    mViewCallback.onEmptyData();
                }
            }
        });
    }

}
