/*
 * Callback the position presenter uses to make the list redraw.
 */
package com.eldatia.oa.module.choose_user.fragment.potision;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IPositionView extends IBaseView {

    void onUpdateList();

}
