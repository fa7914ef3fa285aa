/*
 * Binds each notice to an item_notice row, showing its title, category, revise time and pinned
 * marker, and opens the detail screen with that notice's id when the row is tapped.
 */
package com.eldatia.oa.module.notice.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.eldatia.oa.module.notice.activity.NoticeDetailActivity;
import com.torsanix.model.notice.NoticeListBean;

import java.util.List;

public class NoticeAdapter extends BaseQuickAdapter<NoticeListBean.NoticeBean, BaseViewHolder> {


    public NoticeAdapter(List<NoticeListBean.NoticeBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NoticeListBean.NoticeBean item) {
        // A null item binds nothing, so the reused holder keeps whatever text, visibility and
        // click listener it last had.
        if (item != null) {
            helper.setText(R.id.tv_notice, item.getNoticeTitle());
            helper.setText(R.id.tv_notice_type, item.getCategoryName());
            helper.setText(R.id.tv_notice_time, item.getReviseTime());
            // The pinned marker's visibility follows the isTop flag of this item.
            helper.setVisible(R.id.tv_isTop, item.isIsTop());
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The item is final so the listener can capture it, and mContext is the
                    // adapter's context supplied by BaseQuickAdapter.
                    NoticeDetailActivity.start(mContext, item.getNoticeId());
                }
            });
        }
    }
}
