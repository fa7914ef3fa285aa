/*
 * Callbacks through which the home screen is told to show a tenant list with the current tenant's
 * index, to hide it, or to take a NoticeCountBean.
 */
package com.eldatia.oa.module.main.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.approcal.NoticeCountBean;
import com.torsanix.model.user_entity.UserTenantBean;

import java.util.List;

public interface IHomeView extends IBaseView{

    //显示多租户View
    void onShowMultipleTenantView(List<UserTenantBean> userTenantBeanList, int currentPostionTenantIndex);

    //隐藏多租户View
    void onHideMultipleTenantView();

    void onGetdonetoday(NoticeCountBean data);
}
