/*
 * Typed handle on the views of R.layout.fragment_todo_list: a RecyclerView rvResult inside a
 * SmartRefreshLayout. inflate creates the layout together with its binding, and bind wraps a view
 * already inflated from it. Both go through ViewDataBinding, which builds
 * FragmentTodoListBindingImpl via the app's mapper.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.eldatia.oa.R;

/**
 * Binding for R.layout.fragment_todo_list: a list in a pull-to-refresh layout.
 */
public abstract class FragmentTodoListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView rvResult;

  /**
   * This is also the layout's root view, which the Impl takes from slot 0.
   */
  @NonNull
  public final SmartRefreshLayout smartRefresh;

  protected FragmentTodoListBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView rvResult, SmartRefreshLayout smartRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvResult = rvResult;
    this.smartRefresh = smartRefresh;
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Passes DataBindingUtil's default component; root serves only for layout params unless
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentTodoListBinding>inflateInternal(inflater, R.layout.fragment_todo_list, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent and no attach, so the returned root is detached.
    return ViewDataBinding.<FragmentTodoListBinding>inflateInternal(inflater, R.layout.fragment_todo_list, null, false, component);
  }

  public static FragmentTodoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTodoListBinding bind(@NonNull View view, @Nullable Object component) {
    // The mapper throws IllegalArgumentException when the view's tag isn't
    // "layout/fragment_todo_list_0".
    return (FragmentTodoListBinding)bind(component, view, R.layout.fragment_todo_list);
  }
}
