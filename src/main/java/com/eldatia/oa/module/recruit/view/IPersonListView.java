/*
 * Marker view contract for the person list screen, adding nothing beyond IBaseView.
 */
package com.eldatia.oa.module.recruit.view;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IPersonListView extends IBaseView {
}
