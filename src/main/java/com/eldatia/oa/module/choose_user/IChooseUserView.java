/*
 * Callbacks the staff-picker presenter uses to drive its screen: popup show and hide, the bottom
 * bar, the text and count, and the final list.
 */
package com.eldatia.oa.module.choose_user;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.dept.StaffInfo;

import java.util.ArrayList;

public interface IChooseUserView extends IBaseView {
    void onFinishChooseUser();

    void onShowAlreadyView();

    void onHideAlreadyView();

    void onShowBottomChooseView();

    void onCleanChooseUser();

    void onUpdateChooseTxt(String chooseUserName, int chooseNums);

    void onFinishChoose(ArrayList<StaffInfo> list);
}
