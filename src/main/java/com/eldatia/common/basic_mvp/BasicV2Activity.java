/*
 * Activity base for paged lists built on SmartRefreshLayout and BaseQuickAdapter. The refresh and
 * load-more callbacks end the pull gesture and hand the page to setData. setData replaces or
 * appends adapter data and uses the page size to decide whether more pages may follow.
 */
package com.eldatia.common.basic_mvp;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.common.R;

import java.util.List;

public abstract class BasicV2Activity extends BasicActivity implements IBaseView,
        IBaseV2View, View.OnClickListener {


    /**
     * 刷新数据失败页面
     */
    protected void refreshFailCall(SmartRefreshLayout mPullToRefreshRecyclerView, BaseQuickAdapter mQuickAdapter) {
        // Ends the refresh gesture and turns load-more back on, leaving the current data as it
        // was.
        mPullToRefreshRecyclerView.finishRefresh();
        mQuickAdapter.setEnableLoadMore(true);
    }


    /**
     * 刷新数据成功页面
     */
    protected void refreshSuccess(SmartRefreshLayout mPullToRefreshRecyclerView, BaseQuickAdapter mQuickAdapter, List<?> list, int status, int pageSize) {
        mPullToRefreshRecyclerView.finishRefresh();
        // status is not used here; the page always replaces the data.
        setData(true, list, mPullToRefreshRecyclerView, mQuickAdapter, pageSize);
        mQuickAdapter.setEnableLoadMore(true);
    }


    /**
     * 加载数据成功回调
     *
     */
    protected void loadMoreSuccessCall(int status, List<?> list, SmartRefreshLayout mPullToRefreshRecyclerView, BaseQuickAdapter mQuickAdapter, int pageSize) {
        //status == 0则是刷新
        setData(status == 0, list, mPullToRefreshRecyclerView, mQuickAdapter, pageSize);
    }


    /**
     * 加载数据失败回调
     */
    protected void loadMoreFailCall(BaseQuickAdapter mQuickAdapter) {
        mQuickAdapter.loadMoreFail();
    }

    /**
     * 下拉刷新设配器必须使用{@link BaseQuickAdapter}
     *
     * @param isRefresh                     是否下拉刷新
     * @param list                          新数据
     * @param mPullToRefreshRecyclerView    下拉刷新视图
     * @param mQuickAdapter                 下拉视图设配器
     * @param pageSize                      每页的大小
     */
    protected void setData(boolean isRefresh, List list, SmartRefreshLayout mPullToRefreshRecyclerView, BaseQuickAdapter mQuickAdapter, int pageSize) {
        // A null list counts as empty. On refresh, an empty page turns off pull-to-refresh and
        // installs the empty view. A later non-empty refresh turns pull-to-refresh back on.
        int size = list == null ? 0 : list.size();
        if (isRefresh) {
            if (size <= 0) {
                mPullToRefreshRecyclerView.setEnableRefresh(false);
                if (getEmptyView() != null) {
                    mQuickAdapter.setEmptyView(getEmptyView());
                }
            } else {
                mPullToRefreshRecyclerView.setEnableRefresh(true);

            }
            mQuickAdapter.setNewData(list);
        } else {
            if (size > 0) {
                mQuickAdapter.addData(list);
            }
        }
        // A short page ends paging. Example: with pageSize 20, a page of 7 items means no more
        // pages, and on refresh the no-more footer is hidden. Exactly 20 items marks the load
        // complete so another page can follow.
        if (size < pageSize) {
            //第一页如果不够一页就不显示没有更多数据布局
            mQuickAdapter.loadMoreEnd(isRefresh);
        } else {
            mQuickAdapter.loadMoreComplete();
        }
    }


    private View notDataView = null;

    private View getEmptyView() {
        // Inflated on first use and cached; setEmptyView replaces the cached view.
        if (notDataView == null) {
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, null, false);
        }
        return notDataView;
    }

    protected void setEmptyView(View view) {
        notDataView = view;
    }

}
