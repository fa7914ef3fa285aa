/*
 * Edit screen for an existing visiting record. startme passes the record as an intent extra, and
 * bindData copies its project name, result, customer name, address and visit time into the shared
 * form layout. On submit, the edited fields are written back into that same bean and handed to
 * VisitingRecordPresenter.updateVisitingRecord, which answers through onOperationSuccess. The time
 * row opens a picker that is built on first use and whose selection rewrites the visit-time text.
 * The map row opens CoustomerAdressMapActivity with a position copied from the record.
 * updateVisiting reads mPresenter directly, so it relies on getPresenter having created it
 * beforehand.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.TimeUtils;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.activity.CoustomerAdressMapActivity;
import com.eldatia.oa.module.customer.persent.VisitingRecordPresenter;
import com.eldatia.oa.module.customer.view.IVisitingRecordView;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.model.customer.VisitingRecordBean;

import java.util.Calendar;
import java.util.Date;

public class ChangeVisitingRecordActivity extends BasicActivity implements IVisitingRecordView {
    @BindView(R.id.ll_customer_name)
    CustomTextViewLayout llCustomerName;
    @BindView(R.id.ll_ll_visiting_name)
    CustomEditTextLayout llLlVisitingName;
    @BindView(R.id.ll_visiting_result)
    CustomEditTextLayout llVisitingResult;
    @BindView(R.id.tv_select_map)
    TextView tvSelectMap;
    @BindView(R.id.rl_select_map)
    RelativeLayout rlSelectMap;
    @BindView(R.id.tv_visiting_time)
    TextView tvVisitingTime;
    @BindView(R.id.rl_visiting_time)
    RelativeLayout rlVisitingTime;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    private TimePickerView pvTime;
    private VisitingRecordPresenter mPresenter;
    private VisitingRecordBean visitingRecordBean;

    /**
     * The bean is stored under the key "visitingRecordBean", the same key bindData reads. bindData
     * reads it back with getSerializableExtra and casts it, so the object must travel as a
     * Serializable.
     */
    public static void startme(Context context, VisitingRecordBean visitingRecordBean) {
        Intent intent = new Intent(context, ChangeVisitingRecordActivity.class);
        intent.putExtra("visitingRecordBean", visitingRecordBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the same form layout as the create screen. ButterKnife.bind must run after
        // setContentView so that the annotated fields can find their views.
        setContentView(R.layout.activity_crate_visiting);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        setTitle("编辑拜访");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void bindData() {
        // If the extra is absent the bean stays null: the form stays blank, submit stops after
        // validation without sending anything, and the map row does nothing.
        visitingRecordBean = (VisitingRecordBean) getIntent().getSerializableExtra("visitingRecordBean");
        if (visitingRecordBean != null) {
            llLlVisitingName.getEditText().setText(visitingRecordBean.getProjectName());
            llVisitingResult.getEditText().setText(visitingRecordBean.getResult());
            llCustomerName.setText2(visitingRecordBean.getCustomerName());
            tvSelectMap.setText(visitingRecordBean.getAddress());
            tvVisitingTime.setText(visitingRecordBean.getVisitTime());
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // Creates the presenter on the first call and returns that same instance afterwards; this
        // activity serves as both its context and its view.
        if (mPresenter == null) {
            mPresenter = new VisitingRecordPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onOperationSuccess() {
        showToast("更新成功");
        finish();
    }

    @OnClick({R.id.rl_visiting_time, R.id.tv_submit, R.id.rl_select_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_visiting_time:
                showTimeDialog();
                break;
            case R.id.tv_submit:
                // Result is checked before project name, so when both are empty only the result
                // prompt appears. The emptiness tests use the untrimmed text.
                if (TextUtils.isEmpty(llVisitingResult.getEditText().getText().toString())) {
                    showToast("请输入结果");
                    return;
                }
                if (TextUtils.isEmpty(llLlVisitingName.getEditText().getText().toString())) {
                    showToast("请输项目名称");
                    return;
                }
                // Without a loaded record there is nothing to update, so a valid form is silently
                // ignored.
                if (visitingRecordBean != null) {
                    updateVisiting();
                }
                break;
            case R.id.rl_select_map:
                if (visitingRecordBean != null) {
                    // The map screen's startme takes a CreateCustomerBean.PositionBean, so
                    // latitude, longitude, address and ad code are copied from the record's own
                    // position into a new object of that type.
                    CreateCustomerBean.PositionBean position = new CreateCustomerBean.PositionBean();
                    position.setLatitude(visitingRecordBean.getPosition().getLatitude());
                    position.setLongitude(visitingRecordBean.getPosition().getLongitude());
                    position.setAddress(visitingRecordBean.getPosition().getAddress());
                    position.setAdCode(visitingRecordBean.getPosition().getAdCode());
                    CoustomerAdressMapActivity.startme(this, position);
                }

                break;
        }
    }

    private void updateVisiting() {
        // Mutates the bean received from the intent and sends it as is, so fields this form does
        // not edit (address, position, customer) go to the presenter unchanged. The saved visit
        // time is whatever text the time row shows.
        visitingRecordBean.setProjectName(llLlVisitingName.getEditText().getText().toString().trim());
        visitingRecordBean.setVisitTime(tvVisitingTime.getText().toString().trim());
        visitingRecordBean.setResult(llVisitingResult.getEditText().getText().toString().trim());
        mPresenter.updateVisitingRecord(visitingRecordBean);
    }

    private void showTimeDialog() {
        // Calendar months are zero-based, so the range runs from 1 January 2016 to 1 December
        // 2030. set(y, m, d) keeps the current time-of-day fields.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        // The picker is built once and reused. Later taps only call show, so its initial date
        // stays at the moment of the first build, while the remembered wheel position carries over
        // between openings.
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // The formatted string replaces the visit-time text, and updateVisiting later
                    // reads that text back as the value to save.
                    tvVisitingTime.setText(TimeUtils.date1String(date));
                }
            }).setLayoutRes(R.layout.layout_time_select, new CustomListener() {

                @Override
                public void customLayout(View v) {
                    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                    TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
                    tvCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancel dismisses without calling returnData, so onTimeSelect does
                            // not fire and the shown time is unchanged.
                            if (pvTime != null) pvTime.dismiss();
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData fires onTimeSelect with the wheels' current values;
                            // dismissing afterwards closes the picker once the text has been
                            // updated.
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    });
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
                    .isCyclic(true)//是否循环滚动
                    .setOutSideCancelable(true)//点击外部dismiss
                    .setRangDate(startDate, endDate)// 起始终止年月日设定
                    .setDate(Calendar.getInstance())
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)//是否只显示中间选中项的label文字，false则每项item全部都带有label
                    .isDialog(false)//是否显示为对话框样式
                    .build();
        }

        pvTime.show();
    }

}
