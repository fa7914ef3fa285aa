/*
 * Contract for driving a screen's state: loading dialogs and page loaders, toasts and closing. It
 * also has separate calls for a server error with its code and message, network errors with or
 * without content already shown, load errors, empty pages and top refresh tips.
 */
package com.eldatia.common.basic_mvp;

public interface IBaseView {

    void hasContentWhenNetWorkError(boolean hasContent);

    void showLoadingDialog();

    void hideLoadingDialog();

    void showToast(String msg);

    void close();

    /**
     * 服务器错误
     *
     * @param code
     * @param message
     */
    void onServerError(int code, String message);

    /**
     * 网络错误
     */
    void onNetworkError();


    /**
     * 网络错误但是有数据并提示的
     */
    void onNetworkWithDataError();


    /**
     * 加载错误
     */
    void onLoadError();

    /**
     * 隐藏下拉刷新错误界面
     */
    void hideLoadErrorView();

    /**
     * 显示页面加载框
     */
    void showPageLoadingView();

    /**
     * 隐藏页面加载框
     */
    void hidePageLoadingView();

    /**
     * 展示空白页面
     * @param emptyInfo 空白页面的文本信息
     */
    void showEmpty(String emptyInfo);

    /**
     * 只显示单独文本错误信息
     */
    void showErrorTextOnly(String info);

    /**
     * 显示顶部刷新错误
     */
    void showTopTipView();

    /**
     * 隐藏顶部刷新错误
     */
    void hideTopTipView();
}
