/*
 * View contract for the location report screen; it adds nothing beyond IBaseView.
 */
package com.eldatia.oa.module.location_up.view;

import com.eldatia.common.basic_mvp.IBaseView;

public interface ILocationUpView extends IBaseView{

}
