/*
 * Shows a two-level list of approval processes: TYPE_LEVEL_0 items are group titles, and
 * TYPE_LEVEL_1 items are process names that open AddApprocalDetialActivity for their id when
 * tapped. Each item's type must match its class, TitleEntity for 0 and SubTitleEntity for 1, or
 * the casts in convert throw ClassCastException.
 */
package com.eldatia.oa.module.approval.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;

import java.util.List;

public class ApprocalListAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public ApprocalListAdapter(List<MultiItemEntity> data) {
        super(data);
        // Each item type is tied to its own row layout here; an item whose type was not added has
        // no layout.
        addItemType(TYPE_LEVEL_0, R.layout.item_approcal_title);
        addItemType(TYPE_LEVEL_1, R.layout.item_approcal);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (helper.getItemViewType()) {
            case TYPE_LEVEL_0:
                TitleEntity lv0 = (TitleEntity) item;
                helper.setText(R.id.tv_typeName,lv0.typeName );
                break;
            case TYPE_LEVEL_1:
                SubTitleEntity lv1 = (SubTitleEntity) item;
                helper.setText(R.id.tv_processName,lv1.processName );
                helper.getView(R.id.tv_processName).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // mContext comes from the base adapter, and lv1 is captured so that the
                        // tap opens the id of the row that was bound.
                        AddApprocalDetialActivity.startMe(mContext,lv1.id);
                    }
                });
                break;
        }
    }
    public static final int TYPE_LEVEL_0 = 0;
    public static final int TYPE_LEVEL_1 = 1;
}
