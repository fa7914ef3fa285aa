/*
 * Gives typed access to twenty-eight views of the activity_daliy_details layout as public final
 * fields: one ConstraintLayout, three EditTexts, two LinearLayouts and twenty-two TextViews.
 * Instances come either from inflate, which creates the view tree from that layout resource, or
 * from bind, which wraps a tree already inflated. The non-deprecated factories fetch
 * DataBindingUtil's default component and pass it to deprecated overloads taking Object, which
 * give the layout id to ViewDataBinding. The constructor assigns each field exactly once, so its
 * parameter order is a contract with any subclass that supplies the views.
 */
package com.eldatia.oa.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActivityDaliyDetailsBinding extends ViewDataBinding {
  /**
   * The only ConstraintLayout here; like the other fields it is set once in the constructor and
   * never replaced.
   */
  @NonNull
  public final ConstraintLayout clScore;

  /**
   * The three input fields edActualNote, etScoreNote and etScorePoint are EditTexts; their text is
   * read and written directly on these references, since this class binds no values.
   */
  @NonNull
  public final EditText edActualNote;

  @NonNull
  public final EditText etScoreNote;

  @NonNull
  public final EditText etScorePoint;

  /**
   * llActual and llNewActual are LinearLayouts, and callers can add or remove child views through
   * them.
   */
  @NonNull
  public final LinearLayout llActual;

  @NonNull
  public final LinearLayout llNewActual;

  /**
   * tv1 through tv8 are stored in numeric order here, but each is fed from a different slot of the
   * layout's id map, not from consecutive slots.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tv5;

  @NonNull
  public final TextView tv6;

  @NonNull
  public final TextView tv7;

  @NonNull
  public final TextView tv8;

  /**
   * The TextViews from tvAdd to tvZao follow alphabetical order in both the field list and the
   * constructor parameters.
   */
  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvDaliyType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepartmentname;

  @NonNull
  public final TextView tvPing;

  @NonNull
  public final TextView tvPlan;

  @NonNull
  public final TextView tvPlanNote;

  @NonNull
  public final TextView tvRecipientName;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvScoreName;

  @NonNull
  public final TextView tvTheme;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvWan;

  /**
   * The final parameter of the constructor; a subclass that adds or reorders views must keep these
   * positions matched.
   */
  @NonNull
  public final TextView tvZao;

  protected ActivityDaliyDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clScore, EditText edActualNote, EditText etScoreNote,
      EditText etScorePoint, LinearLayout llActual, LinearLayout llNewActual, TextView tv1,
      TextView tv2, TextView tv3, TextView tv4, TextView tv5, TextView tv6, TextView tv7,
      TextView tv8, TextView tvAdd, TextView tvDaliyType, TextView tvDate, TextView tvDepartmentname,
      TextView tvPing, TextView tvPlan, TextView tvPlanNote, TextView tvRecipientName,
      TextView tvSave, TextView tvScoreName, TextView tvTheme, TextView tvUserName, TextView tvWan,
      TextView tvZao) {
    // Sets up the base binding with the root view and observed field count before any view field
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.clScore = clScore;
    this.edActualNote = edActualNote;
    this.etScoreNote = etScoreNote;
    this.etScorePoint = etScorePoint;
    this.llActual = llActual;
    this.llNewActual = llNewActual;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
    this.tv8 = tv8;
    this.tvAdd = tvAdd;
    this.tvDaliyType = tvDaliyType;
    this.tvDate = tvDate;
    this.tvDepartmentname = tvDepartmentname;
    this.tvPing = tvPing;
    this.tvPlan = tvPlan;
    this.tvPlanNote = tvPlanNote;
    this.tvRecipientName = tvRecipientName;
    this.tvSave = tvSave;
    this.tvScoreName = tvScoreName;
    this.tvTheme = tvTheme;
    this.tvUserName = tvUserName;
    this.tvWan = tvWan;
    this.tvZao = tvZao;
  }

  @NonNull
  public static ActivityDaliyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component on to the deprecated overload, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDaliyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_daliy_details with the given parent and attach flag and
    // returns the binding for the new root; with attachToRoot false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDaliyDetailsBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_daliy_details, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDaliyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  @SuppressWarnings("unchecked")
  public static ActivityDaliyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument overload with a null root and attachToRoot false.
    return ViewDataBinding.<ActivityDaliyDetailsBinding>inflateInternal(inflater, com.eldatia.oa.R.layout.activity_daliy_details, null, false, component);
  }

  public static ActivityDaliyDetailsBinding bind(@NonNull View view) {
    // Wraps an already inflated view tree with the default component instead of inflating again.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  @SuppressWarnings("unchecked")
  public static ActivityDaliyDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a general ViewDataBinding for this layout id; the cast holds only for
    // a tree built from activity_daliy_details.
    return (ActivityDaliyDetailsBinding)bind(component, view, com.eldatia.oa.R.layout.activity_daliy_details);
  }
}
