/*
 * Screen for creating a new visiting record for a customer. start passes a customer bean, which
 * getDataFromIntent stores. bindData fills in the customer name, the address and the current time,
 * and setListener caps the two text inputs. On submit, createVisiting assembles a fresh
 * VisitingRecordBean from the form, the customer id and the logged-in user id, then passes it to
 * VisitingRecordPresenter.crateVisitingRecord. onOperationSuccess toasts and closes the screen.
 * The time and map rows behave as in the edit screen, and the picker is built on first use.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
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
import com.eldatia.common.databases.business.UserOperation;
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

public class CreateVisitingRecordActivity extends BasicActivity implements IVisitingRecordView {

    /**
     * The customer supplied by the caller; it provides the record's customer id as well as the
     * name, address and position shown on the form.
     */
    private CreateCustomerBean createCustomerBean;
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

    /**
     * The extra key "createCustomerBean" must match the one getDataFromIntent checks.
     */
    public static void start(Context context, CreateCustomerBean createCustomerBean) {
        Intent intent = new Intent(context, CreateVisitingRecordActivity.class);
        intent.putExtra("createCustomerBean", createCustomerBean);
        context.startActivity(intent);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        if (intent.hasExtra("createCustomerBean")) {
            createCustomerBean = (CreateCustomerBean) intent.getSerializableExtra("createCustomerBean");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same form layout as the edit screen; binding has to follow setContentView.
        setContentView(R.layout.activity_crate_visiting);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void initView() {
        setTitle("新建拜访信息");
    }

    @Override
    public void bindData() {
        if (createCustomerBean != null) {
            llCustomerName.setText2(createCustomerBean.getCustomerName());
            tvSelectMap.setText(createCustomerBean.getAddress());
            // The visit time starts as the moment the form is bound, formatted by date1String, and
            // it is filled only when a customer bean is present.
            tvVisitingTime.setText(TimeUtils.date1String(new Date()));
        }
    }

    @Override
    public void setListener() {
        // Caps project name at 30 characters and result at 150. setFilters replaces any filters
        // the edit texts already had, rather than adding to them.
        llLlVisitingName.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        llVisitingResult.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once and then reused; this activity is both the presenter's context and its
        // view.
        if (mPresenter == null) {
            mPresenter = new VisitingRecordPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onOperationSuccess() {
        showToast("创建成功");
        finish();
    }

    @OnClick({R.id.rl_visiting_time, R.id.tv_submit, R.id.rl_select_map})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_visiting_time:
                showTimeDialog();
                break;
            case R.id.tv_submit:
                // Result is validated first, then project name, and the first empty field stops
                // the submit with its own prompt.
                if (TextUtils.isEmpty(llVisitingResult.getEditText().getText().toString())) {
                    showToast("请输入结果");
                    return;
                }
                if (TextUtils.isEmpty(llLlVisitingName.getEditText().getText().toString())) {
                    showToast("请输项目名称");
                    return;
                }
                createVisiting();
                break;
            case R.id.rl_select_map:
                // Opens the map with the customer's own position object; without a customer the
                // tap is ignored.
                if (createCustomerBean != null) {
                    CoustomerAdressMapActivity.startme(this, createCustomerBean.getPosition());
                }
                break;
        }
    }

    private void createVisiting() {
        // New records start unsigned, with project status 0 and percent 0. The customer id comes
        // from the intent bean and the user id from the stored login, while the text fields are
        // trimmed before being saved.
        VisitingRecordBean visitingRecordBean = new VisitingRecordBean();
        visitingRecordBean.setCustomerId(createCustomerBean.getId());
        visitingRecordBean.setProjectName(llLlVisitingName.getEditText().getText().toString().trim());
        visitingRecordBean.setVisitTime(tvVisitingTime.getText().toString().trim());
        visitingRecordBean.setUserId(UserOperation.getInstance().getUserInfo().getId());
        visitingRecordBean.setResult(llVisitingResult.getEditText().getText().toString().trim());
        visitingRecordBean.setIsSign(false);
        visitingRecordBean.setProjectStatus(0);
        visitingRecordBean.setPercent(0);
        mPresenter.crateVisitingRecord(visitingRecordBean);
    }

    private void showTimeDialog() {
        // Zero-based months give a range from 1 January 2016 to 1 December 2030, with the time of
        // day taken from the moment of the call.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2030, 11, 1);

        // Built once and reused on later taps, so the initial date is fixed at the first build.
        // This chain leaves cyclic scrolling and outside-tap dismissal at the library's settings.
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Writes the chosen date into the visit-time text, which createVisiting reads
                    // when building the record.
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
                            // Closing without returnData leaves the current visit time as it was.
                            if (pvTime != null) pvTime.dismiss();
                        }
                    });
                    tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // returnData delivers the selected values to onTimeSelect before the
                            // picker is dismissed.
                            pvTime.returnData();
                            pvTime.dismiss();
                        }
                    });
                }
            })
                    .setType(new boolean[]{true, true, true, true, true, false})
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
