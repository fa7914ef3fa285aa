/*
 * Shows a single date-time form field and lets the user pick it on a wheel picker. convert binds
 * the title, chosen value and required marker; a tap hides the keyboard and calls showTimeDialog.
 * The picker is built once and reused, so the tapped bean and position are kept in mData and
 * mPosition, where its select callback reads them. The chosen moment is formatted with the bean's
 * date pattern, or with a full date and seconds pattern when none is set. It is then saved as the
 * bean's select value, and the host is asked through INoDataChange to rebind that row.
 */
package com.eldatia.oa.module.approval.adapter.provider;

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
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;
import com.torsanix.utils.DateUtils;

import java.util.Calendar;
import java.util.Date;

public class TimeSelectProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {
    /**
     * Bean and position from the latest tap, shared with the picker callback created on the first
     * tap.
     */
    private FormsSetBean mData;
    private int mPosition = 0;

    private TimePickerView pvTime;
    private String timeselect = "";
    private INoDataChange iNoDataChange;

    public TimeSelectProvider() {
    }

    @Override
    public int layout() {
        return R.layout.item_selcet;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.TIME_SELECT;
    }

    @Override
    public void convert(BaseViewHolder helper, FormsSetBean data, int position) {
        helper.setText(R.id.tv_title, data.getControlValue().getTitle());
        helper.setText(R.id.tv_select, data.getControlValue().getSelect());
        // The value text is hidden while nothing has been chosen.
        helper.setVisible(R.id.tv_select, !TextUtils.isEmpty(data.getControlValue().getSelect()));
        if (data.getControlValue().isIsMust()) {
            helper.setGone(R.id.tv_must, true);
        } else {
            helper.setGone(R.id.tv_must, false);
        }
    }

    private void showTimeDialog(FormsSetBean data, int position) {
        this.mPosition = position;
        this.mData = data;
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);//起始日期
        Calendar endDate = Calendar.getInstance();
        // The range ends on the first of December ten years ahead; for example, in year Y it ends
        // on the first of December of Y + 10. Because the picker is built once, the range computed
        // on the first open stays in force.
        endDate.set(endDate.get(Calendar.YEAR) + 10, 11, 1);
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // When the bean has no pattern, the fallback yyyy-MM-dd HH:mm:ss is used.
                    if (mData.getControlValue().getDateFormat() != null) {
                        timeselect = DateUtils.getDateString(mData.getControlValue().getDateFormat(), date);
                    } else {
                        timeselect = DateUtils.getDateString("yyyy-MM-dd HH:mm:ss", date);
                    }
                    mData.getControlValue().setSelect(timeselect);
                    iNoDataChange.changeAdapter(mPosition);
                }
            })
                    .setLayoutRes(R.layout.layout_time_select, new CustomListener() {
                        @Override
                        public void customLayout(View v) {
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (pvTime != null) {
                                        pvTime.dismiss();
                                    }
                                }
                            });
                            tvOk.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // returnData delivers the wheel values to onTimeSelect before
                                    // the picker closes. Cancel only closes it and leaves the bean
                                    // unchanged.
                                    pvTime.returnData();
                                    pvTime.dismiss();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(startDate, endDate)
                    .setDate(Calendar.getInstance())
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        pvTime.show();
    }

    @Override
    public void onClick(BaseViewHolder holder, FormsSetBean data, int position) {
        ((BasicActivity) mContext).hideSoftKey();
        showTimeDialog(data, position);
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
