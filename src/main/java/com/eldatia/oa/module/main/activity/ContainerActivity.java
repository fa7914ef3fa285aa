/*
 * Hosts one feature fragment, chosen by an int "type" extra: CHECK_IN puts a CheckInFragment in
 * the container and CUSTOMER puts a CustomerlistFragment there. initView, bindData and setListener
 * all switch on mType, so getDataFromIntent has to run before them. A single header text view is
 * reused as an action button for each type, with its label and its click target chosen from the
 * same mType. Any other type value leaves the container empty and the button with no text and no
 * action.
 */
package com.eldatia.oa.module.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.CheckInFragment;
import com.eldatia.oa.module.checkin.CheckInHistoryActivity;
import com.eldatia.oa.module.customer.CustomerlistFragment;
import com.eldatia.oa.module.customer.activity.CrateCustomerActivity;

/**
 * 功能描述： 通用的功能模块容器Activity，用于复用功能模块的Fragment
 */
public class ContainerActivity extends BasicActivity {
    /**
     * These are the values for the "type" extra passed to start. When the extra is missing,
     * getDataFromIntent falls back to CHECK_IN.
     */
    public static final int CHECK_IN = 1;
    public static final int CUSTOMER = 2;

    private int mType;
    private TextView mHistoryTv;
    private CheckInFragment mCheckInFragment;
    private CustomerlistFragment mCustomerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 状态栏沉浸式
        setTransparent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
    }

    @Override
    public BasePresenter getPresenter() {
        // No presenter is created, because this screen only hosts a fragment.
        return null;
    }

    @Override
    public void initView() {
        //跟据type来添加Fragment
        switch (mType) {
            case CHECK_IN:
                mCheckInFragment = CheckInFragment.newInstance();
                // replace swaps out any fragment already in the container instead of stacking
                // another one on top.
                getFragmentTransaction().replace(R.id.fragment_container, mCheckInFragment).commit();
                break;
            case CUSTOMER:
                mCustomerFragment = CustomerlistFragment.newInstance();
                getFragmentTransaction().replace(R.id.fragment_container, mCustomerFragment).commit();
                break;
            default:
                break;
        }

        //创建编辑的按钮
        mHistoryTv = findViewById(R.id.forgetZhifu);
        // The button is made visible for every type, including unknown ones, where it gets no
        // label.
        mHistoryTv.setVisibility(View.VISIBLE);
    }

    @Override
    public void getDataFromIntent(Intent intent) {
        super.getDataFromIntent(intent);
        // The default of 1 is CHECK_IN, so starting this activity without the extra opens the
        // check-in screen.
        mType = intent.getIntExtra("type", 1);
    }

    @Override
    public void bindData() {
        //跟据type来显示标题
        switch (mType) {
            case CHECK_IN:
                setTitle("考勤");
                // For check-in the button opens the history screen, and for customers it opens the
                // create screen; setListener picks the target from the same mType.
                mHistoryTv.setText("历史");
                break;
            case CUSTOMER:
                setTitle("客户");
                mHistoryTv.setText("新建");
                break;
            default:
                break;
        }
    }

    @Override
    public void setListener() {
        mHistoryTv.setOnClickListener(view -> {
            switch (mType) {
                case CHECK_IN:
                    CheckInHistoryActivity.start(ContainerActivity.this);
                    break;
                case CUSTOMER:
                    startActivity(new Intent(ContainerActivity.this, CrateCustomerActivity.class));
                    break;
            }
        });
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, ContainerActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity, such as the application,
        // start this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }
}
