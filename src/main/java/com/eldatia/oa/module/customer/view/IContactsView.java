/*
 * Callbacks that report a successful add, delete or update, on top of IBaseView.
 */
package com.eldatia.oa.module.customer.view;

import com.eldatia.common.basic_mvp.IBaseView;

public interface IContactsView extends IBaseView {

    void onAddSuccess();

    void onDeleteSuccess();

    void onUpdateSuccess();
}
