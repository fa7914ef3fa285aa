/*
 * Wraps a UserDupBean as a candidate row; item type 1 equals SelectUserAdapter.TYPE_RESULT, which
 * shows its name and check flag.
 */
package com.eldatia.oa.module.approval.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.torsanix.model.approcal.UserDupBean;

public class UserResultEntity implements MultiItemEntity {
    public UserDupBean userDupBean;
    public UserResultEntity(UserDupBean userDupBean) {
        this.userDupBean = userDupBean;
    }
    @Override
    public int getItemType() {
        return 1;
    }
}
