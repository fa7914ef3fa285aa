/*
 * Renders a question item whose answer is a date and time, and lets the user pick one from a
 * bottom picker when the provider is editable. convert shows the title, the required marker and
 * any stored answer, and onClick opens the picker. The picker's listener formats the choice,
 * writes it back into the tapped item and calls the INoDataChange callback so the owner can
 * refresh. The picker instance and the currentData it writes into are shared by every item this
 * provider renders.
 */
package com.eldatia.oa.module.question.adapter.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.question.QuestionDetial;
import com.eldatia.oa.module.question.adapter.QuestionAdapter;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class QTimeSelectProvider extends BaseItemProvider<QuestionDetial<String>, BaseViewHolder> {

    /**
     * Built lazily by showTimeDialog and kept for the provider's lifetime.
     */
    private TimePickerView pvTime;
    private String timeselect = "";
    /**
     * The item that the picker's selection is written into; it is replaced on every tap before the
     * picker is shown.
     */
    private QuestionDetial<String> currentData;
    /**
     * Must be set through setiNoDataChange before the user confirms a time, because onTimeSelect
     * calls it without a null check.
     */
    private INoDataChange iNoDataChange;
    /**
     * True when answers can be edited; only then does a tap open the picker.
     */
    private boolean isShowadd;

    public QTimeSelectProvider(boolean isShowadd) {
        this.isShowadd = isShowadd;
    }

    @Override
    public void convert(BaseViewHolder helper, QuestionDetial<String> data, final int position) {
        // The required marker is shown only when isMust is exactly 1, and any other value hides
        // it.
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        if (data.getControlValue().getIsMust() == 1) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
        // An empty answer leaves the old text in place but hides the view, so a recycled row never
        // shows a value that belongs to another item.
        if (!TextUtils.isEmpty(data.getValue())) {
            helper.setText(R.id.tv_select, data.getValue());
        }

        if (TextUtils.isEmpty(data.getValue())) {
            helper.setGone(R.id.tv_select, false);
        } else {
            helper.setGone(R.id.tv_select, true);
        }

    }

    private void showTimeDialog(final QuestionDetial<String> data, int position) {
        // Calendar months are zero-based, so the month arguments below are one less than the
        // calendar month they select.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        // The picker is built on the first tap and reused after that. Its range, labels and
        // listeners are fixed when it is built; the listener writes into the last tapped item.
        currentData = data;
        if (pvTime == null) {
            // setType shows the year, month, day, hour and minute wheels and hides seconds, and
            // the labels line up with those wheels one by one. The initial selection is the
            // current time at the moment the picker is first built.
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The pattern is read from the currently targeted item, so items with
                    // different date formats each get their own format even though they share one
                    // picker.
                    timeselect = TimeUtils.date2String(date, new SimpleDateFormat(currentData.getControlValue().getDateFormat()));
                    currentData.setValue(timeselect);
                    iNoDataChange.changeData();
                }

            }).setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                @Override
                public void customLayout(View v) {
                    TextView cancelView = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView okView = (TextView) v.findViewById(R.id.tv_ok);
                    cancelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (pvTime != null) {
                                pvTime.dismiss();
                            }
                        }
                    });

                    okView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // returnData makes the picker report the wheel position to
                            // onTimeSelect, and it runs before dismiss. The cancel button skips
                            // it, so closing with cancel leaves the item's value unchanged.
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    });

                }
            }).setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(startDate, endDate)
                    .setDate(Calendar.getInstance())
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)
                    .isDialog(false).build();
        }
        pvTime.show();
    }

    @Override
    public void onClick(BaseViewHolder helper, QuestionDetial<String> data, int position) {
        // Read-only mode ignores taps. The soft keyboard is hidden before the picker opens so it
        // does not sit over the wheels.
        if (isShowadd) {
            ((BasicActivity) mContext).hideSoftKey();
            showTimeDialog(data, position);
        }
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

    @Override
    public int viewType() {
        // The adapter routes items of this view type to this provider.
        return QuestionAdapter.TIME_SELECT;
    }

    @Override
    public int layout() {
        return R.layout.item_selcet;
    }
}
