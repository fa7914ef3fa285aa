/*
 * Screen for starting a new approval: approval processes are listed in a two-column grid, grouped
 * under type titles, and a hidden type filter list is toggled from the 筛选 button in the title bar.
 * For a given type id, the presenter loads two grouped lists: the often-used processes and the
 * full list. Both callbacks flatten their groups into the shared datalist as title entries with
 * process children. Often-used groups go to the front and full groups to the end, so the order
 * holds whichever response arrives first. Picking a type clears datalist and reloads both lists
 * for that type's id.
 */
package com.eldatia.oa.module.approval.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicActivity;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.approval.adapter.ApprocalListAdapter;
import com.eldatia.oa.module.approval.adapter.ApprocalTypeAdapter;
import com.eldatia.oa.module.approval.adapter.SubTitleEntity;
import com.eldatia.oa.module.approval.adapter.TitleEntity;
import com.eldatia.oa.module.approval.persent.ApprocalListPresenter;
import com.eldatia.oa.module.approval.view.IApprocallistView;
import com.eldatia.oa.module.location_up.widget.GridSpaceItemDecoration;
import com.torsanix.model.approcal.ApprocalListBean;
import com.torsanix.model.approcal.ApprocalTypeBean;

import java.util.ArrayList;
import java.util.List;

public class ApprocalListActivity extends BasicActivity implements IApprocallistView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    private ApprocalListAdapter mAdapter;
    /**
     * Shared by both presenter callbacks and the filter; it is cleared only when a type is picked.
     */
    private List<MultiItemEntity> datalist = new ArrayList<>();
    private ApprocalListPresenter mPresenter;

    public static void startMe(Context context) {
        Intent intent = new Intent(context, ApprocalListActivity.class);

        context.startActivity(intent);
    }

    @BindView(R.id.forgetZhifu)
    TextView forgetZhifu;
    @BindView(R.id.recycleview_approcal_type)
    RecyclerView recycleviewApprocalType;

    private ApprocalTypeAdapter approcalTypeAdapter;
    private List<ApprocalTypeBean> approcalTypelist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_approcal_list);
        ButterKnife.bind(this);
    }

    @Override
    public void initView() {
        setTitle("新建审批");
        forgetZhifu.setVisibility(View.VISIBLE);
        forgetZhifu.setText("筛选");


    }

    @Override
    public void bindData() {
        // An empty id asks for all types, the same id the 全部 filter entry carries.
        mPresenter.getApprovalProcessOftenList("");
        mPresenter.getApprocalList("");
    }

    @Override
    public void setListener() {
        mAdapter = new ApprocalListAdapter(datalist);
        recycleview.setAdapter(mAdapter);
        GridLayoutManager manager = new GridLayoutManager(this, 2);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take one of the two columns; every other type spans both,
                // so type-1 items sit two to a row beneath full-width rows.
                return mAdapter.getItemViewType(position) == 1 ? 1 : manager.getSpanCount();
            }
        });
        recycleview.setLayoutManager(manager);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(UIHelper.dip2px(15.0F),
            UIHelper.dip2px(15.0F));
        recycleview.addItemDecoration(decoration);


        recycleviewApprocalType.setLayoutManager(new LinearLayoutManager(this));
        approcalTypeAdapter = new ApprocalTypeAdapter(approcalTypelist);
        recycleviewApprocalType.setAdapter(approcalTypeAdapter);
        approcalTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApprocalTypeBean typeBean = (ApprocalTypeBean) adapter.getItem(position);
                // The picked row is marked and the panel closed before the reload. The list is
                // emptied first, so the two new responses do not add to the old groups.
                approcalTypeAdapter.setIsselectposition(position);
                approcalTypeAdapter.notifyDataSetChanged();
                recycleviewApprocalType.setVisibility(View.GONE);
                if (typeBean != null) {
                    datalist.clear();
                    mAdapter.notifyDataSetChanged();
                    mPresenter.getApprovalProcessOftenList(typeBean.getId());
                    mPresenter.getApprocalList(typeBean.getId());
                }
            }
        });

    }

    @Override
    public void onEmptyData() {

    }

    /**
     * Creates the presenter on the first call and returns that same instance afterwards;
     * mPresenter stays null until then.
     */
    @Override
    public BasePresenter getPresenter() {

        if (mPresenter == null) {
            mPresenter = new ApprocalListPresenter(this, this);
        }
        return mPresenter;
    }

    @Override
    public void onGetApprocallistSuccess(List<ApprocalListBean.DataBean> list) {

        // Each group becomes one title entry holding one child per process (name and id), appended
        // in server order. expandAll makes the children show as their own rows.
        for (int i = 0; i < list.size(); i++) {
            TitleEntity one = new TitleEntity(list.get(i).getTypeName());

            for (int j = 0; j < list.get(i).getList().size(); j++) {
                one.addSubItem(new SubTitleEntity(list.get(i).getList().get(j).getProcessName(),
                    list.get(i).getList().get(j).getId()));
            }

            this.datalist.add(one);
        }
        mAdapter.expandAll();
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onGetApprocalProcessOftenlistSuccess(List<ApprocalListBean.DataBean> list) {
        // Groups with no processes are skipped. Each kept group is inserted at index 0, so the
        // groups end up reversed above the full list: groups A then B appear as B, A.
        for (int i = 0; i < list.size(); i++) {
            TitleEntity one = new TitleEntity(list.get(i).getTypeName());

            if (list.get(i).getList().size() > 0) {
                for (int j = 0; j < list.get(i).getList().size(); j++) {
                    one.addSubItem(new SubTitleEntity(list.get(i).getList().get(j).getProcessName(),
                        list.get(i).getList().get(j).getId()));
                }
                this.datalist.add(0, one);
            }

        }
        mAdapter.expandAll();
        mAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.forgetZhifu)
    public void onViewClicked() {
        // Types are fetched only while the list is empty, i.e. until the first successful
        // response. The panel toggles at once, without waiting for that fetch.
        if (approcalTypelist.size() == 0) {
            mPresenter.getApprocalTypeList();
        }


        if (recycleviewApprocalType.getVisibility() == View.VISIBLE) {
            recycleviewApprocalType.setVisibility(View.GONE);
        } else {
            recycleviewApprocalType.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onGetTypelistSuccess(List<ApprocalTypeBean> list) {
        // A "全部" entry with an empty id goes first, ahead of the server types. Each success
        // replaces the list, so an overlapping fetch leaves no duplicate entries.
        approcalTypelist.clear();
        ApprocalTypeBean allbean = new ApprocalTypeBean();
        allbean.setId("");
        allbean.setTypeName("全部");
        approcalTypelist.add(allbean);
        approcalTypelist.addAll(list);
        approcalTypeAdapter.notifyDataSetChanged();

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with the filter panel open only closes the panel; otherwise back is handled as
        // usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (recycleviewApprocalType.getVisibility() == View.VISIBLE) {
                recycleviewApprocalType.setVisibility(View.GONE);
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }
}
