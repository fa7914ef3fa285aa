/*
 * Shows one visiting record, loaded by the id in the start intent, across two tabs: the record
 * details and its schedule entries in a list. Each onResume requests both the record and the
 * schedule list again. The view callbacks fill the detail views and append to the list that backs
 * the adapter. flag selects the visible tab, and setvisiable applies it together with the matching
 * edit action. onResume uses mPresenter and scudleAdapter, so getPresenter and setListener must
 * have run before it.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.activity.CoustomerAdressMapActivity;
import com.eldatia.oa.module.customer.adapter.ScudleAdapter;
import com.eldatia.oa.module.customer.persent.GetVisitingRecordInfoPresenter;
import com.eldatia.oa.module.customer.view.IGetVisitingRecordInfoView;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.model.customer.ScudleBean;
import com.torsanix.model.customer.VisitingRecordBean;
import com.torsanix.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 拜访信息详情
 */
public class VisitingRecordDetailActivity extends BasicActivity implements IGetVisitingRecordInfoView {

    @BindView(R.id.tv_visiting)
    TextView tvVisiting;
    @BindView(R.id.view_visiting)
    View viewVisiting;
    @BindView(R.id.rl_visiting)
    RelativeLayout rlVisiting;
    @BindView(R.id.tv_schedule)
    TextView tvSchedule;
    @BindView(R.id.view_schedule)
    View viewSchedule;
    @BindView(R.id.rl_schedule)
    RelativeLayout rlSchedule;
    @BindView(R.id.schedule_recycleview)
    RecyclerView scheduleRecycleview;
    @BindView(R.id.ll_visiting_data)
    LinearLayout llVisitingdata;
    @BindView(R.id.tv_visiting_status)
    TextView tvVisitingStatus;
    @BindView(R.id.tv_customer_name)
    TextView tvCustomerName;
    @BindView(R.id.tv_visiting_name)
    TextView tvVisitingName;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_customer_adress)
    TextView tvCustomerAdress;
    @BindView(R.id.tv_visiting_time)
    TextView tvVisitingTime;
    @BindView(R.id.ll_customer_name)
    CustomTextViewLayout llCustomerName;
    @BindView(R.id.ll_visiting_name)
    CustomTextViewLayout llVisitingName;
    @BindView(R.id.ll_visiting_result)
    CustomTextViewLayout llVisitingResult;
    @BindView(R.id.ll_visiting_time)
    CustomTextViewLayout llVisitingTime;
    @BindView(R.id.tv_select_map)
    TextView tvSelectMap;
    @BindView(R.id.rl_select_map)
    RelativeLayout rlSelectMap;
    @BindView(R.id.ll_top)
    LinearLayout llTop;
    @BindView(R.id.tv_update_visiting)
    TextView tvUpdatevisiting;
    @BindView(R.id.tv_update_schedule)
    TextView tvUpdateSchedule;
    /**
     * Created lazily in getPresenter and used for both loading requests.
     */
    private GetVisitingRecordInfoPresenter mPresenter;
    private VisitingRecordBean visitingRecordBean;
    private ScudleAdapter scudleAdapter;
    /**
     * The same list object is handed to the adapter, so it must be changed in place and followed
     * by notifyDataSetChanged.
     */
    private List<ScudleBean> datalist = new ArrayList<>();
    private int flag = 0;//0是显示拜访信息，1显示上传信息
    private String id;

    /**
     * The id is the only input; onResume reads it back under the same key.
     */
    public static void start(Context context, String id) {
        Intent intent = new Intent(context, VisitingRecordDetailActivity.class);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_detial);
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // An empty or missing id skips all loading, leaving the views as they were.
        id = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(id)) {
            mPresenter.getVisitingInfo(id);
            // The old entries are cleared before a new fetch because onGetcommentrecordSuccess
            // appends; without this, each return to the screen would repeat the list.
            datalist.clear();
            scudleAdapter.notifyDataSetChanged();
            mPresenter.getScudleList(id);
        }
    }

    @Override
    public void initView() {
        setTitle("拜访详情");
        flag = 0;
        // Starts on the details tab.
        setvisiable();
    }

    @Override
    public void bindData() {

    }

    @Override
    public void setListener() {
        scheduleRecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter holds datalist rather than a copy, which is why later updates only need a
        // notify.
        scudleAdapter = new ScudleAdapter(datalist);
        scheduleRecycleview.setAdapter(scudleAdapter);
        scheduleRecycleview.addItemDecoration(new SpaceItemDecoration(0, UIHelper.dip2px(10.0F), 0, UIHelper.dip2px(10.0F)));
        scudleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

    }

    @Override
    public BasePresenter getPresenter() {
        if (mPresenter == null) {
            mPresenter = new GetVisitingRecordInfoPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onVisitingRecordInfoSuccess(VisitingRecordBean visitingRecordBean) {
        this.visitingRecordBean = visitingRecordBean;
        // A null result leaves whatever was displayed before.
        if (this.visitingRecordBean != null) {
            LogUtil.d("TAG", "数据是" + this.visitingRecordBean.toString());
            setVisitingData();
        }
    }

    @Override
    public void onGetcommentrecordSuccess(List<ScudleBean> list) {
        // A null list adds nothing; entries are appended after those already present.
        if (list != null) {
            datalist.addAll(list);
            scudleAdapter.notifyDataSetChanged();
        }
    }

    private void setVisitingData() {

        tvCustomerName.setText(visitingRecordBean.getCustomerName());
        tvVisitingName.setText(visitingRecordBean.getProjectName());
        tvUserName.setText(visitingRecordBean.getRealName());
        tvCustomerAdress.setText(visitingRecordBean.getAddress());
        tvVisitingTime.setText(visitingRecordBean.getCreateTime());
        // Status codes 0, 1 and 2 each get their own label and color; any other value leaves the
        // status text unchanged.
        if (visitingRecordBean.getProjectStatus() == 0) {
            tvVisitingStatus.setTextColor(Color.parseColor("#f6913f"));
            tvVisitingStatus.setText("跟进中");
        } else if (visitingRecordBean.getProjectStatus() == 1) {
            tvVisitingStatus.setTextColor(Color.parseColor("#4692f6"));
            tvVisitingStatus.setText("已完成");
        } else if (visitingRecordBean.getProjectStatus() == 2) {
            tvVisitingStatus.setTextColor(Color.parseColor("#999999"));
            tvVisitingStatus.setText("已关闭");
        }
        llCustomerName.getTextView2().setText(visitingRecordBean.getCustomerName());
        llVisitingName.getTextView2().setText(visitingRecordBean.getProjectName());
        llVisitingResult.getTextView2().setText(visitingRecordBean.getResult());
        llVisitingTime.getTextView2().setText(visitingRecordBean.getVisitTime());
        // The address appears both in the header and on the map row.
        tvSelectMap.setText(visitingRecordBean.getAddress());
    }

    @OnClick({R.id.rl_visiting, R.id.rl_schedule, R.id.rl_select_map, R.id.tv_update_visiting, R.id.tv_update_schedule})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_visiting:
                flag = 0;
                setvisiable();
                break;
            case R.id.rl_schedule:
                flag = 1;
                setvisiable();
                break;
            case R.id.rl_select_map:
                if (visitingRecordBean != null) {
                    // Copies only latitude, longitude, address and area code from the record's
                    // position into the bean the map screen takes.
                    CreateCustomerBean.PositionBean positionBean = new CreateCustomerBean.PositionBean();
                    positionBean.setLatitude(visitingRecordBean.getPosition().getLatitude());
                    positionBean.setLongitude(visitingRecordBean.getPosition().getLongitude());
                    positionBean.setAddress(visitingRecordBean.getPosition().getAddress());
                    positionBean.setAdCode(visitingRecordBean.getPosition().getAdCode());
                    CoustomerAdressMapActivity.startme(this, positionBean);
                }
                break;
            // Opens the record editor; the data shown here is refreshed by the next onResume.
            case R.id.tv_update_visiting://编辑拜访
                if (visitingRecordBean != null) {
                    ChangeVisitingRecordActivity.startme(this, visitingRecordBean);
                }
                break;
            case R.id.tv_update_schedule://修改上传进度
                if (visitingRecordBean != null) {
                    // Opens the progress screen with this record; the schedule list reloads on
                    // return through onResume.
                    ScheduleAvtivity.startme(this, visitingRecordBean);
                }
                break;
        }
    }

    /**
     * 控制拜访或是上传信息控件显示
     */
    public void setvisiable() {
        // Any flag other than 0 shows the schedule tab: its list, underline, highlighted title and
        // progress action, while the details, their underline and the edit action are hidden.
        if (flag == 0) {
            llVisitingdata.setVisibility(View.VISIBLE);
            viewVisiting.setVisibility(View.VISIBLE);
            tvVisiting.setTextColor(Color.parseColor("#4692f6"));
            scheduleRecycleview.setVisibility(View.GONE);
            tvSchedule.setTextColor(Color.parseColor("#666666"));
            viewSchedule.setVisibility(View.GONE);
            tvUpdatevisiting.setVisibility(View.VISIBLE);
            tvUpdateSchedule.setVisibility(View.GONE);
        } else {
            llVisitingdata.setVisibility(View.GONE);
            viewVisiting.setVisibility(View.GONE);
            tvVisiting.setTextColor(Color.parseColor("#666666"));
            scheduleRecycleview.setVisibility(View.VISIBLE);
            tvSchedule.setTextColor(Color.parseColor("#4692f6"));
            viewSchedule.setVisibility(View.VISIBLE);
            tvUpdateSchedule.setVisibility(View.VISIBLE);
            tvUpdatevisiting.setVisibility(View.GONE);
        }
    }
}
