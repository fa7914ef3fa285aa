/*
 * Stand-in for SmartRefreshLayout 1.x's ScrollBoundaryDecider: tells SmartRefreshLayout whether
 * its content is at the top (a pull down may refresh) or at the bottom (a pull up may load more).
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface ScrollBoundaryDecider {
    boolean canRefresh(View content);

    boolean canLoadMore(View content);
}
