/*
 * Binds one travel-expense form item in the approval list. convert shows the applicant's name and
 * rebuilds one child row per travel entry in llContainer through createItem. It also mirrors the
 * text field into the item's select value and wires the start and end date rows to showTimeDialog.
 * After each pick, the dialog re-reads both dates, rejects an end before the start or stores the
 * day count, then asks the INoDataChange listener to refresh that position. The data and
 * llContainer fields hold whatever convert bound last, and createItem and its delete listener read
 * them.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.activity.AddApprocalDetialActivity;
import com.eldatia.oa.module.approval.activity.TravelDetailActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.approcal.AddApprocalBean.FormsSetBean;
import com.torsanix.model.approcal.TravelBean;
import com.torsanix.utils.DateUtils;
import com.torsanix.utils.ext.ToastUtils;

import java.util.Calendar;
import java.util.Date;

public class TravelProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {
    private LinearLayout llContainer;
    private TimePickerView pvTime;
    /**
     * Item from the latest convert call; the delete listeners built in createItem remove travel
     * entries from this item's list.
     */
    private FormsSetBean data;
    private INoDataChange iNoDataChange;
    /**
     * Epoch milliseconds of the form's start and end dates, from parseMillis, with 0 when a date
     * is absent; both are recomputed on every pick.
     */
    private long start;
    private long end;

    @Override
    public void convert(BaseViewHolder helper, FormsSetBean data, int position) {
        this.data=data;
        CustomTextViewLayout tvName = helper.getView(R.id.tv_name);
        EditText editText = helper.getView(R.id.editText);
        llContainer  = helper.getView(R.id.ll_container);
        if (data.getUserInfoBean()!=null){
            tvName.setText2(data.getUserInfoBean().getRealName());
        }
        // When the travel list is null, neither the add button nor the container is touched here.
        if (data.getTravelList()!=null){
            if (data.getTravelList().size()>0){
                // BaseViewHolder.setGone shows the view when the flag is true and hides it
                // otherwise, so the add button is hidden once at least one entry exists.
                helper.setGone(R.id.tv_add,false);
                // Old rows are cleared before one row is recreated per entry, so rebinding does
                // not stack duplicates.
                llContainer.removeAllViews();
                for (int i = 0; i < data.getTravelList().size(); i++) {
                    createItem(data.getTravelList().get(i),i);
                }
            }else {
                helper.setGone(R.id.tv_add,true);
            }
        }

        // Only a non-null stored value is written into the field.
        if (data.getControlValue().getSelect()!=null){
            editText.setText(data.getControlValue().getSelect());
        }


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text is written back as no value, so clearing the field clears the
                // select value.
                if (!TextUtils.isEmpty(s.toString())){
                    data.getControlValue().setSelect(editText.getText().toString());
                } else {
                    data.getControlValue().setSelect(null);
                }

            }
        });




        helper.getView(R.id.tv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null bean opens the detail screen for a new entry; the cast requires the host
                // context to be AddApprocalDetialActivity.
                TravelDetailActivity.startMeForResult((AddApprocalDetialActivity)mContext,300,null);
            }
        });


        helper.getView(R.id.ll_start_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flag 1 edits the start date and flag 2 the end date; position is passed through
                // to the refresh call.
                showTimeDialog(data, position, 1);
            }
        });


        helper.getView(R.id.ll_end_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimeDialog(data, position, 2);
            }
        });



        // The labels show the stored date strings as they are after any earlier pick.
        helper.setText(R.id.tv_start_time,data.getControlValue().getStartDate());
        helper.setText(R.id.tv_end_time,data.getControlValue().getEndDate());


    }

    /**
     * Null or empty text gives 0 without parsing, and a null result from DateUtils.parse2date also
     * gives 0, so callers test for 0 to mean no date.
     */
    private long parseMillis(String time) {
        Date date = TextUtils.isEmpty(time) ? null : DateUtils.parse2date("yyyy-MM-dd", time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * Builds a fresh picker on every call and replaces pvTime. Calendar months are zero-based, so
     * 0 and 11 are the first and last months of the range bounds.
     */
    private void showTimeDialog(FormsSetBean data, int position, int flag) {
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);
        // 时间选择器
        pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (flag==1){
                    data.getControlValue().setStartDate(TimeUtils.date2String(date, TimeUtils.DEFAULT_SDF2));
                }

                if (flag==2){
                    data.getControlValue().setEndDate(TimeUtils.date2String(date, TimeUtils.DEFAULT_SDF2));
                }

                // Both days are read from the form, so a date loaded from a stored form counts as
                // a picked one does. start and end are 0 while a date is missing, so the order
                // check and the day count run only once both are set. A trip may start and end on
                // the same day. An end before the start is not kept.
                start = parseMillis(data.getControlValue().getStartDate());
                end = parseMillis(data.getControlValue().getEndDate());
                if (end != 0 && start != 0 && end < start) {
                    ToastUtils.show(mContext,"结束时间不能小于开始时间");
                    if (flag == 1) {
                        // Only the value just picked is cleared, so the other date stays as it
                        // was. The stored day count is not touched on a rejected pick.
                        data.getControlValue().setStartDate(null);
                    } else {
                        data.getControlValue().setEndDate(null);
                    }
                }else if (end != 0 && start != 0) {
                    // Integer division truncates toward zero. Equal days give 0, and dates one day
                    // apart give 86,400,000 / 1000 / 60 / 60 / 24 = 1.
                    int days = (int) ((end - start) / 1000 / 60 / 60 / 24);
                    data.getControlValue().setMinute(days);

                }

                // Runs after every pick, rejected or not, so setiNoDataChange must have been
                // called before the dialog is used.
                iNoDataChange.changeAdapter(position);

            }
        }).setLayoutRes(R.layout.layout_time_select, new CustomListener() {
            @Override
            public void customLayout(View v) {
                // The custom layout supplies its own buttons. Ok calls returnData, which delivers
                // the wheel's date to onTimeSelect above, and then closes the picker.
                final TextView tvCancel = v.findViewById(R.id.tv_cancel);
                final TextView tvOk = v.findViewById(R.id.tv_ok);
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
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setRangDate(startDate, endDate).setDate(Calendar.getInstance())
                .setLabel("年", "月", "日", "时", "分", "")
                .isCenterLabel(false).isDialog(false).build();

        pvTime.show();
    }


    /**
     * Inflates one child row for a travel entry and appends it to llContainer. position is the
     * entry's index, and its label shows position + 1.
     */
    @SuppressLint("SetTextI18n")
    private void createItem(TravelBean travelBean,int position) {
        LinearLayout view = (LinearLayout) View.inflate(mContext,R.layout.item_travel_child,null);
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);

        // Only the first row gets a top margin. Later rows rely on the previous row's 15dp bottom
        // margin, so the gaps stay 15dp.
        if (position==0){
            params.setMargins(UIHelper.dip2px(15),UIHelper.dip2px(15),UIHelper.dip2px(15),UIHelper.dip2px(15));
        }else {
            params.setMargins(UIHelper.dip2px(15),0,UIHelper.dip2px(15),UIHelper.dip2px(15));
        }



        view.setLayoutParams(params);

        LinearLayout llDelete = view.findViewById(R.id.ll_delete);
        TextView tvIndex = view.findViewById(R.id.tv_index);
        TextView tvTime  =  view.findViewById(R.id.tv_time);
        TextView tvPlace = view.findViewById(R.id.tv_place);
        TextView tvTotal = view.findViewById(R.id.tv_total);
        tvIndex.setText("报销费用单 "+(position+1));
        tvTime.setText("时间 :"+travelBean.getDate());
        tvPlace.setText("起讫地点 :"+travelBean.getPlace());

        tvTotal.setText("小计金额  :  ¥ "+travelBean.getTotal());


        view.findViewById(R.id.tv_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the detail screen with this entry's bean and the same request code as
                // adding.
                TravelDetailActivity.startMeForResult((AddApprocalDetialActivity)mContext,300,travelBean);
            }
        });

        llDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row and the entry are removed by reference, then the host activity
                // recomputes its total. The other rows keep their index labels until the next
                // convert.
                llContainer.removeView(view);
                data.getTravelList().remove(travelBean);
                ((AddApprocalDetialActivity)mContext).showTotal(33);
            }
        });


        llContainer.addView(view);
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

    /**
     * Matches this provider to the adapter's TRAVEL item type.
     */
    @Override
    public int viewType() {
        return AddAppracalAdapter.TRAVEL;
    }

    @Override
    public int layout() {
        return R.layout.item_travel;
    }
}
