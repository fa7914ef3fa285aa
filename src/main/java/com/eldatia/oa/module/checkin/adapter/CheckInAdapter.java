/*
 * Fills one item_check_in row per CheckInBean.TimeListBean through BaseQuickAdapter's convert
 * callback. Each row shows no punch, one punch or two punches, chosen from the start and end
 * record times. Late or early tags and the check type label come from ThreeItemEntity2 values. The
 * check-out button forwards to an optional ItemCallback the host sets.
 */
package com.eldatia.oa.module.checkin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.basic_entity.ThreeItemEntity2;
import com.torsanix.model.interface_entity.CheckInBean;

import java.util.List;

public class CheckInAdapter extends BaseQuickAdapter<CheckInBean.TimeListBean, BaseViewHolder> {
    /**
     * May be null; the click handler checks it before calling.
     */
    ItemCallback mItemCallback;

    public CheckInAdapter(@Nullable List<CheckInBean.TimeListBean> data) {
        super(R.layout.item_check_in, data);
    }

    public void setItemCallback(ItemCallback itemCallback) {
        mItemCallback = itemCallback;
    }

    @Override
    protected void convert(BaseViewHolder helper, CheckInBean.TimeListBean item) {
        // setGone with false hides the block. With no start time, both punch blocks are hidden.
        if (TextUtils.isEmpty(item.startRecordTime)) {
            helper.setGone(R.id.ll_item_1, false);
            helper.setGone(R.id.ll_item_2, false);
        } else if (TextUtils.isEmpty(item.endRecordTime)
                || item.startRecordTime.equals(item.endRecordTime)) {
            helper.setGone(R.id.ll_item_1, true);
            helper.setGone(R.id.ll_item_2, false);
            helper.setText(R.id.tv_check_time1, item.startRecordTime);
            getCheckTag(item.startName, helper.getView(R.id.iv_tag1));
            getCheckType(item.startCheckType, helper.getView(R.id.tv_check_type1), item.startCheckPlace);
        } else {
            helper.setGone(R.id.ll_item_1, true);
            helper.setGone(R.id.ll_item_2, true);
            helper.setText(R.id.tv_check_time1, item.startRecordTime);
            getCheckTag(item.startName, helper.getView(R.id.iv_tag1));
            getCheckType(item.startCheckType, helper.getView(R.id.tv_check_type1), item.startCheckPlace);
            helper.setText(R.id.tv_check_time2, item.endRecordTime);
            getCheckTag(item.endName, helper.getView(R.id.iv_tag2));
            getCheckType(item.endCheckType, helper.getView(R.id.tv_check_type2), item.endCheckPlace);
            // The check-out listener is attached only in the two-punch case.
            helper.getView(R.id.iv_check_out).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mItemCallback != null) {
                        mItemCallback.onCheckOut();
                    }
                }
            });
        }
    }

    /**
     * Value 2 shows the name alone. Value 3 appends the place, so name "A" and place "B" give
     * "A(B)". Any other value leaves the text as it was.
     */
    private void getCheckType(ThreeItemEntity2 value, TextView textView, String place) {
        switch (value.getValue()) {
            case 2:
                textView.setText(value.getName());
                break;
            case 3:
                textView.setText(value.getName() + "(" + place + ")");
                break;
        }
    }

    /**
     * Value 0 hides the tag, 2 shows ic_tag_late and 3 shows ic_tag_early. Other values leave
     * visibility and image unchanged.
     */
    private void getCheckTag(ThreeItemEntity2 value, ImageView helper) {
        switch (value.getValue()) {
            case 0:
                helper.setVisibility(View.GONE);
                break;
            case 2:
                helper.setVisibility(View.VISIBLE);
                helper.setImageResource(R.drawable.ic_tag_late);
                break;
            case 3:
                helper.setVisibility(View.VISIBLE);
                helper.setImageResource(R.drawable.ic_tag_early);
                break;
        }
    }

    public interface ItemCallback {
        void onCheckOut();
    }
}
