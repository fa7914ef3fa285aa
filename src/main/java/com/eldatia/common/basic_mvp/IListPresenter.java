/*
 * Paging contract: load the first page, or load a page by its number.
 */
package com.eldatia.common.basic_mvp;

public interface IListPresenter {

    void loadFirstPage();

    void loadPage(int page);

}
