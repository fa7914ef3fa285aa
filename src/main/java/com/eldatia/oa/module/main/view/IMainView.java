/*
 * Callback through which the main screen receives an AppVersionBean to act on.
 */
package com.eldatia.oa.module.main.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.AppVersionBean;

public interface IMainView extends IBaseView {
    void onUpdataVersion(AppVersionBean appVersionBean);

}
