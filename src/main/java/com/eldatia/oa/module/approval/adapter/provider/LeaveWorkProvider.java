/*
 * Binds one resignation form row and lets the user edit it. The item's control value holds the
 * typed text in select, the chosen date in endDate and the chosen leave-type code in title, and
 * convert copies these into the row's views on each bind. Tapping the name field starts a
 * user-picking activity. Tapping the date row opens a shared time picker, and tapping the type row
 * opens an enum dialog. Both dialogs write into the item's control value and then ask
 * INoDataChange to rebind that position, so the new value reaches the screen through convert;
 * setiNoDataChange must be called first because both callbacks use it without a check.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.app.Activity;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.SelectEnumDialog;
import com.eldatia.oa.module.approval.activity.SelectUserActivity;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.approcal.AddApprocalBean;
import com.torsanix.model.basic_entity.ThreeItemEntity2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeaveWorkProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {
    /**
     * Built on the first date tap and reused for later ones. Its callbacks therefore read the
     * target row from timeData and timePosition, not from captured parameters.
     */
    private TimePickerView pvTime;
    /**
     * The row that the next date choice is written to. It is replaced just before each show.
     */
    private AddApprocalBean.FormsSetBean timeData;
    private int timePosition;
    private String select = "";
    private SelectEnumDialog selectItemDialog;
    /**
     * Receives the position to rebind after a dialog changes an item.
     */
    private INoDataChange iNoDataChange;
    private String timeselect = "";
    @Override
    public void convert(BaseViewHolder baseViewHolder, AddApprocalBean.FormsSetBean data, int position) {

        CustomTextViewLayout tv_name = baseViewHolder.getView(R.id.tv_name);
        CustomTextViewLayout tv_join_time = baseViewHolder.getView(R.id.tv_join_time);
        CustomTextViewLayout tv_position_name = baseViewHolder.getView(R.id.tv_position_name);
        TextView tv_regular_time = baseViewHolder.getView(R.id.tv_regular_time);
        TextView tv_title = baseViewHolder.getView(R.id.tv_title);
        TextView tv_select = baseViewHolder.getView(R.id.tv_select);
        LinearLayout ll_end_time = baseViewHolder.getView(R.id.ll_end_time);
        LinearLayout ll_type = baseViewHolder.getView(R.id.ll_type);
        EditText editText = baseViewHolder.getView(R.id.editText);
        // A recycled view still carries the watcher of the item it showed before. Removing that
        // watcher first stops the setText below from writing this item's text into the earlier
        // item.
        if (editText.getTag(R.id.editText) instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) editText.getTag(R.id.editText));
        }

        // Restores a stored value. A null value clears the text the recycled view shows.
        if(data.getControlValue().getSelect()!=null){
            editText.setText(data.getControlValue().getSelect());
        } else {
            editText.setText("");
        }

        // Set only when present. A null endDate leaves the view's current text in place.
        if(data.getControlValue().getEndDate()!=null){
            tv_regular_time.setText(data.getControlValue().getEndDate());
        }
        if(data.getControlValue().getTitle()!=null){

            // Maps the stored code back to a display name by turning each enum entry's value into
            // a string and comparing it with title. For example, a stored title of "2" shows the
            // name of the entry whose value is 2. With no match, the view keeps its previous text.
            List<ThreeItemEntity2> oleaveOfficeType =
                    EnumCacheOperation.getInstance().getEnumValue().geteLeaveOfficeType();
            for(int i=0;i<oleaveOfficeType.size();i++){
                if(String.valueOf(oleaveOfficeType.get(i).getValue()).equals(data.getControlValue().getTitle())){
                    tv_select.setText(oleaveOfficeType.get(i).getName());
                    break;
                }
            }

        }
        tv_title.setText("离职日期");
        //赋值
        if(data.getUserInfoBean()!=null){
            // Filled only when the item carries user info. Join time and position are drawn in
            // grey (#999999).
            tv_name.setText2(data.getUserInfoBean().getRealName());
            tv_join_time.setText2(data.getUserInfoBean().getJoinTime());
            tv_join_time.setTextcolor2(Color.parseColor("#999999"));
            tv_position_name.setText2(data.getUserInfoBean().getPositionName());
            tv_position_name.setTextcolor2(Color.parseColor("#999999"));
        }

        //选择员工
        tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The cast requires mContext to be an Activity. 100 is the request code passed to
                // the picker, and the control type is passed along with it.
                SelectUserActivity.startMeForResult((Activity) mContext, 100,true,data.getControlType());
            }
        });
        ll_end_time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row so the shared picker knows where to write the chosen date.
                showTimeDialog(data,position);
            }
        });
        ll_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BasicActivity) mContext).hideSoftKey();
                // The cast requires mContext to be a BasicActivity.
                showSelectDialog(data,position);
            }
        });

        // Empty text is written back as null, so clearing the field clears the control value.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    data.getControlValue().setSelect(editText.getText().toString());
                } else {
                    data.getControlValue().setSelect(null);
                }
            }
        };
        // The watcher is stored under the editText id so the next bind of this view can find and
        // remove it.
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.editText, watcher);
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.LEAVWORK;
    }

    @Override
    public int layout() {
        return R.layout.item_leave_work;
    }


    private void showTimeDialog(AddApprocalBean.FormsSetBean data, int position) {
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 January 2016 to 1 December 2030. Calendar months are zero-based,
        // so 0 is January and 11 is December.
        startDate.set(2016,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,11,1);

        // Only the first call builds the picker. Its listener reads timeData and timePosition,
        // which are set below on every call, so the date goes to the row tapped last.
        if(pvTime==null ){
            //时间选择器 ，自定义布局
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Uses the date pattern the item itself supplies, so each form item decides
                    // which parts of the picked moment are kept in endDate.
                    timeselect = TimeUtils.date2String(date,  new SimpleDateFormat(timeData.getControlValue().getDateFormat()));
                    timeData.getControlValue().setEndDate(timeselect);
                    iNoDataChange.changeAdapter(timePosition);
                }
            })
                    .setLayoutRes(R.layout.layout_time_select, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            // tvSubmit is bound to tv_cancel and only dismisses. ivCancel is bound
                            // to tv_ok and is the button that reports the wheel's date to
                            // onTimeSelect through returnData before closing.
                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_cancel);
                            TextView ivCancel = (TextView) v.findViewById(R.id.tv_ok);

                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if(pvTime!=null){
                                        pvTime.dismiss();
                                    }

                                }
                            });
                            ivCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pvTime.returnData();
                                    pvTime.dismiss();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .setRangDate(startDate,endDate)
                    .setDate(Calendar.getInstance())
                    .setLabel("年","月","日","时","分","")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        // Set after the build and before show, so the single picker's listener writes to this row.
        timeData = data;
        timePosition = position;
        pvTime.show();
    }

    private void showSelectDialog(AddApprocalBean.FormsSetBean data, int position) {
        // The cached enum entries are copied into a new list that is handed to the dialog.
        List<ThreeItemEntity2> list=new ArrayList<>();

            List<ThreeItemEntity2> oleaveOfficeType =
                    EnumCacheOperation.getInstance().getEnumValue().geteLeaveOfficeType();
            list.addAll(oleaveOfficeType);


        selectItemDialog = new SelectEnumDialog(mContext, list);
        selectItemDialog.setiSelectOption(new SelectEnumDialog.ISelectOption() {
            @Override
            public void onSelect(ThreeItemEntity2 value) {
                select=value.getName();
                // Stores the enum value as a string code, which convert later matches back to a
                // display name.
                data.getControlValue().setTitle(String.valueOf(value.getValue()));
                selectItemDialog.dismiss();
                // Rebinding this position lets convert show the newly chosen name.
                iNoDataChange.changeAdapter(position);
                selectItemDialog.dismiss();
            }
        });
        selectItemDialog.show();
    }
    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange = iNoDataChange;
    }

}
