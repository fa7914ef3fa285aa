/*
 * Turns RecyclerView scroll events into four overridable hooks: reached top, reached bottom,
 * scrolling up, and scrolling down. Each hook is empty by default.
 */
package com.eldatia.common.utils;

import androidx.recyclerview.widget.RecyclerView;

/**
 *      描述： 监听竖直方向上滚动状态的监听类
 */
public abstract class OnVerticalScrollListener extends RecyclerView.OnScrollListener  {

  @Override

  public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    // The checks run in order, so only one hook fires per event. When the list cannot scroll at
    // all, it reports top, and when dy is 0 mid-list, no hook fires.
    if (!recyclerView.canScrollVertically(-1)) {

      //已滚动到顶部

      onScrolledToTop();

    } else if (!recyclerView.canScrollVertically(1)) {

      //已滚动到底部

      onScrolledToBottom();

    } else if (dy < 0) {

      //向上滚动

      onScrolledUp();

    } else if (dy > 0) {
      //向下滚动

      onScrolledDown();
    }

  }

  public void onScrolledUp() {



  }

  public void onScrolledDown() {


  }

  public void onScrolledToTop() {


  }

  public void onScrolledToBottom() {


  }

}
