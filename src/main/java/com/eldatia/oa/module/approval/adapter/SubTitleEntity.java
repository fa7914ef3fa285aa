/*
 * Child row of a TitleEntity holding a process name and id, reported with item type 1 beneath the
 * level-0 header.
 */
package com.eldatia.oa.module.approval.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SubTitleEntity implements MultiItemEntity {
    public String processName;
    public String id;
    public SubTitleEntity(String processName, String id) {
        this.processName = processName;
        this.id = id;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
