/*
 * Fills one row per countersign record with a status tag, a title, either a single time or a start
 * and end date, and a status icon. The approval status value decides the text layout: value 14
 * shows createTime and dashes for the dates, and any other value shows the dates and a dash for
 * the time. Separately, statuses 0 and 1 each get their own tag colour and icon, and every other
 * value falls to the third style. The view fields are rewritten on each convert call, so they only
 * describe the row being bound.
 */
package com.eldatia.oa.module.approval.activity.sameTimeApproval;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.torsanix.model.approcal.SameTimeApprocalBean;
import com.torsanix.model.report.daily_report.NotMentionReportBean;

import java.util.List;

public class SameTimeApprovalAdapter extends BaseQuickAdapter<SameTimeApprocalBean, BaseViewHolder> {
    private Context mcontext;
    private ActionListener mActionListener;

    public void setActionListener(ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }

    public SameTimeApprovalAdapter(int layoutResId, List<SameTimeApprocalBean> data, Context mContext) {
        super(layoutResId, data);
        this.mcontext = mContext;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    private LinearLayout root_ll;
    private TextView tip_text;
    private TextView title_text;
    private TextView startTime_text;
    private TextView endTime_text;
    private ImageView img_status;
    private TextView bk_text;

    @SuppressLint("ResourceAsColor")
    @Override
    protected void convert(BaseViewHolder helper, SameTimeApprocalBean bean) {
        // Holders are kept out of recycling, so each bound row keeps its own views instead of
        // having them reused for another record.
        helper.setIsRecyclable(false);
        root_ll = helper.getView(R.id.root_ll);
        tip_text = helper.getView(R.id.tip_text);
        title_text = helper.getView(R.id.title_text);
        startTime_text = helper.getView(R.id.startTime_text);
        endTime_text = helper.getView(R.id.endTime_text);
        bk_text = helper.getView(R.id.bk_text);
        img_status = helper.getView(R.id.img_status);

        // getApprovalStatus and getControlType must not return null, because their names are read
        // directly.
        tip_text.setText(bean.getApprovalStatus().getName());
        title_text.setText(bean.getControlType().getName());
        // Example: status 14 puts createTime in bk_text and "-" in both date fields; since 14 is
        // neither 0 nor 1, the tag below also takes the third style with the bty icon.
        if(bean.getApprovalStatus().getValue()==14){
            bk_text.setText(bean.getCreateTime());
            startTime_text.setText("-");
            endTime_text.setText("-");
        }else{
            startTime_text.setText(bean.getStartDate());
            endTime_text.setText(bean.getEndDate());
            bk_text.setText("-");
        }
        if(bean.getApprovalStatus().getValue()==0){
            GradientDrawable myGrad = new GradientDrawable();
            // The radius is 4dp converted to pixels, while the stroke width of 1 is in raw pixels.
            myGrad.setCornerRadius(UIHelper.dip2px(4));
            myGrad.setStroke(1, Color.parseColor("#FF6F29"));
            myGrad.setColor(Color.parseColor("#FF6F29"));
            tip_text.setBackground(myGrad);
            img_status.setImageResource(R.drawable.spz);
        }else if(bean.getApprovalStatus().getValue()==1){
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(UIHelper.dip2px(4));
            myGrad.setStroke(1, Color.parseColor("#2AC151"));
            myGrad.setColor(Color.parseColor("#2AC151"));
            tip_text.setBackground(myGrad);
            img_status.setImageResource(R.drawable.ty);
        } else{
            GradientDrawable myGrad = new GradientDrawable();
            myGrad.setCornerRadius(UIHelper.dip2px(4));
            myGrad.setStroke(1, Color.parseColor("#EF4343"));
            myGrad.setColor(Color.parseColor("#EF4343"));
            tip_text.setBackground(myGrad);
            img_status.setImageResource(R.drawable.bty);
        }
        root_ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

            }
        });
    }

    public interface ActionListener {
        void onClickAction(NotMentionReportBean reportBean);

    }
}
