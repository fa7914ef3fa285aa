/*
 * Fragment that shows a paged notice list in a pull-to-refresh layout, with an inline category
 * picker above it. The presenter delivers pages through onGetNoticeSuccess or onEmptyData, and
 * categories through onGetNoticeTypeSuccess. The fields pageIndex, isnomoredata, categoryId and
 * isMyfollow are shared by these callbacks and decide what the next refresh or load-more requests:
 * followed notices when isMyfollow is set, otherwise the list for categoryId. Every change of
 * filter goes through reloadFirstPage, which resets paging before it sends the request.
 */
package com.eldatia.oa.module.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration;
import com.eldatia.common.basic_mvp.BasePresenter;
import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.common.utils.UIHelper;
import com.eldatia.oa.R;
import com.eldatia.oa.module.notice.adapter.NoticeAdapter;
import com.eldatia.oa.module.notice.adapter.NoticeTypeAdapter;
import com.eldatia.oa.module.notice.presenter.NoticeListPresenter;
import com.eldatia.oa.module.notice.view.INoticelistView;
import com.torsanix.model.notice.NoticeListBean;
import com.torsanix.model.notice.NoticeTypeBean;
import com.torsanix.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class NoticelistFragment extends BasicFragment implements INoticelistView {


    @BindView(R.id.recycleview)
    RecyclerView noticeRecycleview;
    @BindView(R.id.recycleview_notice_type)
    RecyclerView noticeTypeRecyclerView;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout noticeSmartRefresh;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_create_customer)
    TextView tvOrderHint;
    @BindView(R.id.llNoNet)
    LinearLayout llNoNet;
    @BindView(R.id.tv_screen)
    TextView tvScreen;
    @BindView(R.id.tv_selected)
    TextView tvSelected;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.rl_selected_type)
    RelativeLayout rlSelectedType;
    @BindView(R.id.rl_title)
    RelativeLayout rl_title;

    private List<NoticeListBean.NoticeBean> datas=new ArrayList<>();
    private NoticeAdapter noticeAdapter;
    private NoticeTypeAdapter noticeTypeAdapter;
    private NoticeListPresenter mPresenter;
    /**
     * Index of the next page to request; it advances only after a full page arrives.
     */
    private int pageIndex;
    private String categoryId="";
    private boolean isMyfollow=false;
    /**
     * Row last picked as the category, kept so the dialog can flag it when it is reopened.
     */
    private int isselectposition;
    /**
     * Set once a page returns fewer than 10 items; load-more then just ends in the no-more-data
     * state until reloadFirstPage clears the flag.
     */
    private boolean isnomoredata= false;
    private NoticeTypeDialog noticeTypeDialog;

    private List<NoticeTypeBean> noticeTypeList=new ArrayList<>();

    public static NoticelistFragment newInstance() {
        Bundle bundle = new Bundle();
        NoticelistFragment fragment = new NoticelistFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public View initView() {
        return View.inflate(getContext(), R.layout.activity_notice_list, null);
    }

    @Override
    public void bindData() {
        // Categories are fetched only while the local list is empty, because each successful fetch
        // appends to it and adds an extra entry, so a second fetch would duplicate rows.
        if (noticeTypeList!=null&&noticeTypeList.size()==0){
            mPresenter.getNoticetype();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume restarts from page 0 of the list that is selected.
        reloadFirstPage();
    }

    private void reloadFirstPage() {
        // Clearing the rows and notifying before the request removes stale rows at once; the null
        // check covers a call made before setListener has created the adapter.
        isnomoredata= false;
        datas.clear();
        if (noticeAdapter!=null){
            noticeAdapter.notifyDataSetChanged();
        }
        pageIndex=0;
        // The followed-notices request takes no category, so only the general list passes
        // categoryId.
        if (isMyfollow){
            mPresenter.getMineNoticelist(pageIndex);
        }else {
            mPresenter.getNoticelist(pageIndex,categoryId);
        }
    }

    @Override
    public void setListener() {
        noticeSmartRefresh.setEnableRefresh(true);
        noticeSmartRefresh.setEnableLoadMore(true);
        noticeRecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeAdapter=new NoticeAdapter(datas);
        noticeRecycleview.setAdapter(noticeAdapter);
        noticeRecycleview.addItemDecoration(new SpaceItemDecoration(0, UIHelper.dip2px(5), 0, UIHelper.dip2px(5)));
        noticeSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                reloadFirstPage();
            }
        });
        noticeSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Without this check a short last page would leave pageIndex unchanged, and the
                // same page would be requested again.
                if (isnomoredata){
                    noticeSmartRefresh.finishLoadMoreWithNoMoreData();
                }else {
                    if (isMyfollow){
                        mPresenter.getMineNoticelist(pageIndex);
                    }else {
                        mPresenter.getNoticelist(pageIndex,categoryId);
                    }
                }

            }
        });
        noticeSmartRefresh.setScrollBoundaryDecider(new ScrollBoundaryDecider() {

            @Override
            public boolean canRefresh(View content) {
                // The refresh layout calls these checks; a null list blocks both gestures.
                if (noticeRecycleview == null) {
                    return false;
                }
                // Pull-to-refresh is allowed only while the list is scrolled to its very top.
                return noticeRecycleview.computeVerticalScrollOffset() == 0;
            }

            @Override
            public boolean canLoadMore(View content) {
                if (noticeRecycleview == null) {
                    return false;
                }
                int height = noticeRecycleview.getHeight();
                int range = noticeRecycleview.computeVerticalScrollRange();
                int offset = noticeRecycleview.computeVerticalScrollOffset();
                int extent = noticeRecycleview.computeVerticalScrollExtent();
                // When the view is taller than its content there is nothing to scroll (height
                // 1500, range 900), so load-more is refused.
                if (noticeRecycleview.getHeight() > range) {
                    return false;
                }
                // Otherwise load-more is allowed once the visible window reaches the end: range
                // 2000, offset 1200 and extent 800 give 2000 <= 2000, which is true, while offset
                // 1100 gives false.
                return range <= (offset + extent);
            }
        });

        noticeTypeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeTypeAdapter = new NoticeTypeAdapter(noticeTypeList);
        noticeTypeRecyclerView.setAdapter(noticeTypeAdapter);
        noticeTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                NoticeTypeBean noticeTypeBean = (NoticeTypeBean) adapter.getItem(position);
                if (noticeTypeBean!=null){
                    // Picking a category hides the picker, shows the banner with the chosen name
                    // and restarts paging under the new filter.
                    noticeTypeRecyclerView.setVisibility(View.GONE);
                    isselectposition=position;
                    tvSelected.setText("已经选择分类 : "+noticeTypeBean.getCategoryName());
                    rlSelectedType.setVisibility(View.VISIBLE);
                    // The extra entry added in onGetNoticeTypeSuccess is recognised by its name,
                    // not by an id; it switches to followed notices and leaves categoryId as it
                    // was.
                    if (noticeTypeBean.getCategoryName().equals("我的关注")){
                        isMyfollow=true;
                    }else {
                        isMyfollow=false;
                        categoryId=noticeTypeBean.getId();
                    }
                    reloadFirstPage();

                }
            }
        });

    }

    @Override
    public BasePresenter getPresenter() {
        // Created on the first call and reused afterwards, so every later call returns the same
        // presenter.
        if (mPresenter == null)
            mPresenter = new NoticeListPresenter(getContext(), this);
        return mPresenter;
    }

    @Override
    public void onGetNoticeSuccess(NoticeListBean noticeListBean) {
        // A null bean or an empty page skips all of this, including finishing the refresh and
        // load-more indicators.
        if (noticeListBean!=null&&noticeListBean.getList().size()>0){
            llNoNet.setVisibility(View.GONE);
            datas.addAll(noticeListBean.getList());
            tvScreen.setVisibility(View.VISIBLE);
            if (noticeSmartRefresh!=null){
                noticeSmartRefresh.finishRefresh();
                noticeSmartRefresh.finishLoadMore();
            }

            // A page is treated as full at 10 items: 10 rows move pageIndex from 0 to 1 for the
            // next load-more, while 7 rows leave it at 0 and mark the list as ended.
            if (noticeListBean.getList().size()<10){
                isnomoredata=true;
            }else {
                pageIndex++;

            }
            noticeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onGetNoticeTypeSuccess(List<NoticeTypeBean> noticeTypeBeans) {
        // The server's categories are appended first, then a locally built "我的关注" entry that has
        // only a name set, so it sits after them.
        noticeTypeList.addAll(noticeTypeBeans);
        NoticeTypeBean noticeTypeBean=new NoticeTypeBean();
        noticeTypeBean.setCategoryName("我的关注");
        noticeTypeList.add(noticeTypeBean);
        if (noticeTypeAdapter!=null){
            noticeTypeAdapter.notifyDataSetChanged();
        }
        LogUtil.d("TAG","返回的公告类型是"+noticeTypeList.size()+"个");
    }

    @Override
    public void onEmptyData() {
        // Notifies even though nothing was added, so rows cleared by reloadFirstPage disappear
        // from the screen.
        noticeAdapter.notifyDataSetChanged();
        if (noticeSmartRefresh!=null){
            noticeSmartRefresh.finishRefresh();
            noticeSmartRefresh.finishLoadMore();
        }
        // The empty-state panel appears only when the empty answer is for the first page; with
        // pageIndex 2, an empty page just stops the indicators and keeps the rows already loaded.
        if (pageIndex==0){
            llNoNet.setVisibility(View.VISIBLE);
            tvOrderHint.setVisibility(View.GONE);
            tvName.setText("你还没有公告消息呦~");
        }
    }

    @OnClick({R.id.img_close, R.id.rl_close, R.id.tv_screen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_close:
            case R.id.rl_close:
                rlSelectedType.setVisibility(View.GONE);
                // Closing the banner drops both the category and the followed filter, then reloads
                // page 0 with an empty category id.
                categoryId="";
                isMyfollow=false;
                reloadFirstPage();

                break;
            case R.id.tv_screen:
                // The filter button toggles the inline category list; it does not open the dialog.
                if (noticeTypeRecyclerView.getVisibility()==View.VISIBLE){
                    noticeTypeRecyclerView.setVisibility(View.GONE);
                }else {
                    noticeTypeRecyclerView.setVisibility(View.VISIBLE);
                }


                break;
        }
    }

    private void showChooseTypedialog(){
        if (noticeTypeDialog==null){
            noticeTypeDialog= new NoticeTypeDialog(getContext());
        }
        // The listener is set again on every call; picking a row clears the rows, resets pageIndex
        // to 0, requests that category and closes the dialog.
        noticeTypeDialog.setClickListener(new NoticeTypeDialog.OnItemClickListener() {
            @Override
            public void oncomfirmClick(int position, NoticeTypeBean bean) {
                isselectposition=position;
                rlSelectedType.setVisibility(View.VISIBLE);
                tvSelected.setText("已经选择分类 : "+bean.getCategoryName());
                categoryId=bean.getId();
                datas.clear();
                pageIndex=0;
                mPresenter.getNoticelist(pageIndex,categoryId);
                noticeTypeDialog.dismiss();
            }
        });
        // Rows and the flagged position are pushed to the dialog only once categories have loaded;
        // otherwise it opens with whatever it held before.
        if (noticeTypeList!=null && noticeTypeList.size()>0){
            noticeTypeDialog.setContentList(noticeTypeList);
            noticeTypeDialog.setIsselectposition(isselectposition);
        }
        noticeTypeDialog.show();

    }

    public void cancleSelect() {
        // The first call closes an open category list, and a later call finishes the host
        // activity; requireNonNull throws if the fragment is not attached.
        if (noticeTypeRecyclerView.getVisibility()==View.VISIBLE){
            noticeTypeRecyclerView.setVisibility(View.GONE);
        }else {
            Objects.requireNonNull(getActivity()).finish();
        }

    }
}
