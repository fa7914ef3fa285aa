/*
 * Customer list screen that loads customers page by page from CustomerListPresenter, filtered by a
 * type picked from a drop-down list. The presenter reports back through onGetSuccess, onEmptyData
 * and onGetCustomerTypeSuccess. pageIndex, isnomoredata and datas form the paging state that
 * refresh, type selection and onResume reset before requesting page 0. A page shorter than ten
 * items ends paging, and an empty first page shows the empty-state panel. An optional
 * IHasCustomerData listener is told whether the list has content.
 */
package com.eldatia.oa.module.customer;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.activity.CrateCustomerActivity;
import com.eldatia.oa.module.customer.activity.CustomerDetailActivity;
import com.eldatia.oa.module.customer.activity.visitingrecord.VisitingRecordlistActivity;
import com.eldatia.oa.module.customer.adapter.CustomerAdapter;
import com.eldatia.oa.module.customer.adapter.CustomerTypeAdapter;
import com.eldatia.oa.module.customer.persent.CustomerListPresenter;
import com.eldatia.oa.module.customer.view.ICustomerlistView;
import com.torsanix.model.customer.CreateCustomerBean;
import com.torsanix.model.customer.CustomerlistBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户列表页
 */
public class CustomerlistFragment extends BasicFragment implements ICustomerlistView {

