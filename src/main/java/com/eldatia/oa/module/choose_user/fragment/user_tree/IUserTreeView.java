/*
 * View callbacks the user tree presenter uses to switch between tree and search results.
 */
package com.eldatia.oa.module.choose_user.fragment.user_tree;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IUserTreeView extends IBaseView {

    void onUpdateList();
    void onShowTreeView();
    void onShowSearchResultView();

}
