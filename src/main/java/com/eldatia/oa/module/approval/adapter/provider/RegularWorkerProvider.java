/*
 * Renders a form row for a regularization request. It shows the chosen user's name, join time and
 * position, plus an end date picked on a wheel time picker. convert binds the row and wires two
 * clicks: the date row opens the picker and the name opens user selection. The picker is built
 * once per provider and reused. Its select callback reads pickData and pickPosition, which
 * showTimeDialog refreshes on each open, so the most recently tapped row receives the result.
 * After a pick, the date is written into the bean and the host is asked through INoDataChange to
 * rebind that position.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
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
import com.eldatia.oa.module.approval.activity.SelectUserActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RegularWorkerProvider extends BaseItemProvider<FormsSetBean, BaseViewHolder> {

    /**
     * Host callback used to rebind one adapter position after a date is chosen; it must be set
     * through setiNoDataChange before any pick is confirmed.
     */
    private INoDataChange iNoDataChange;
    private TimePickerView pvTime;
    private String timeselect = "";
    /**
     * Row bean and position from the latest picker open. They are shared with the picker callback,
     * which is created only once and so cannot capture them itself.
     */
    private FormsSetBean pickData;
    private int pickPosition;

    public RegularWorkerProvider() {
    }

    @Override
    public int layout() {
        return R.layout.item_regular_work;
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.REGULARWORK;
    }

    @Override
    public void convert(BaseViewHolder helper, FormsSetBean data, int position) {
        CustomTextViewLayout tvName = helper.getView(R.id.tv_name);
        CustomTextViewLayout joinTime = helper.getView(R.id.tv_join_time);
        LinearLayout llEndTime = helper.getView(R.id.ll_end_time);
        TextView tvRegularTime = helper.getView(R.id.tv_regular_time);
        TextView tvTitle = helper.getView(R.id.tv_title);
        CustomTextViewLayout positionName = helper.getView(R.id.tv_position_name);
        // User fields are filled only when a user is attached to the bean; otherwise the views
        // keep whatever they showed before.
        if (data.getUserInfoBean() != null) {
            tvName.setText2(data.getUserInfoBean().getRealName());
            joinTime.setText2(data.getUserInfoBean().getJoinTime());
            positionName.setText2(data.getUserInfoBean().getPositionName());
        }
        tvRegularTime.setText(data.getControlValue().getEndDate());
        tvTitle.setText("转正日期");

        llEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                showTimeDialog(data, position);
            }
        });
        tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens user selection with request code 100 and this control's type.
                SelectUserActivity.startMeForResult((Activity) mContext, 100, true, data.getControlType());
            }
        });
    }

    private void showTimeDialog(final FormsSetBean data, final int position) {
        pickData = data;
        pickPosition = position;
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero based, so 0 here is January and the 11 below is December. The
        // fields not set keep the current time of day.
        startDate.set(2016, 0, 1);//起始日期
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        // The picker is built only on the first open and later opens reuse it, so the range and
        // initial date set below come from that first build.
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Formats with the bean's own date pattern; for example, a pattern of
                    // yyyy-MM-dd turns the chosen moment into a day-only string stored as the end
                    // date.
                    timeselect = TimeUtils.date2String(date, new SimpleDateFormat(pickData.getControlValue().getDateFormat()));
                    pickData.getControlValue().setEndDate(timeselect);
                    iNoDataChange.changeAdapter(pickPosition);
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
                                    // returnData fires onTimeSelect with the wheel values before
                                    // the picker closes. Cancel only closes it, so the bean is
                                    // left unchanged.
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

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }
}
