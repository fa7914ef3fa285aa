/*
 * Login callbacks: updatePswDialog when requestLogin's isPre is true, loginSuccess otherwise.
 */
package com.eldatia.oa.module.login.view;

import com.eldatia.common.basic_mvp.IBaseView;

public interface ILoginView extends IBaseView {
    void loginSuccess();

    void updatePswDialog();

}
