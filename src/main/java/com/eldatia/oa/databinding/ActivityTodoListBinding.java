/*
 * Typed handle on the views of R.layout.activity_todo_list: a back view, a title, a search box, a
 * tab strip and a ViewPager. The static inflate methods create the layout and return its binding,
 * while bind wraps a view already inflated from that layout. Both go through ViewDataBinding,
 * which builds the concrete ActivityTodoListBindingImpl via the app's mapper.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import com.eldatia.oa.R;

/**
 * Binding for R.layout.activity_todo_list: a title bar, the search box, the tabs and their pages.
 */
public abstract class ActivityTodoListBinding extends ViewDataBinding {
  @NonNull
  public final TextView back;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final TabLayout tab;

  @NonNull
  public final TextView title;

  @NonNull
  public final ViewPager vpContent;

  /**
   * The Impl calls this with views already found in the layout; _localFieldCount is the number of
   * observed fields, which the Impl passes as 0.
   */
  protected ActivityTodoListBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView back, EditText etSearch, TabLayout tab, TextView title, ViewPager vpContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.back = back;
    this.etSearch = etSearch;
    this.tab = tab;
    this.title = title;
    this.vpContent = vpContent;
  }

  /**
   * These overloads without a component pass DataBindingUtil's default one.
   */
  @NonNull
  public static ActivityTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root supplies layout params and becomes the parent only when attachToRoot is true, as with
    // LayoutInflater.
    return ViewDataBinding.<ActivityTodoListBinding>inflateInternal(inflater, R.layout.activity_todo_list, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTodoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTodoListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attach, so the binding's root view is detached.
    return ViewDataBinding.<ActivityTodoListBinding>inflateInternal(inflater, R.layout.activity_todo_list, null, false, component);
  }

  public static ActivityTodoListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTodoListBinding bind(@NonNull View view, @Nullable Object component) {
    // A view whose tag isn't "layout/activity_todo_list_0" fails the mapper's tag check, which
    // throws IllegalArgumentException.
    return (ActivityTodoListBinding)bind(component, view, R.layout.activity_todo_list);
  }
}
