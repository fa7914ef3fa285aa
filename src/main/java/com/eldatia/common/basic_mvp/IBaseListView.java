/*
 * A list view that receives a first page with a total, then further pages.
 */
package com.eldatia.common.basic_mvp;

import java.util.List;

public interface IBaseListView<T> extends IBaseView {

    void setFirstPageData(List<T> data, int total);

    void setPageData(List<T> data);

}
