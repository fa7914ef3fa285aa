/*
 * Edits one trip's details and seven expense amounts held in a TravelBean, and returns the filled
 * bean as the activity result. initView reads the bean from the launching intent and bindData
 * copies it into the fields. The seven amount fields share this activity as their TextWatcher, so
 * each edit calls addtotal, which re-sums all seven through parseAmount into total and the total
 * label. A shared InputFilter limits amounts to two decimals, and the confirm button checks date,
 * place, days and total before writing every field back into the bean.
 */
package com.eldatia.oa.module.approval.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.approcal.TravelBean;

import java.util.Calendar;
import java.util.Date;

/**
 * 出差详情
 */
public class TravelDetailActivity extends BasicActivity implements TextWatcher {

    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.ll_date)
    LinearLayout llDate;
    @BindView(R.id.et_place)
    EditText etPlace;
    @BindView(R.id.et_numberdays)
    EditText etNumberdays;
    @BindView(R.id.et_accommodation)
    CustomEditTextLayout etAccommodation;
    @BindView(R.id.et_business)
    CustomEditTextLayout etBusiness;
    @BindView(R.id.et_other)
    CustomEditTextLayout etOther;
    @BindView(R.id.et_airfare)
    CustomEditTextLayout etAirfare;
    @BindView(R.id.et_transport)
    CustomEditTextLayout etTransport;
    @BindView(R.id.et_trafficCity)
    CustomEditTextLayout etTrafficCity;
    @BindView(R.id.et_save)
    CustomEditTextLayout etSave;
    @BindView(R.id.tv_total)
    CustomTextViewLayout tvTotal;
    @BindView(R.id.tv_sure)
    TextView tvSure;

    private TimePickerView pvTime;
    /**
     * Bean from the intent, or null when the launching intent carried none; confirm then creates a
     * new one.
     */
    private TravelBean travelBean;
    /**
     * Running sum of the seven amount fields, kept by addtotal and checked on confirm; bindData
     * seeds it from the bean so an unedited bean passes the check.
     */
    private double total;

    public static void startMeForResult(Activity activity, int requestCode, TravelBean travelBean) {
        Intent intent = new Intent(activity, TravelDetailActivity.class);
        intent.putExtra("travelBean", travelBean);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started without a request code, so the result set on confirm reaches no caller.
     */
    public static void startMe(Context context, TravelBean travelBean) {
        Intent intent = new Intent(context, TravelDetailActivity.class);
        intent.putExtra("travelBean", travelBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_travel_detail);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        travelBean = getIntent().getParcelableExtra("travelBean");
    }

    @Override
    public void bindData() {

        // Nothing is filled when no bean was passed: the form starts empty and total stays 0.
        if (travelBean != null) {
            tvSelect.setText(travelBean.getDate());
            etPlace.setText(travelBean.getPlace());
            etNumberdays.setText(String.valueOf(travelBean.getNumberDays()));
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getAirfare()))) {
                etAirfare.getEditText().setText(String.valueOf(travelBean.getAirfare()));
            }
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getTrafficCity()))) {
                etTrafficCity.getEditText().setText(String.valueOf(travelBean.getTrafficCity()));
            }

            if (!TextUtils.isEmpty(String.valueOf(travelBean.getAccommodation()))) {
                etAccommodation.getEditText().setText(String.valueOf(travelBean.getAccommodation()));
            }
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getBusiness()))) {
                etBusiness.getEditText().setText(String.valueOf(travelBean.getBusiness()));
            }
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getSaving()))) {
                etSave.getEditText().setText(String.valueOf(travelBean.getSaving()));
            }
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getOther()))) {
                etOther.getEditText().setText(String.valueOf(travelBean.getOther()));
            }
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getTransport()))) {
                etTransport.getEditText().setText(String.valueOf(travelBean.getTransport()));
            }
            if (!TextUtils.isEmpty(String.valueOf(travelBean.getTotal()))) {
                // Two decimals, e.g. a total of 123.4 shows as "¥ 123.40".
                tvTotal.setText2("¥ " + String.format("%.2f", travelBean.getTotal()));
            }

            total = travelBean.getTotal();
        }


    }

    @Override
    public void setListener() {
        // Days get a whole-number keyboard, while the amount fields also allow a decimal point.
        etNumberdays.setInputType(InputType.TYPE_CLASS_NUMBER);
        etTransport.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAirfare.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etTrafficCity.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etAccommodation.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etBusiness.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etSave.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etOther.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        // This activity is the watcher for all seven amount fields, so editing any of them re-runs
        // addtotal.
        etTransport.getEditText().addTextChangedListener(this);
        etAirfare.getEditText().addTextChangedListener(this);
        etTrafficCity.getEditText().addTextChangedListener(this);
        etAccommodation.getEditText().addTextChangedListener(this);
        etBusiness.getEditText().addTextChangedListener(this);
        etSave.getEditText().addTextChangedListener(this);
        etOther.getEditText().addTextChangedListener(this);

        // setFilters replaces any filters already on the field; all seven share the one
        // lengthFilter, which keeps no state of its own.
        etTransport.getEditText().setFilters(new InputFilter[]{lengthFilter});
        etAirfare.getEditText().setFilters(new InputFilter[]{lengthFilter});
        etTrafficCity.getEditText().setFilters(new InputFilter[]{lengthFilter});
        etAccommodation.getEditText().setFilters(new InputFilter[]{lengthFilter});
        etBusiness.getEditText().setFilters(new InputFilter[]{lengthFilter});
        etSave.getEditText().setFilters(new InputFilter[]{lengthFilter});
        etOther.getEditText().setFilters(new InputFilter[]{lengthFilter});

        tvTotal.setTextcolor2(Color.parseColor("#f3231e"));
    }

    @OnClick({R.id.ll_date, R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_date:
                // Closes the keyboard before the picker opens.
                hideSoftKey();
                showTimeDialog();
                break;
            case R.id.tv_sure:
                // A new bean is made when none was passed, so confirm works for a new trip as
                // well.
                if (travelBean == null) {
                    travelBean = new TravelBean();
                }
                if (TextUtils.isEmpty(tvSelect.getText().toString())) {
                    showToast("请选择日期");
                    return;
                }

                if (TextUtils.isEmpty(etPlace.getText().toString())) {
                    showToast("请输入地址");
                    return;
                }

                if (TextUtils.isEmpty(etNumberdays.getText().toString())) {
                    showToast("请输入天数");
                    return;
                }

                // Empty or all-zero amounts give a total of 0 and are rejected.
                if (total == 0) {
                    showToast("请输入金额");
                    return;
                }

                travelBean.setTotal(total);

                travelBean.setDate(tvSelect.getText().toString());

                travelBean.setPlace(etPlace.getText().toString());

                // parseInt only sees non-empty text here, as the empty case returned above.
                travelBean.setNumberDays(Integer.parseInt(etNumberdays.getText().toString()));

                // An empty field stores zero, so the stored amounts always match the total.
                travelBean.setAccommodation(parseAmount(etAccommodation.getEditText().getText().toString()));

                travelBean.setBusiness(parseAmount(etBusiness.getEditText().getText().toString()));

                travelBean.setOther(parseAmount(etOther.getEditText().getText().toString()));
                travelBean.setAirfare(parseAmount(etAirfare.getEditText().getText().toString()));
                travelBean.setSaving(parseAmount(etSave.getEditText().getText().toString()));
                travelBean.setTrafficCity(parseAmount(etTrafficCity.getEditText().getText().toString()));
                travelBean.setTransport(parseAmount(etTransport.getEditText().getText().toString()));
                Intent intent = new Intent();
                intent.putExtra("travelBean", travelBean);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    private void showTimeDialog() {
        Calendar startTime = Calendar.getInstance();
        // Calendar months are zero-based: 0 is the first month and 11 the last. These bounds only
        // take effect when the picker is first built, since later calls reuse pvTime.
        startTime.set(2016, 0, 1);
        Calendar endTime = Calendar.getInstance();
        endTime.set(2030, 11, 1);
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // Writes the picked date into tvSelect in the TimeUtils.DEFAULT_SDF2 format;
                    // confirm requires this text to be non-empty.
                    tvSelect.setText(TimeUtils.date2String(date, TimeUtils.DEFAULT_SDF2));
                }
            })
                    .setLayoutRes(R.layout.layout_time_select, new CustomListener() {

                        @Override
                        public void customLayout(View v) {
                            final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            final TextView tvOk = (TextView) v.findViewById(R.id.tv_ok);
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
                                    // returnData hands the wheels' current date to the
                                    // OnTimeSelectListener above, before the picker closes.
                                    pvTime.returnData();
                                    pvTime.dismiss();
                                }
                            });
                        }
                    })
                    .setType(new boolean[]{true, true, true, false, false, false})//分别为年月日时分秒 设置是否显示对应的年月日
                    .setRangDate(startTime, endTime)
                    .setDate(Calendar.getInstance())
                    .setLabel("年", "月", "日", "时", "分", "")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .build();
        }
        pvTime.show();
    }

    private void addtotal() {
        // Starts from zero on every call, so the result is the sum of the current texts rather
        // than an increment. For example, 100 in one field and 20.5 in another, with the rest
        // empty, shows "¥ 120.50". Savings are added like every other amount.
        total = 0.00;
        total = total + parseAmount(etAccommodation.getEditText().getText().toString());
        total = total + parseAmount(etBusiness.getEditText().getText().toString());
        total = total + parseAmount(etOther.getEditText().getText().toString());
        total = total + parseAmount(etAirfare.getEditText().getText().toString());
        total = total + parseAmount(etSave.getEditText().getText().toString());
        total = total + parseAmount(etTrafficCity.getEditText().getText().toString());
        total = total + parseAmount(etTransport.getEditText().getText().toString());

        tvTotal.setText2("¥ " + String.format("%.2f", total));
    }

    /**
     * Empty text or a lone point counts as zero.
     */
    private static double parseAmount(String text) {
        // A lone point can appear after deleting the 0 from "0."; any other text, such as "12.",
        // goes to Double.parseDouble.
        return TextUtils.isEmpty(text) || ".".equals(text) ? 0 : Double.parseDouble(text);
    }


    /*小数点后的数字的位数*/
    public InputFilter lengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            // A point typed into an empty field becomes "0.", so the text never starts with a bare
            // point.
            if (dest.length() == 0 && source.equals(".")) {
                return "0.";
            }
            // split drops the empty trailing part, so "12." yields one part and stays open to
            // decimals.
            String[] str = dest.toString().split("\\.");
            // With two decimals present, input landing in the last two characters is refused. For
            // "12.34" (length 5), dstart 3, 4 or 5 gives 2, 1 or 0, which is under 3, so "" is
            // returned; dstart 2 gives 3 and is allowed, so digits can still be added before the
            // point. A deletion still works, since its empty source is replaced by an equally
            // empty string.
            if (str.length > 1 && str[1].length() == 2 && (dest.length() - dstart) < 3) {
                return "";
            }
            // null keeps the input as typed.
            return null;
        }
    };

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter.
        return null;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text already holds the edit when this runs, so addtotal reads the new value.
        addtotal();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
