/*
 * Callback the recent-user presenter uses to make its list redraw.
 */
package com.eldatia.oa.module.choose_user.fragment.recently_user;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IRecentlyUserView extends IBaseView {

    void onUpdateRecently();

}
