/*
 * Shows a title bar with two tabs that switch between a check-in child fragment and a
 * customer-list child fragment, plus an action button whose job follows the selected tab: opening
 * check-in history or the create-customer screen. The field type records the selected tab and
 * drives setOther, the button branch in onViewClicked, and isShowScreen. onCreate creates the
 * children or recovers them by tag, and switchFragment swaps them with hide and show, so each
 * child stays added instead of being replaced. The customer list reports through IHasCustomerData
 * whether it has data, and this sets the button's visibility only while the customer tab is
 * selected.
 */
package com.eldatia.oa.module.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.checkin.CheckInFragment;
import com.eldatia.oa.module.checkin.CheckInHistoryActivity;
import com.eldatia.oa.module.customer.CustomerlistFragment;
import com.eldatia.oa.module.customer.activity.CrateCustomerActivity;

public class HomeFragment extends BasicFragment implements CustomerlistFragment.IHasCustomerData {

    /**
     * Values of type; the click handler assigns the literals 1 and 2, which must stay equal to
     * these.
     */
    private static final int CHECK_IN = 1;//关联签到
    private static final int CUSTOMER = 2;//关联客户

    @BindView(R.id.tv_check_in_tab)
    TextView mTvCheckInTab;
    @BindView(R.id.tv_customer_tab)
    TextView mTvCustomerTab;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_other)
    TextView mTvOther;
    Unbinder unbinder;
    /**
     * Starts on check-in, which matches the child that onCreate shows first.
     */
    int type = CHECK_IN;

    /**
     * The child now shown; it is null until the first switchFragment call.
     */
    private BasicFragment mCurrentFragment;
    private BasicFragment mJobFragment;
    private BasicFragment mCustomFragment;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragment(savedInstanceState);
        // The check-in tab is shown first on every creation, including after a restore.
        switchFragment(mJobFragment, "tab1");
    }

    private void initFragment(@Nullable Bundle savedInstanceState) {
        // After a restore the child fragment manager has already re-created the children, so
        // looking them up by the tags switchFragment uses keeps duplicates from being added. The
        // casts throw if another type holds a tag.
        if (savedInstanceState != null) {
            mJobFragment = (CheckInFragment) getChildFragmentManager().findFragmentByTag("tab1");
            mCustomFragment = (CustomerlistFragment) getChildFragmentManager().findFragmentByTag("tab2");
        }

        if (mJobFragment == null) {
            mJobFragment = CheckInFragment.newInstance();
        }

        if (mCustomFragment == null) {
            mCustomFragment = CustomerlistFragment.newInstance();
        }
    }

    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_home, null);
        unbinder = ButterKnife.bind(this, view);
        setTopPadding(mRlTitle);
        return view;
    }

    /**
     * The cast holds because initFragment always gives mCustomFragment a CustomerlistFragment.
     */
    @Override
    public void setListener() {
        ((CustomerlistFragment) mCustomFragment).setHasCustomerDataListener(this);
    }

    @Override
    public void bindData() {

    }

    /**
     * Does nothing when target is already current. The first switch commits with
     * commitAllowingStateLoss; later switches use commit, which throws if the state has already
     * been saved.
     */
    public void switchFragment(BasicFragment target, String tag) {
        if (mCurrentFragment != target) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            if (mCurrentFragment == null) {
                //before any fragment was selected.
                if (target.isAdded()) {
                    transaction.show(target).commitAllowingStateLoss();
                } else {
                    transaction.add(R.id.frame_content, target, tag).commitAllowingStateLoss();
                }
            } else {
                if (!target.isAdded()) {
                    transaction.hide(mCurrentFragment)
                            .add(R.id.frame_content, target, tag).commit();
                } else {
                    transaction.hide(mCurrentFragment).show(target).commit();
                }
            }

            mCurrentFragment = target;
        }
    }

    @Override
    public BasePresenter getPresenter() {
        // This fragment has no presenter.
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it runs twice.
        unbinder.unbind();
    }

    @OnClick({R.id.tv_check_in_tab, R.id.tv_customer_tab, R.id.tv_other})
    public void onViewClicked(View view) {
        // Each tab case sets type before setOther, because setOther reads it. resetState then
        // clears both tabs so only the clicked one ends up highlighted.
        switch (view.getId()) {
            case R.id.tv_check_in_tab:
                type = 1;
                setOther();

                resetState();
                switchFragment(mJobFragment, "tab1");
                mTvCheckInTab.setTextSize(18);
                mTvCheckInTab.setTextColor(Color.parseColor("#ffffffff"));
                mTvCheckInTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_tab_arrow);
                break;
            case R.id.tv_customer_tab:
                type = 2;
                setOther();
                resetState();
                switchFragment(mCustomFragment, "tab2");
                mTvCustomerTab.setTextSize(18);
                mTvCustomerTab.setTextColor(Color.parseColor("#ffffffff"));
                mTvCustomerTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_tab_arrow);

                break;
            case R.id.tv_other:
                // For example, with type 2 a press opens the create-customer screen; any other
                // value does nothing.
                switch (type) {
                    case CHECK_IN:
                        CheckInHistoryActivity.start(getContext());
                        break;
                    case CUSTOMER:
                        Intent intent = new Intent(getContext(), CrateCustomerActivity.class);
                        getContext().startActivity(intent);
                        break;
                }
                break;
        }
    }

    /**
     * Check-in makes the button visible with the history label. Customer only changes the label
     * and leaves visibility to isShowScreen.
     */
    private void setOther() {
        switch (type) {
            case CHECK_IN:
                mTvOther.setVisibility(View.VISIBLE);
                mTvOther.setText("历史");
                break;
            case CUSTOMER:
                mTvOther.setText("新建");
                break;
        }
    }

    private void resetState() {
        mTvCheckInTab.setTextSize(14);
        mTvCheckInTab.setTextColor(Color.parseColor("#ffc6ddfc"));
        mTvCheckInTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        mTvCustomerTab.setTextSize(14);
        mTvCustomerTab.setTextColor(Color.parseColor("#ffc6ddfc"));
        mTvCustomerTab.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * Passes the request on only while the customer list is the current child.
     */
    public void cancleSelect() {
        if (mCurrentFragment instanceof CustomerlistFragment) {
            ((CustomerlistFragment) mCurrentFragment).cancleSelect();
        }
    }

    @Override
    public void isShowScreen(boolean hasData) {
        // Reports that arrive during the check-in tab are ignored. On the customer tab, hasData
        // false hides the button and true shows it.
        if (type == 2) {
            if (hasData) {
                mTvOther.setVisibility(View.VISIBLE);
            } else {
                mTvOther.setVisibility(View.GONE);
            }
        }
    }
}
