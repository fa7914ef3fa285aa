/*
 * Shows one check-in history record in read-only text views. start puts the record into the
 * launching Intent under the key "data", and getDataFromIntent casts it back into mData. initView
 * formats the check time twice, once as time only and once as full date-time, and copies the type,
 * client and place into the bound views. No presenter or listeners are used.
 */
package com.eldatia.oa.module.checkin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.torsanix.model.interface_entity.CheckInHistoryBean;
import com.torsanix.utils.DateUtils;

public class CheckInDetailActivity extends BasicActivity {

    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.tv_check_time)
    TextView mTvCheckTime;
    @BindView(R.id.tv_check_type)
    TextView mTvCheckType;
    @BindView(R.id.tv_date_time)
    TextView mTvDateTime;
    @BindView(R.id.tv_check_way)
    TextView mTvCheckWay;
    @BindView(R.id.tv_check_address)
    TextView mTvCheckAddress;

    CheckInHistoryBean mData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_detail);
        // Binding must follow setContentView, because the bound ids are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
    }

    public static void start(Context context, CheckInHistoryBean data) {
        Intent intent = new Intent(context, CheckInDetailActivity.class);
        // The bean is passed as a Serializable extra, so this key must match the one read back in
        // getDataFromIntent.
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    public void getDataFromIntent(Intent data) {
        super.getDataFromIntent(data);
        mData = (CheckInHistoryBean) data.getSerializableExtra("data");
    }

    @Override
    public void initView() {
        mTitle.setText("考勤详情");
        // If date formatting throws, only the two time views are left unfilled; the fields below
        // are still set.
        try {
            String time = DateUtils.getDateString("HH:mm:ss", mData.getCheckTime());
            String dateTime = DateUtils.getDateString("yyyy-MM-dd HH:mm:ss", mData.getCheckTime());
            mTvCheckTime.setText(time);
            mTvDateTime.setText(dateTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mTvCheckType.setText(mData.getCheckType().getDescription());
        mTvCheckWay.setText(mData.getClient().getDescription());
        mTvCheckAddress.setText(mData.getCheckPlace());
    }

    @Override
    public void bindData() {

    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void setListener() {

    }
}
