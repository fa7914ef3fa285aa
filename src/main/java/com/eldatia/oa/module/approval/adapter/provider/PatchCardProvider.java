/*
 * Binds a form row made of a reason text box and a list of picked date-times. Tapping the add
 * button opens one reused date-time picker. Each picked time is formatted, appended to selectTime,
 * and that list is set as the item's datalist; INoDataChange then rebinds the row, and convert
 * redraws one deletable entry per datalist element through createItem. selectTime and llTimeList
 * are provider fields, so every row this provider binds shares them, and llTimeList points at the
 * most recently bound row's container.
 */
package com.eldatia.oa.module.approval.adapter.provider;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.adapter.AddAppracalAdapter;
import com.torsanix.model.approcal.AddApprocalBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PatchCardProvider extends BaseItemProvider<AddApprocalBean.FormsSetBean, BaseViewHolder> {
    /**
     * Created on first use and then reused. Its listener reads pickData and pickPosition, which
     * each showTimeDialog call updates.
     */
    private TimePickerView pvTime;
    private String timeselect = "";
    /**
     * Reassigned on every bind. createItem adds entries to it, and the delete handlers remove
     * entries from it.
     */
    private LinearLayout llTimeList;
    /**
     * Holds every time picked through this provider. The same list object is passed to setDatalist
     * of each row that a time is added to.
     */
    private ArrayList<String> selectTime;
    private INoDataChange iNoDataChange;
    private AddApprocalBean.FormsSetBean pickData;
    private int pickPosition;

    public PatchCardProvider(){
        selectTime=new ArrayList<>();
    }
    @Override
    public void convert(BaseViewHolder baseViewHolder, AddApprocalBean.FormsSetBean data, int position) {

        EditText editText = baseViewHolder.getView(R.id.editText);
        // Removing the old watcher first keeps setText from writing this row's reason into the
        // item the recycled view held before. The cast expects the tag to be a TextWatcher or
        // null.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.editText);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        editText.setHint("请输入原因");

        // There is no else branch, so with a null reason the box keeps the text it already had.
        if(data.getControlValue().getSelect()!=null){
            editText.setText(""+data.getControlValue().getSelect());
        }

         llTimeList=baseViewHolder.getView(R.id.ll_time_list);
        // Cleared before rebuilding so that a rebind does not add the entries twice.
        llTimeList.removeAllViews();

        //已添加时间
        if(data.getDatalist()!=null && data.getDatalist().size()>0){
            for(int i=0;i<data.getDatalist().size();i++){
                createItem(data.getDatalist().get(i));
            }

        }

        View ll_items = baseViewHolder.getView(R.id.tv_add_time);

        ll_items.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ((BasicActivity) mContext).hideSoftKey();
                showTimeDialog(data,position );
            }
        });

        // Empty text is written back as no value, so clearing the reason clears it.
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
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.editText, watcher);
    }

    @Override
    public int viewType() {
        return AddAppracalAdapter.PATCHCARD;
    }

    @Override
    public int layout() {
        return R.layout.item_patch_card;
    }


    private void showTimeDialog(AddApprocalBean.FormsSetBean data, int position) {
        Calendar startDate = Calendar.getInstance();
        // The range runs from 1 January 2016 to 1 December 2030, because Calendar months are
        // zero-based.
        startDate.set(2016,0,1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030,11,1);

        // Set before the picker is built or shown, so the reused picker's callback writes to the
        // row tapped last.
        pickData = data;
        pickPosition = position;
        if(pvTime==null ){
            //时间选择器 ，自定义布局
            pvTime = new TimePickerBuilder(mContext, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Uses a fixed pattern. A moment picked at 9:05 gives the day as yyyy-MM-dd
                    // followed by 09:05.
                    timeselect = TimeUtils.date2String(date,  new SimpleDateFormat("yyyy-MM-dd HH:mm"));

                    // The time goes into the shared list, and that same list becomes this row's
                    // datalist. After two picks the row holds both times, and rebinding
                    // pickPosition draws them.
                    selectTime.add(timeselect);
                    pickData.setDatalist(selectTime);
                    iNoDataChange.changeAdapter(pickPosition);

                }
            })
                    .setLayoutRes(R.layout.layout_time_select, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            // tvSubmit is bound to tv_cancel and only dismisses. ivCancel is bound
                            // to tv_ok and reports the wheel's date through returnData, then
                            // dismisses.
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
        pvTime.show();
    }
    private void createItem(String time){
        RelativeLayout relativeLayout = new RelativeLayout(mContext);
        // -1 and -2 are the Android values of MATCH_PARENT and WRAP_CONTENT, so the entry spans
        // the width and wraps its height.
        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(-1,-2));
        TextView textView = new TextView(mContext);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(-2, -2);

        // Sets a top margin of 5dp and a right margin of 12dp, each converted with dip2px.
        layoutParams.setMargins(0, UIHelper.dip2px(5),UIHelper.dip2px(12),0 );
        textView.setMinWidth(layoutParams.width);
        textView.setText(time);
        textView.setBackgroundColor(Color.parseColor("#f9f9f9"));
        textView.setTextSize(13);
        textView.setPadding(UIHelper.dip2px(15), UIHelper.dip2px(10), 0, UIHelper.dip2px(10));
        textView.setLayoutParams(layoutParams);

        ImageView imageView = new ImageView(mContext);
        // The delete icon is pinned to the right edge and centred vertically over the full-width
        // text.
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        // The icon's id is the entry's index in selectTime when it is drawn. With duplicate times
        // it is the index of the first match. Deletion removes by the time value.
        imageView.setId(selectTime.indexOf(time));
        imageView.setImageResource(R.drawable.user_delect);
        imageView.setPadding(UIHelper.dip2px(5),UIHelper.dip2px(10),UIHelper.dip2px(25),UIHelper.dip2px(10));
        imageView.setLayoutParams(layoutParams1);
        relativeLayout.addView(textView,layoutParams);
        relativeLayout.addView(imageView,layoutParams1);
        // Appends, so entries appear in the order of datalist.
        llTimeList.addView(relativeLayout);


       imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Drops the first entry equal to this time.
                selectTime.remove(time);
               // The entry's view is removed at once, so it disappears before the rebind runs.
               llTimeList.removeView(relativeLayout);

                iNoDataChange.changeAdapter(0);
            }
        });
    }

    public void setiNoDataChange(INoDataChange iNoDataChange) {
        this.iNoDataChange=iNoDataChange;
    }
}
