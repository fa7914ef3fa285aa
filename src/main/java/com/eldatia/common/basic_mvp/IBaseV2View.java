/*
 * Adds refresh and load-more callbacks, and each success callback receives the loaded rows.
 */
package com.eldatia.common.basic_mvp;

import java.util.List;

public interface IBaseV2View extends IBaseView {

    void viewRefreshFail();

    void viewRefreshSuccess(List<?> data);

    void viewLoadMoreSuccess(List<?> data);

    void viewLoadMoreFail();

}
