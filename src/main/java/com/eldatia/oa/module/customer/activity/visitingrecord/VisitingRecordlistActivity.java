/*
 * Shows a paged list of visiting records that can be filtered by status. onCreate inflates the
 * layout and binds views, setListener builds both lists and their listeners, and getPresenter
 * lazily creates the presenter that fetches pages. Resume, pull-to-refresh and picking a status
 * all reset the same state (datas, pageIndex, isnomoredata) before requesting page 0. Results come
 * back through onGetSuccess, which appends rows and decides whether another page may exist, or
 * through onEmptyData. Tapping a row opens the detail activity with that record's id.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.adapter.CustomerTypeAdapter;
import com.eldatia.oa.module.customer.adapter.VisitingRecordAdapter;
import com.eldatia.oa.module.customer.persent.VisitingRecordListPresenter;
import com.eldatia.oa.module.customer.view.IVisitingRecordlistView;
import com.torsanix.model.customer.VisitingRecordBean;
import com.torsanix.model.customer.VisitingRecordlistBean;

import java.util.ArrayList;
import java.util.List;

public class VisitingRecordlistActivity extends BasicActivity implements IVisitingRecordlistView{

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_create_customer)
    TextView tvCreateCustomer;
    @BindView(R.id.llNoNet)
    LinearLayout llNoNet;
    @BindView(R.id.tv_visiting_type)
    TextView tvVisitingType;
    @BindView(R.id.img_updown)
    ImageView imgUpdown;
    @BindView(R.id.rl_visiting_type)
    RelativeLayout rlVisitingType;
    @BindView(R.id.recycleview_visiting_type)
    RecyclerView recycleviewVisitingType;
    private VisitingRecordListPresenter mPresenter;
    private CustomerTypeAdapter customerTypeAdapter;
    /**
     * Shared by reference with visitingRecordAdapter, so it is only ever changed in place and
     * followed by notifyDataSetChanged; assigning a new list would leave the adapter on the old
     * one.
     */
    private List<VisitingRecordBean> datas = new ArrayList<>();
    private VisitingRecordAdapter visitingRecordAdapter;
    /**
     * Index of the next page to request. It starts at 0 and advances only after a full page, so
     * for pages of 10, 10 and 4 items the requests are 0, 1 and 2, and it stays at 2 afterwards.
     */
    private int pageIndex =0;
    /**
     * Once true, load-more only ends with the no-more-data state and sends no request; it is
     * cleared by every reset to page 0.
     */
    private boolean isnomoredata = false;
    /**
     * Labels for the status filter list; the tapped label itself becomes projectStatus and is sent
     * to the presenter.
     */
    private List<String> visitingType = new ArrayList<String>(){
        {
            add("全部状态");
            add("进行中");
            add("已完成");
            add("已关闭");
        }
    };
    /**
     * Empty until a status is picked, and passed unchanged with every page request, including
     * load-more and refresh.
     */
    private String projectStatus ="";
    @Override
    protected void onCreate(Bundle savedInStanceState) {
        super.onCreate(savedInStanceState);
        setContentView(R.layout.activity_visiting_record_list);
        // Binding must follow setContentView, because the views are looked up in the layout it
        // inflates.
        ButterKnife.bind(this);
    }
    @Override
    public void initView() {
        setTitle("拜访进度");

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from the detail
        // screen. It needs visitingRecordAdapter and mPresenter to exist already, as setListener
        // and getPresenter create them.
        isnomoredata =false;
        datas.clear();
        visitingRecordAdapter.notifyDataSetChanged();
        pageIndex = 0;
        mPresenter.getVisitingRecordList(pageIndex,projectStatus);
    }

    @Override
    public void bindData() {}

    @Override
    public void setListener() {
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        visitingRecordAdapter = new VisitingRecordAdapter(datas);
        recycleview.setAdapter(visitingRecordAdapter);
        visitingRecordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VisitingRecordBean item = (VisitingRecordBean) adapter.getItem(position);
                // Skips a tap when the adapter has no item at that position.
                if(item!=null){
                    VisitingRecordDetailActivity.start(VisitingRecordlistActivity.this, item.getId());
                }
            }

        });
        smartRefresh.setEnableRefresh(true);
        smartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The flag is checked here so the last page is not requested again, while the
                // spinner still gets finished.
                if (isnomoredata){
                    smartRefresh.finishLoadMoreWithNoMoreData();
                }else {
                    mPresenter.getVisitingRecordList(pageIndex, projectStatus);

                }
            }
        });
        smartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clearing before the request keeps page 0 from being appended after the old rows.
                datas.clear();
                visitingRecordAdapter.notifyDataSetChanged();
                isnomoredata = false;
                pageIndex =0;
                mPresenter.getVisitingRecordList(pageIndex,projectStatus);
            }
        });

        //初始化拜访状态
        recycleviewVisitingType.setLayoutManager(new LinearLayoutManager(this));
        customerTypeAdapter = new CustomerTypeAdapter(R.layout.item_type,visitingType);
        recycleviewVisitingType.setAdapter(customerTypeAdapter);
        customerTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                customerTypeAdapter.setIsselect(position);
                customerTypeAdapter.notifyDataSetChanged();
                tvVisitingType.setText(visitingType.get(position));
                // Picking position 2 sets projectStatus to the third label and shows that same
                // label in tvVisitingType.
                projectStatus = (String) adapter.getItem(position);
                imgUpdown.setImageResource(R.drawable.customer_arrow_up);
                recycleviewVisitingType.setVisibility(View.GONE);
                datas.clear();
                visitingRecordAdapter.notifyDataSetChanged();
                isnomoredata = false;
                pageIndex = 0;
                // The literal 0 matches pageIndex, which was just reset.
                mPresenter.getVisitingRecordList(0,projectStatus);
            }
        });
    }

    @Override
    public BasePresenter getPresenter() {
        // Created once on first call; later calls return the same presenter, which onResume and
        // the listeners rely on.
        if(mPresenter ==null){
            mPresenter = new VisitingRecordListPresenter(this,this);
        }
        return mPresenter;
    }

    @Override
    public void onGetSuccess(VisitingRecordlistBean bean) {
        List<VisitingRecordBean> list = bean.getList();
        // A null or empty list leaves datas and the placeholder untouched; only a non-empty page
        // hides llNoNet.
        if(list!=null&&list.size()>0){
            llNoNet.setVisibility(View.GONE);
            datas.addAll(list);
            visitingRecordAdapter.notifyDataSetChanged();
        }
        // Guarded because the view fields are null after unbinding, and a reply can still arrive
        // then.
        if(smartRefresh!=null){
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // a page shorter than 10 items is the last one
        if(list==null||list.size()<10){
            isnomoredata = true;
        }else{
            pageIndex++;
        }
    }

    @Override
    public void onEmptyData() {
        if(smartRefresh!=null){
            smartRefresh.finishRefresh();
            smartRefresh.finishLoadMore();
        }
        // The placeholder text is shown only when the first page is empty; for a later page the
        // spinners are finished and pageIndex and isnomoredata are left as they are.
        if(pageIndex ==0){
            llNoNet.setVisibility(View.VISIBLE);
            tvName.setText("您还没有拜访记录呦");
            tvCreateCustomer.setText("");
        }
    }

    public static void start(Context act){
        // Needs only a Context; no extras are passed, so the list always opens unfiltered.
        Intent intent = new Intent(act, VisitingRecordlistActivity.class);
        act.startActivity(intent);
    }


    @OnClick(R.id.rl_visiting_type)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_visiting_type:
                if((recycleviewVisitingType.getVisibility())==View.GONE){
                    imgUpdown.setImageResource(R.drawable.customer_arrow_down);
                    recycleviewVisitingType.setVisibility(View.VISIBLE);
                }else{
                    imgUpdown.setImageResource(R.drawable.customer_arrow_up);
                    recycleviewVisitingType.setVisibility(View.GONE);
                }
                customerTypeAdapter.notifyDataSetChanged();
                break;
        }
    }
}
