/*
 * Wraps a UserDupBean as an already chosen user; item type 2 equals SelectUserAdapter.TYPE_SELECT,
 * where a click asks the listener to remove it.
 */
package com.eldatia.oa.module.approval.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torsanix.model.approcal.UserDupBean;

public class UserSelectEntity implements MultiItemEntity {

    public UserDupBean userDupBean;

    public UserSelectEntity(UserDupBean userDupBean) {
        this.userDupBean = userDupBean;
    }
    @Override
    public int getItemType() {
        return 2;
    }
}
