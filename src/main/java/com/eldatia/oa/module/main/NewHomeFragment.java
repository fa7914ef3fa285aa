/*
 * Builds the home screen: a banner of three local images that pages by itself, badge counters for
 * pending items, and a grid of entries that each open another screen. initView inflates the layout
 * and binds the views. bindData then starts the banner and asks the presenter for enum data (only
 * when the cache is empty) and for tenant info. The presenter, created lazily by getPresenter,
 * reports back through the IHomeView callbacks: onGetdonetoday fills the badges, and
 * onShowMultipleTenantView and onHideMultipleTenantView manage the tenant picker. onDestroyView
 * closes the picker and clears the bindings, which leaves the badge TextViews null; that is why
 * onGetdonetoday checks each one.
 */
package com.eldatia.oa.module.main;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ToxicBakery.viewpager.transforms.ForegroundToBackgroundTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.Holder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.databases.business.EnumCacheOperation;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.contact.ui.AddressListActivity;
import com.eldatia.oa.module.log_report.daily_report.DailyReportActivity;
import com.eldatia.oa.module.log_report.month_report.MonthReportActivity;
import com.eldatia.oa.module.log_report.week_report.WeekReportActivity;
import com.eldatia.oa.module.main.activity.ChooseTenantDialog;
import com.eldatia.oa.module.main.activity.ContainerActivity;
import com.eldatia.oa.module.main.presenter.HomePresenter;
import com.eldatia.oa.module.main.view.IHomeView;
import com.eldatia.oa.module.question.QuestionActivity;
import com.eldatia.oa.module.train.TrainListActivity;
import com.eldatia.oa.reactnative.ReactNativeMainActivity;
import com.torsanix.model.approcal.NoticeCountBean;
import com.torsanix.model.user_entity.UserTenantBean;

import java.util.ArrayList;
import java.util.List;

public class NewHomeFragment extends BasicFragment implements IHomeView {
    /**
     * Handle returned by ButterKnife.bind in initView. Unbinding it in onDestroyView sets the
     * bound view fields back to null.
     */
    Unbinder unbinder;
    //上面轮播图
    @BindView(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.ll_check_in)
    LinearLayout llCheckIn;
    @BindView(R.id.ll_customer_data)
    LinearLayout llCustomerData;
    @BindView(R.id.ll_leave)
    LinearLayout llLeave;
    @BindView(R.id.tv_todo_num)
    TextView tvTodoNum;
    @BindView(R.id.tv_myapply_num)
    TextView tvMyapplyNum;
    @BindView(R.id.tv_trainingNumber)
    TextView tvTrainingNumber;
    @BindView(R.id.tv_question_number)
    TextView tvQuestionNumber;
    @BindView(R.id.tv_copy_num)
    TextView tvCopyNum;
    /**
     * Not annotated, so the binder never assigns it; initView looks it up by hand. Its click is
     * still routed to onViewClicked through the ll_Archive id.
     */
    private LinearLayout ll_Archive;
    @BindView(R.id.ll_document_center)
    LinearLayout ll_document_center;
    @BindView(R.id.ll_xqc)
    LinearLayout ll_xqc;
    /**
     * Assigned only in getPresenter, so bindData, onResume and the dialog listeners depend on
     * getPresenter having run before them.
     */
    private HomePresenter mPresenter;

    /**
     * Drawable resource ids for the banner, shown in this order. LocalImageHolderView.UpdateUI
     * receives one of them as its data.
     */
    private ArrayList<Integer> mBannerList = new ArrayList<Integer>() {{
        add(R.drawable.banner1);
        add(R.drawable.banner2);
        add(R.drawable.banner3);
    }};

    public NewHomeFragment() {
    }

