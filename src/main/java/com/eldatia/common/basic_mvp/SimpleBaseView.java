/*
 * Implements every IBaseView method with an empty body, so an instance can be passed wherever an
 * IBaseView is required and every call does nothing. Subclasses can override only the callbacks
 * they need. The class is not abstract, so it can also be used directly as a view that does
 * nothing.
 */
package com.eldatia.common.basic_mvp;

public class SimpleBaseView implements IBaseView {

    @Override
    public void hasContentWhenNetWorkError(boolean hasContent) {

    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void close() {

    }

    @Override
    public void onServerError(int code, String message) {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onNetworkWithDataError() {
        
    }

    @Override
    public void onLoadError() {

    }

    @Override
    public void hideLoadErrorView() {

    }

    @Override
    public void showPageLoadingView() {

    }

    @Override
    public void hidePageLoadingView() {

    }

    @Override
    public void showEmpty(String emptyInfo) {

    }

    @Override
    public void showErrorTextOnly(String info) {

    }

    @Override
    public void showTopTipView() {

    }

    @Override
    public void hideTopTipView() {

    }
}
