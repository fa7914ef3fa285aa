/*
 * Lists notice categories in item_choose_notice_type rows and shows a select flag only on the row
 * whose adapter position matches the stored selected index.
 */
package com.eldatia.oa.module.notice.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.notice.NoticeTypeBean;

import java.util.List;

public class NoticeTypeAdapter extends BaseQuickAdapter<NoticeTypeBean, BaseViewHolder> {

    /**
     * Selected row position, defaulting to 0, so the first row is flagged until a caller sets
     * another index.
     */
    private int isselectposition;

    public NoticeTypeAdapter(@Nullable List<NoticeTypeBean> data) {
        super(R.layout.item_choose_notice_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTypeBean item) {
        // Both branches set visibility because holders are reused, and a flag left visible would
        // carry over to another row.
        if (isselectposition == helper.getAdapterPosition()) {
            helper.setVisible(R.id.img_select_flag, true);
        } else {
            helper.setVisible(R.id.img_select_flag, false);
        }
        helper.setText(R.id.tv_customer_type, item.getCategoryName());
    }

    /**
     * Only stores the index, so rows already on screen change only when the adapter rebinds them.
     */
    public void setIsselectposition(int isselectposition) {
        this.isselectposition = isselectposition;
    }
}
