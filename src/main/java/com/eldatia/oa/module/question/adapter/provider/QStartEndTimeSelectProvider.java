/*
 * Draws a date-range question as "start-end" and opens a start/end date wheel dialog on tap. The
 * dialog returns two millisecond times. They are formatted with the item's own date pattern,
 * stored as a two-string list, and the list then redraws. Each provider creates one dialog on the
 * first tap and reuses it. Its listener is replaced on every tap, so the result goes to the item
 * tapped last.
 */
package com.eldatia.oa.module.question.adapter.provider;

import android.text.TextUtils;
import android.util.Log;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.StartEndDateSelectWheelDialog;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;
import com.torsanix.utils.ext.ListUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * @des 时间日期段选择
 */
public class QStartEndTimeSelectProvider extends BaseItemProvider<QuestionDetial<List<String>>, BaseViewHolder> {
    /**
     * Shared by every row this provider draws, so convert resets it on each bind.
     */
    private String date;
    private ArrayList<String> startAndend;
    private String startTime;
    private String endTime;
    private INoDataChange iNoDataChange;
    private StartEndDateSelectWheelDialog dialog;
    private boolean isShowadd;

    public QStartEndTimeSelectProvider(boolean isShowadd) {
        this.isShowadd = isShowadd;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<List<String>> data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().getIsMust() == 1) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        date = "";
        // Example: value ["S", "E"] gives "S-E". An empty element throws away what was built so
        // far, so ["S", ""] shows nothing and tv_select is hidden.
        if (!ListUtils.isEmpty(data.getValue())) {
            for (int i = 0; i < data.getValue().size(); i++) {
                if (!TextUtils.isEmpty(data.getValue().get(i))) {
                    if (i == 0) {
                        date = date + (data.getValue().get(i) + "-");
                    } else {
                        date = date + data.getValue().get(i);
                    }
                } else {
                    date = "";
                }

            }
        }
        if (TextUtils.isEmpty(date)) {
            helper.setGone(R.id.tv_select, false);
        } else {
            helper.setGone(R.id.tv_select, true);
            helper.setText(R.id.tv_select, date);
        }
    }

    @Override
    public void onClick(BaseViewHolder helper, QuestionDetial<List<String>> data, int position) {
        // Taps do nothing when isShowadd is false. Otherwise mContext must be a BasicActivity for
        // the cast to succeed.
        if (isShowadd){
            ((BasicActivity) mContext).hideSoftKey();
            showTimedialog(data);
        }
    }

    private void showTimedialog(QuestionDetial<List<String>> data) {
        // Created once per provider, on the first tap, and reused after that.
        if (dialog == null) {
            dialog = new StartEndDateSelectWheelDialog(mContext);
            Log.e("wwx", "showTimedialog: init");
        }

        // Replacing the listener on each tap ties the result to the item just tapped.
        dialog.setOnDataSetChangeListener((startMillis, endMillis) -> {
            // A fresh list is made for each result, so two items never share one list object.
            startAndend = new ArrayList<>();
            // The pattern comes from the item, so each question can store its own format. An
            // invalid pattern makes the SimpleDateFormat constructor throw
            // IllegalArgumentException.
            startTime = TimeUtils.milliseconds2String(startMillis, new SimpleDateFormat(data.getControlValue().getDateFormat()));
            endTime = TimeUtils.milliseconds2String(endMillis, new SimpleDateFormat(data.getControlValue().getDateFormat()));
            date = startTime + "\n" + endTime;
            startAndend.add(startTime);
            startAndend.add(endTime);
            data.setValue(startAndend);
            // Depends on setiNoDataChange having been called; the adapter calls it when it
            // registers this provider.
            iNoDataChange.changeData();
        });

        dialog.show();
    }


    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    @Override
    public int viewType() {
        return QuestionAdapter.START_END_TIME_SELECT;
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
