/*
 * Declares the callbacks a mine-screen view implements on top of IBaseView: receiving user info,
 * the tenant list and shift overtime data, showing or hiding an exchange-company dialog, and
 * reacting to logout and a successful change.
 */
package com.eldatia.oa.module.mine.view;

import com.eldatia.common.basic_mvp.IBaseView;
import com.torsanix.model.user_entity.ShiftOvertimeBean;
import com.torsanix.model.user_entity.UserInfoBean;
import com.torsanix.model.user_entity.UserTenantBean;

import java.util.List;

public interface IMineView extends IBaseView {

   void onUserInfo(UserInfoBean userInfoBean);

   void onShowExchangeCompanyDialog();

   void onShowExchangeCompany();

   void onHideExchangeCompanyDialog();

   void onUserTenant(List<UserTenantBean> userTenantBeans);

   void onShiftOvertime(ShiftOvertimeBean shiftOvertimeBean);

   void loginOut();

   void changeSuccess();
}
