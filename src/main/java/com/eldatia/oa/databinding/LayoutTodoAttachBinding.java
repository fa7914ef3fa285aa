package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

/**
 * Binding for the to-do attachment layout; exposes only the container view that has an id in that
 * layout.
 */
public abstract class LayoutTodoAttachBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llAttachContainer;

  protected LayoutTodoAttachBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llAttachContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llAttachContainer = llAttachContainer;
  }

  /**
   * Inflates with the default binding component; attaching to root follows the usual
   * LayoutInflater rules.
   */
  @NonNull
  public static LayoutTodoAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore useful if
   * DataBindingComponent has to be passed from Java code.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, 
   *   DataBindingComponent)} and cast the result.
   * 
   */
  @NonNull
  @Deprecated
  public static LayoutTodoAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast is needed because inflateInternal returns a plain ViewDataBinding for the given
    // layout id.
    return (LayoutTodoAttachBinding)ViewDataBinding.<LayoutTodoAttachBinding>inflateInternal(inflater, R.layout.layout_todo_attach, root, attachToRoot, component);
  }

  /**
   * With no parent, the root is inflated unattached, so its layout params from the XML are not
   * resolved against a parent.
   */
  @NonNull
  public static LayoutTodoAttachBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore useful if
   * DataBindingComponent has to be passed from Java code.
   *
   * @Deprecated Use {@link DataBindingUtil#inflate(LayoutInflater, int, ViewGroup, boolean, 
   *   DataBindingComponent)} and cast the result.
   * 
   */
  @NonNull
  @Deprecated
  public static LayoutTodoAttachBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false mean the caller must add the returned root view itself.
    return (LayoutTodoAttachBinding)ViewDataBinding.<LayoutTodoAttachBinding>inflateInternal(inflater, R.layout.layout_todo_attach, null, false, component);
  }

  /**
   * Binds to a view that was already inflated from layout_todo_attach; other layouts give a cast
   * failure.
   */
  public static LayoutTodoAttachBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object and is therefore useful if
   * DataBindingComponent has to be passed from Java code.
   *
   * @Deprecated Use {@link DataBindingUtil#bind(View, DataBindingComponent, int)} and cast the
   *   result.
   * 
   */
  @Deprecated
  public static LayoutTodoAttachBinding bind(@NonNull View view, @Nullable Object component) {
    // Relies on the layout id so the matching Impl class is chosen.
    return (LayoutTodoAttachBinding)bind(component, view, R.layout.layout_todo_attach);
  }
}
