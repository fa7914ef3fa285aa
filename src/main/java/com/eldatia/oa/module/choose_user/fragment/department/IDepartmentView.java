/*
 * View callback the presenter calls when the node list changes.
 */
package com.eldatia.oa.module.choose_user.fragment.department;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IDepartmentView extends IBaseView {

    void onUpdateList();

}
