/*
 * Presenter base for paged list screens. onErrorCall and onSuccessCall turn a response into the
 * matching view callback. The isLoadMore flag chooses between the refresh and load-more paths and
 * is cleared once a load-more response is handled.
 */
package com.eldatia.common.basic_mvp;

import android.content.Context;

import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.model.basic_entity.Result;

import java.util.List;

public abstract class BaseV2Presenter<V extends IBaseV2View> extends BasePresenter {


    /**
     * 下拉刷新回调
     */
    public boolean isRefresh;
    /**
     * 加载更多回调
     */
    public boolean isLoadMore;

    //视图回调，传递进来，根据情况而定
    protected V mViewCallback;

    public BaseV2Presenter(Context context, V mViewCallback) {
        super(context, mViewCallback);
        // Redeclares the callback with the IBaseV2View type. This field stays null while the base
        // constructor runs initModel and onCreate, and is set only afterward.
        this.mViewCallback = mViewCallback;
    }


    /**
     * 错误回调
     *
     * @param message
     */
    public void onErrorCall(ErrorEntity message, int status) {
        mViewCallback.hidePageLoadingView();
        if (message != null) {
            mViewCallback.showToast(message.getMessage());
        }
        // A status of zero or below goes to the view's network-error page instead of the list
        // failure callbacks.
        if (status <= 0) {
            mViewCallback.onNetworkError();
        } else {
            if (isLoadMore) {
                mViewCallback.viewLoadMoreFail();
                isLoadMore = false;
            } else {
                isRefresh = false;
                mViewCallback.viewRefreshFail();
            }
        }
    }


    protected void onSuccessCall(Result<?> result) {
        mViewCallback.hidePageLoadingView();
        if (isLoadMore) {
            // getData must hold a List or null, since it is cast unchecked.
            mViewCallback.viewLoadMoreSuccess((List) result.getData());
            isLoadMore = false;
        } else {
            mViewCallback.viewRefreshSuccess((List) result.getData());
        }
    }
}
