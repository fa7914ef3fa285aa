/*
 * Callbacks the custom-user presenter uses to make its view refresh lists and show or hide the
 * search popup.
 */
package com.eldatia.oa.module.choose_user.fragment.custom_user;

import com.eldatia.common.basic_mvp.IBaseView;

public interface ICustomUserView extends IBaseView {

	void onUpdateRecently();

	void onToggleChooseUser(final int removedPosition);

	void onShowTotalUserView();

	void onHideTotalUserView();

	void onUpdateFilterList();

}