    @BindView(R.id.recycleview)
    RecyclerView customerRecycleview;
    @BindView(R.id.recycleview_customer_type)
    RecyclerView customertypeRecycleview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout customerSmartRefresh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_create_customer)
    TextView tvCreatecustomer;
    @BindView(R.id.llNoNet)
    LinearLayout llNoNet;
    /**
     * Backing list shared with customerAdapter; it is cleared and appended in place, so each
     * change is followed by notifyDataSetChanged.
     */
    private List<CreateCustomerBean> datas = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private CustomerAdapter customerAdapter;
    private CustomerListPresenter mPresenter;
    /**
     * Next page to request, zero-based; advanced only after a full page arrives.
     */
    private int pageIndex;//当前页
    @BindView(R.id.tv_customer_type)
    TextView tvCustomerType;
    @BindView(R.id.img_updown)
    ImageView imgUpdown;
    @BindView(R.id.rl_customer_type)
    RelativeLayout llCustomerType;
    private CustomerTypeAdapter customerTypeAdapter;
    /**
     * Drop-down options; the all-customers label is added first in onGetCustomerTypeSuccess.
     */
    private List<String> customerType = new ArrayList<>();
    /**
     * Filter sent with each list request; empty until the user picks a type, then the picked
     * item's text.
     */
    private String type = "";
    @BindView(R.id.tv_visiting_record)
    TextView tvVisitingRecord;

    private IHasCustomerData listener;
    /**
     * Set when a page returned fewer than ten items; load-more then stops without calling the
     * presenter.
     */
    private boolean isnomoredata = false;



    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.fragment_customer_list, null);
    }

    @Override
    public void bindData() {
        // Types are requested only while the option list is still empty.
        if (customerType != null && customerType.size() == 0){
            mPresenter.getCustomerType();
        }
    }

    @Override
    public void setListener() {
        linearLayoutManager = new LinearLayoutManager(getContext());
        customerRecycleview.setLayoutManager(linearLayoutManager);
        customerAdapter = new CustomerAdapter(datas);
        customerRecycleview.setAdapter(customerAdapter);

        customerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                CreateCustomerBean customerBean = (CreateCustomerBean) adapter.getItem(position);
                // Opens the detail screen with the customer's id under the key customerid; null
                // items are ignored.
                if (customerBean != null){
                    Intent intent = new Intent(getContext(), CustomerDetailActivity.class);
                    intent.putExtra("customerid",customerBean.getId());
                    startActivity(intent);
                }
            }
        });

        customerSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh drops all rows and paging state, then requests page 0 with the
                // current type.
                datas.clear();
                customerAdapter.notifyDataSetChanged();
                isnomoredata = false;
                pageIndex = 0;
                mPresenter.getCustomerlist(pageIndex,type);
            }
        });

        customerSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // After a short page no request is made; the footer just shows the no-more-data
                // state.
                if (isnomoredata) {
                    customerSmartRefresh.finishLoadMoreWithNoMoreData();
                } else {
                    // pageIndex already points at the next page because onGetSuccess advances it.
                    mPresenter.getCustomerlist(pageIndex,type);
                }
            }
        });
        customerSmartRefresh.setScrollBoundaryDecider(new ScrollBoundaryDecider() {
            @Override
            public boolean canRefresh(View content) {
                if (customerRecycleview == null) {
                    return false;
                }
                // Refresh is allowed only when the list is scrolled to its very top.
                return (customerRecycleview.computeVerticalScrollOffset() == 0); // 判断RecyclerView是否到达首位
            }

            @Override
            public boolean canLoadMore(View content) {
                if (customerRecycleview == null) {
                    return false;
                }
                int viewHeight = customerRecycleview.getHeight();
                int contentHeight = customerRecycleview.computeVerticalScrollRange();
                int offset = customerRecycleview.computeVerticalScrollOffset();
                int extent = customerRecycleview.computeVerticalScrollExtent();
                // A list shorter than its own view cannot load more by scrolling.
                if (customerRecycleview.getHeight() > contentHeight) {//如果RecyclerView没有填满
                    return false;
                }
                // Bottom is reached when offset plus visible extent covers the range, e.g. range
                // 2000, extent 800, offset 1200 gives 2000 <= 2000, true.
                return (contentHeight <= (offset + extent));// 判断RecyclerView是否到达底部
            }
        });
        tvCreatecustomer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), CrateCustomerActivity.class);
                getContext().startActivity(intent);
            }
        });
        tvCustomerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showcustomerType();
            }
        });
        tvVisitingRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitingRecordlistActivity.start(getActivity());
            }
        });
        customerSmartRefresh.setEnableRefresh(true);
        customerSmartRefresh.setEnableLoadMore(true);

        customertypeRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        // The type adapter shares the customerType list, so types added later show after a
        // notifyDataSetChanged, which showcustomerType issues on every toggle.
        customerTypeAdapter = new CustomerTypeAdapter(R.layout.item_type,customerType);
        customertypeRecycleview.setAdapter(customerTypeAdapter);
        customerTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the picked row, shows its label, makes it the filter, collapses the list
                // and reloads from page 0.
                customerTypeAdapter.setIsselect(position);
                customerTypeAdapter.notifyDataSetChanged();
                tvCustomerType.setText(customerType.get(position));
                type = (String) adapter.getItem(position);
                imgUpdown.setImageResource(R.drawable.customer_arrow_up);
                customertypeRecycleview.setVisibility(View.GONE);
                datas.clear();
                customerAdapter.notifyDataSetChanged();
                isnomoredata = false;
                pageIndex = 0;
                mPresenter.getCustomerlist(0,type);
            }
        });
    }

    private void showcustomerType() {
        // Toggles the drop-down and flips the arrow: down while open, up while closed.
        if (customertypeRecycleview.getVisibility() == View.GONE){
            imgUpdown.setImageResource(R.drawable.customer_arrow_down);
            customertypeRecycleview.setVisibility(View.VISIBLE);
        }else {
            imgUpdown.setImageResource(R.drawable.customer_arrow_up);
            customertypeRecycleview.setVisibility(View.GONE);
        }
        customerTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from page 0, so the list is rebuilt each time the fragment comes
        // back.
        isnomoredata = false;
        datas.clear();
        customerAdapter.notifyDataSetChanged();
        pageIndex = 0;
        mPresenter.getCustomerlist(pageIndex,type);
    }

    @Override
    public BasePresenter getPresenter() {
        // mPresenter is assigned only here, so the other methods rely on getPresenter having run
        // before them.
        if(mPresenter == null){
            mPresenter = new CustomerListPresenter(getContext(),this);
        }
        return mPresenter;
    }

    @Override
    public void onGetSuccess(CustomerlistBean data) {
        // Only a non-empty page updates the list and paging state.
        if (data != null && data.getList().size() > 0){
            if (listener != null){
                listener.isShowScreen(true);
            }
            // Appends rather than replaces; callers clear datas first when starting over.
            datas.addAll((data.getList()));
            llNoNet.setVisibility(View.GONE);
            customerAdapter.notifyDataSetChanged();
            if (customerSmartRefresh != null) {
                customerSmartRefresh.finishRefresh();
                customerSmartRefresh.finishLoadMore();
            }
            // Ten is the page size assumed: 10 items move pageIndex from 0 to 1, then a page of 4
            // marks the end and leaves pageIndex at 1.
            if (data.getList().size() < 10){
                isnomoredata = true;
            }else {
                pageIndex++;
            }
        }
    }

    @Override
    public void onEmptyData() {
        // The view can be null once the bindings are cleared, hence the check.
        if (customerSmartRefresh != null){
            customerSmartRefresh.finishRefresh();
            customerSmartRefresh.finishLoadMore();
        }
        if (listener != null){
            listener.isShowScreen(false);
        }
        // The empty panel appears only when the very first page is empty; an empty later page
        // keeps the loaded rows.
        if (pageIndex == 0){
            llNoNet.setVisibility(View.VISIBLE);
            // The message embeds the current type, which is empty before any selection.
            tvName.setText("您还没有"+type+"信息哦~");
            tvCreatecustomer.setText("+创建客户");
        }
    }

    @Override
    public void onGetCustomerTypeSuccess(ArrayList<String> data) {
        // The all-customers entry goes first and is added even when the server list is null or
        // empty.
        customerType.add("全部客户");
        if (data != null && data.size() > 0){
            customerType.addAll(data);
        }
    }

    public static CustomerlistFragment newInstance(){
        CustomerlistFragment customerlistFragment = new CustomerlistFragment();
        return customerlistFragment;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Closes the type drop-down if open; the arrow icon is left as it is.
     */
    public void cancleSelect() {
        if (customertypeRecycleview.getVisibility() == View.VISIBLE){
            customertypeRecycleview.setVisibility(View.GONE);
        }
    }

    /**
     * Optional; when unset the fragment skips the notifications.
     */
    public void setHasCustomerDataListener(IHasCustomerData listener){
        this.listener = listener;
    }
    /**
     * Called with true on each non-empty page and false whenever onEmptyData runs.
     */
    public interface IHasCustomerData{

        /**
         * 客户列表是否为空
         * @param isShow
         */
        void isShowScreen(boolean isShow);
    }

}
