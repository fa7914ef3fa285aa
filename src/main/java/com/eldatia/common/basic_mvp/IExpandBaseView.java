/*
 * A one-method interface for showing an empty view; it does not extend IBaseView.
 */
package com.eldatia.common.basic_mvp;

public interface IExpandBaseView {

    void showEmptyView();

}
