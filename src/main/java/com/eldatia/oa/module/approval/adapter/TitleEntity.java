/*
 * Expandable level-0 header holding a type name with SubTitleEntity children; item type 0 equals
 * SelectUserAdapter.TYPE_HEAD, which puts typeName into the header text.
 */
package com.eldatia.oa.module.approval.adapter;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TitleEntity extends AbstractExpandableItem<SubTitleEntity> implements MultiItemEntity {
    public String typeName;

    public TitleEntity(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
