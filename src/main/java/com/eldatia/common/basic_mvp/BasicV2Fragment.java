/*
 * Connects paged list results to a BaseQuickAdapter and a SmartRefreshLayout for fragments that
 * implement the V2 refresh and load-more callbacks. The refresh-success and load-more-success
 * handlers both pass through setData. setData either replaces the rows or appends them. On an
 * empty first page it shows an empty view that is inflated only when first needed. It ends
 * load-more once a page comes back shorter than the page size.
 */
package com.eldatia.common.basic_mvp;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.common.R;

import java.util.List;

public abstract class BasicV2Fragment extends BasicFragment implements IBaseV2View {

    /**
     * Cached empty view, built on first use by getEmptyView or replaced through setEmptyView.
     */
    private View notDataView = null;

    protected void refreshFailCall(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter) {
        refreshLayout.finishRefresh();
        adapter.setEnableLoadMore(true);
    }

    protected void refreshSuccess(SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, List<?> data, int pageSize) {
        refreshLayout.finishRefresh();
        setData(true, data, refreshLayout, adapter, pageSize);
        adapter.setEnableLoadMore(true);
    }

    protected void loadMoreSuccessCall(int page, List<?> data, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, int pageSize) {
        // Page 0 counts as a refresh, so its rows replace the list instead of being appended.
        setData(page == 0, data, refreshLayout, adapter, pageSize);
    }

    protected void loadMoreFailCall(BaseQuickAdapter adapter) {
        adapter.loadMoreFail();
    }

    protected void setData(boolean isRefresh, List data, SmartRefreshLayout refreshLayout, BaseQuickAdapter adapter, int pageSize) {
        // A fragment with no context changes nothing, not even the load-more state.
        if (this.getContext() == null) {
            return;
        }
        // Null data counts as size 0. With pageSize 20, a page of 20 rows ends in loadMoreComplete
        // so paging continues, while 7 rows, 0 rows or null end in loadMoreEnd(false).
        int size;
        if (data == null) {
            size = 0;
        } else {
            size = data.size();
        }
        if (isRefresh) {
            if (size <= 0) {
                refreshLayout.setEnableRefresh(true);
                // The empty view is attached only when the adapter has no header.
                if (adapter.getHeaderLayoutCount() <= 0 && getEmptyView() != null) {
                    adapter.setEmptyView(getEmptyView());
                }
            } else {
                refreshLayout.setEnableRefresh(true);
            }
            adapter.setNewData(data);
        } else {
            if (size > 0) {
                adapter.addData(data);
            }
        }
        //正常情况（>0）,还有可能实际上已经没有更多数据了，但是API没有给出来(=0)
        if (size < pageSize) {
            //加载更多结束，显示没有更多数据
            adapter.loadMoreEnd(false);
        } else {
            adapter.loadMoreComplete();
        }

    }

    private View getEmptyView() {
        if (notDataView == null) {
            notDataView = getLayoutInflater().inflate(R.layout.empty_view, null, false);
        }
        return notDataView;
    }

    protected void setEmptyView(View view) {
        notDataView = view;
    }
}