    /**
     * 在此方法里面写初始化view的代码,如果view里面有其它子控件，也在这初始化。这个方法里面不宜写太多代码。只用于初始化view。
     */
    @Override
    public View initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_new_home, null);
        // Must run after inflation because ButterKnife looks the annotated ids up inside this view
        // and wires the click handlers there. The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        ll_Archive = view.findViewById(R.id.ll_Archive);

        return view;
    }

    /**
     * 在此方法里面写绑定数据以及逻辑代码。
     */
    @Override
    public void bindData() {

        // Page changes animate over 1500 ms and startTurning sets the auto-advance interval to
        // 2000 ms. The page indicator is hidden, and setPages builds its holders through the
        // LocalImageHolderView constructor reference.
        convenientBanner.setScrollDuration(1500);
        convenientBanner.setPageTransformer(new ForegroundToBackgroundTransformer());
        convenientBanner.setPointViewVisible(false);
        convenientBanner.setPages(LocalImageHolderView::new, mBannerList);
        convenientBanner.setCanLoop(false);
        convenientBanner.startTurning(2000);

        // Enum values are fetched only when the shared cache has none, so later visits reuse what
        // an earlier fetch stored.
        if (EnumCacheOperation.getInstance().getEnumValue() == null) {
            mPresenter.getEnumValue();
        }
        mPresenter.queryTenantInfo();
    }

    @Override
    public void setListener() {

    }

    /**
     * Takes no arguments, so the fragment carries no argument bundle.
     */
    public static NewHomeFragment newInstance() {
        NewHomeFragment fragment = new NewHomeFragment();
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the counts are requested again whenever the
        // user returns to this screen.
        mPresenter.getTodayCount();
    }

    @Override
    public BasePresenter getPresenter() {
        // Lazy creation keeps one presenter for the fragment's life, built with this fragment as
        // its IHomeView.
        if (mPresenter == null) {
            mPresenter = new HomePresenter(getContext(), this);
        }
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        // The picker is dismissed before unbind clears the view fields.
        onHideMultipleTenantView();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * One handler serves all 16 entries by switching on the clicked view's id. Entries that open
     * ReactNativeMainActivity differ only in the "pageName" extra, which selects the page to show.
     * The rest call each activity's own start method, and for those the Intent built here is not
     * used.
     */
    @OnClick({R.id.ll_check_in, R.id.ll_customer_data, R.id.ll_leave, R.id.ll_document_center, R.id.ll_xqc, R.id.ll_addapply, R.id.ll_wait, R.id.ll_already, R.id.ll_copy, R.id.ll_my_apply, R.id.ll_train, R.id.ll_question, R.id.ll_daily_report, R.id.ll_week_report, R.id.ll_month_report, R.id.ll_Archive})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_check_in: //考勤打卡 - react
                intent.putExtra("pageName", "PunchAttendancePage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_customer_data: //客户资料
                ContainerActivity.start(getActivity(), 2);
                break;
            case R.id.ll_leave: //请假
                // requireActivity throws if the fragment is not attached, whereas the getActivity
                // calls in the other cases pass null on instead.
                AddressListActivity.Companion.startMe(requireActivity(), 0);
                break;
            case R.id.ll_document_center: //文档中心
                intent.putExtra("pageName", "DocumentMainList");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_xqc:
                //需求池
                intent.putExtra("pageName", "DemandPoolMainListPage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_addapply: //新建审批 - react
                intent.putExtra("pageName", "NewApprovalListPage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_wait: //审批 - react
                intent.putExtra("pageName", "WaitingMeApprovalPage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_already: //已办
                intent.putExtra("pageName", "CompletedApprovalPage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_copy: //抄送
                intent.putExtra("pageName", "CopyForMePage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_my_apply: //我的申请
                intent.putExtra("pageName", "MyApplyPage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_train:
                TrainListActivity.Companion.startMe(requireActivity());
                break;
            case R.id.ll_question:
                QuestionActivity.Companion.startMe(requireActivity());
                break;
            case R.id.ll_daily_report: //日报
                DailyReportActivity.startMe(getActivity());
                break;
            case R.id.ll_week_report: //周报
                WeekReportActivity.startMe(getActivity());
                break;
            case R.id.ll_month_report: //月报
                MonthReportActivity.startMe(getActivity());
                break;
            case R.id.ll_Archive: //档案
                intent.putExtra("pageName", "ArchivePage");
                intent.setClass(getActivity(), ReactNativeMainActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Applies one rule to five counters. Zero hides the badge with INVISIBLE, which keeps its
     * space in the layout; any other value, negative included, shows the badge with the number as
     * text. For example, a FqApprovalNumber of 3 makes tvMyapplyNum visible with "3", and a later
     * 0 hides it again. Counts map to badges as follows: Fq goes to my-apply, Cs to copy, Dw to
     * to-do, and training and questionnaire each go to their own badge. The null checks cover
     * results that arrive after onDestroyView has cleared the bound views.
     */
    @Override
    public void onGetdonetoday(NoticeCountBean bean) {
        if (bean.getFqApprovalNumber() == 0) {
            if (tvMyapplyNum != null) {
                tvMyapplyNum.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvMyapplyNum != null) {
                tvMyapplyNum.setVisibility(View.VISIBLE);
                tvMyapplyNum.setText(String.valueOf(bean.getFqApprovalNumber()));
            }
        }
        if (bean.getCsApprovalNumber() == 0) {
            if (tvCopyNum != null) {
                tvCopyNum.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvCopyNum != null) {
                tvCopyNum.setVisibility(View.VISIBLE);
                tvCopyNum.setText(String.valueOf(bean.getCsApprovalNumber()));
            }
        }
        if (bean.getDwApprovalNumber() == 0) {
            if (tvTodoNum != null) {
                tvTodoNum.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvTodoNum != null) {
                tvTodoNum.setVisibility(View.VISIBLE);
                tvTodoNum.setText(String.valueOf(bean.getDwApprovalNumber()));
            }
        }
        if (bean.getTrainingNumber() == 0) {
            if (tvTrainingNumber != null) {
                tvTrainingNumber.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvTrainingNumber != null) {
                tvTrainingNumber.setVisibility(View.VISIBLE);
                tvTrainingNumber.setText(String.valueOf(bean.getTrainingNumber()));

            }
        }
        if (bean.getQuestionnaireNumber() == 0) {
            if (tvQuestionNumber != null) {
                tvQuestionNumber.setVisibility(View.INVISIBLE);
            }
        } else {
            if (tvQuestionNumber != null) {
                tvQuestionNumber.setVisibility(View.VISIBLE);
                tvQuestionNumber.setText(String.valueOf(bean.getQuestionnaireNumber()));
            }
        }
    }

    /**
     * Kept so onHideMultipleTenantView, and through it onDestroyView, can dismiss the picker that
     * is on screen.
     */
    private ChooseTenantDialog chooseTenantDialog;

    @Override
    public void onShowMultipleTenantView(List<UserTenantBean> userTenantList, int size) {
        // A new dialog is made on each call after any earlier one is dismissed, so the field
        // always holds the only one showing.
        onHideMultipleTenantView();
        chooseTenantDialog = new ChooseTenantDialog(getActivity());
        chooseTenantDialog.setTenantList(userTenantList);
        // Picking a tenant only asks the presenter to cache it, and the single button asks it to
        // exchange tenant. Neither listener closes the dialog here.
        chooseTenantDialog.setOnItemSelectListener(new ChooseTenantDialog.OnOkListener() {
            @Override
            public void onSelected(UserTenantBean bean, int position) {
                mPresenter.cacheTenant(bean);
            }
        });
        chooseTenantDialog.setOnSingleBtnListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.exchangeTenant();
            }
        });
        chooseTenantDialog.show();

    }

    @Override
    public void onHideMultipleTenantView() {
        // Does nothing when no picker was ever made or it is already closed, so onDestroyView can
        // call it unconditionally.
        if (chooseTenantDialog != null && chooseTenantDialog.isShowing()) {
            chooseTenantDialog.dismiss();
        }
    }

    /**
     * Inner, non-static class, so each holder keeps a reference to the fragment. UpdateUI uses the
     * imageView field set by createView, so createView must run first on the same holder.
     */
    class LocalImageHolderView implements Holder<Integer> {
        private SimpleDraweeView imageView;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_localimage, null);
            imageView = view.findViewById(R.id.ivPost);

            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            // Rounding is reapplied on each update. The hierarchy's rounding params get a 6 dp
            // corner radius converted to pixels, and are set back so the hierarchy uses them.
            GenericDraweeHierarchy hierarchy = imageView.getHierarchy();
            RoundingParams roundingParams = hierarchy.getRoundingParams();
            roundingParams.setCornersRadius(UIHelper.dip2px(6.0F));
            hierarchy.setRoundingParams(roundingParams);
            // data is a drawable resource id from mBannerList, loaded as a local resource.
            imageView.setActualImageResource(data);
        }
    }
}
