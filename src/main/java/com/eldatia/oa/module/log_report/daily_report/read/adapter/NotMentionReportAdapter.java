/*
 * Binds one card per NotMentionReportBean with the user's initial, name, department and position,
 * manager and an optional evaluation line. A tap on the card's status button passes that row's
 * bean to the ActionListener registered through setActionListener, so that listener must be set
 * before the list can be tapped.
 */
package com.eldatia.oa.module.log_report.daily_report.read.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.eldatia.oa.R;
import com.torsanix.model.report.daily_report.NotMentionReportBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日报Adapter
 */
public class NotMentionReportAdapter extends BaseQuickAdapter<NotMentionReportBean, BaseViewHolder> {
    private Map<String, NotMentionReportBean> mCacheMapBean = new HashMap<>();

    /**
     * Holds only the button of the row bound most recently, because each convert call overwrites
     * it.
     */
    private TextView status_btn_text_py;


    private ActionListener mActionListener;
    private Context mcontext;

    public interface ActionListener {
        void onClickAction(NotMentionReportBean bean);
    }


    public void setActionListener(ActionListener mActionListener) {
        this.mActionListener = mActionListener;
    }


    public NotMentionReportAdapter(int layoutResId, List<NotMentionReportBean> data, Context context) {
        super(layoutResId, data);
        this.mcontext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, NotMentionReportBean item) {
        NotMentionReportBean finalDailyReportReadBean;

        NotMentionReportBean temp = mCacheMapBean.get(item.getUserId());
        if (temp == null) {
            mCacheMapBean.put(item.getUserId(), temp);
            temp = item;
        }


        // The avatar text is the first character of the user name; an empty name would make
        // substring throw StringIndexOutOfBoundsException.
        helper.setText(R.id.txt_user_first_name, temp.getUserName().substring(0, 1));
        helper.setText(R.id.txt_department, temp.getDepartmentName() + " (" + temp.getPositionName() + ")");
        helper.setText(R.id.txt_user, temp.getUserName());
        helper.setText(R.id.managerName, "主管：" + temp.getDeptManagerName());


        // The evaluation line is shown only for non-null, non-empty text and is set to GONE
        // otherwise, so a reused row does not keep a previous user's comment.
        TextView txt_mention = helper.getView(R.id.txt_mention);
        //评语
        if (temp.getEvaluation() != null && temp.getEvaluation().length() > 0) {
            txt_mention.setVisibility(View.VISIBLE);
            txt_mention.setText("评语：" + temp.getEvaluation());
        } else {
            txt_mention.setVisibility(View.GONE);
        }


        // temp is reassigned above and so cannot be captured by the anonymous listener; this
        // effectively final copy can.
        finalDailyReportReadBean = temp;
        status_btn_text_py = helper.getView(R.id.status_btn_text_py);
        status_btn_text_py.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActionListener.onClickAction(finalDailyReportReadBean);
            }
        });

    }

}
