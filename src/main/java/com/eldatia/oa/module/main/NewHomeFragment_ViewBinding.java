/*
 * Connects NewHomeFragment to its inflated layout. The constructor finds each required id, assigns
 * the typed views to the fragment's fields, and sets click listeners that forward to
 * onViewClicked. A private field keeps every clickable view so unbind can remove its listener
 * later. unbind reverses this: it clears the fragment's view fields and the listeners, and it can
 * run only once per binding. ll_Archive gets a listener here but no field assignment; the fragment
 * finds that view itself in initView.
 */
package com.eldatia.oa.module.main;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.eldatia.oa.R;

public class NewHomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, which is how a second unbind is detected.
   */
  private NewHomeFragment target;

  /**
   * References to the 16 clickable views, kept only to remove their listeners in unbind. For ids
   * bound just for clicks (ll_addapply onward), these are the only references held.
   */
  private View viewCheckIn;
  private View viewCustomerData;
  private View viewLeave;
  private View viewDocumentCenter;
  private View viewXqc;
  private View viewAddApply;
  private View viewWait;
  private View viewAlready;
  private View viewCopy;
  private View viewMyApply;
  private View viewTrain;
  private View viewQuestion;
  private View viewDailyReport;
  private View viewWeekReport;
  private View viewMonthReport;
  private View viewArchive;

  /**
   * Must run on the UI thread. Each findRequiredView call throws, with the given description in
   * its message, if the id is missing from source. A layout that drops one of these ids therefore
   * fails at bind time.
   */
  @UiThread
  public NewHomeFragment_ViewBinding(final NewHomeFragment target, View source) {
    this.target = target;

    View view;
    // Finds the view and casts it in one step; the cast fails with the given description if the
    // view is not a ConvenientBanner.
    target.convenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'convenientBanner'", ConvenientBanner.class);
    // The same pattern repeats for each clickable field. It finds the view, casts it into the
    // fragment's field and keeps the raw view for unbind. It then attaches a debouncing listener
    // that passes the clicked view to onViewClicked, whose switch reads its id.
    view = Utils.findRequiredView(source, R.id.ll_check_in, "field 'llCheckIn' and method 'onViewClicked'");
    target.llCheckIn = Utils.castView(view, R.id.ll_check_in, "field 'llCheckIn'", LinearLayout.class);
    viewCheckIn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_data, "field 'llCustomerData' and method 'onViewClicked'");
    target.llCustomerData = Utils.castView(view, R.id.ll_customer_data, "field 'llCustomerData'", LinearLayout.class);
    viewCustomerData = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_leave, "field 'llLeave' and method 'onViewClicked'");
    target.llLeave = Utils.castView(view, R.id.ll_leave, "field 'llLeave'", LinearLayout.class);
    viewLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five badge TextViews are bound without listeners; these are the fields onGetdonetoday
    // updates.
    target.tvTodoNum = Utils.findRequiredViewAsType(source, R.id.tv_todo_num, "field 'tvTodoNum'", TextView.class);
    target.tvMyapplyNum = Utils.findRequiredViewAsType(source, R.id.tv_myapply_num, "field 'tvMyapplyNum'", TextView.class);
    target.tvTrainingNumber = Utils.findRequiredViewAsType(source, R.id.tv_trainingNumber, "field 'tvTrainingNumber'", TextView.class);
    target.tvQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tv_question_number, "field 'tvQuestionNumber'", TextView.class);
    target.tvCopyNum = Utils.findRequiredViewAsType(source, R.id.tv_copy_num, "field 'tvCopyNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_document_center, "field 'll_document_center' and method 'onViewClicked'");
    target.ll_document_center = Utils.castView(view, R.id.ll_document_center, "field 'll_document_center'", LinearLayout.class);
    viewDocumentCenter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_xqc, "field 'll_xqc' and method 'onViewClicked'");
    target.ll_xqc = Utils.castView(view, R.id.ll_xqc, "field 'll_xqc'", LinearLayout.class);
    viewXqc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, ids are bound for clicks only. The fragment has no field for them, so the
    // private view references are the only place they are held.
    view = Utils.findRequiredView(source, R.id.ll_addapply, "method 'onViewClicked'");
    viewAddApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wait, "method 'onViewClicked'");
    viewWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_already, "method 'onViewClicked'");
    viewAlready = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_copy, "method 'onViewClicked'");
    viewCopy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_apply, "method 'onViewClicked'");
    viewMyApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_train, "method 'onViewClicked'");
    viewTrain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_daily_report, "method 'onViewClicked'");
    viewDailyReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_week_report, "method 'onViewClicked'");
    viewWeekReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_report, "method 'onViewClicked'");
    viewMonthReport = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired for clicks only. The fragment's ll_Archive field is set by its own findViewById in
    // initView, and unbind does not touch it.
    view = Utils.findRequiredView(source, R.id.ll_Archive, "method 'onViewClicked'");
    viewArchive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewHomeFragment target = this.target;
    // A second call fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment's view fields are null, so fragment code that runs
    // after onDestroyView must check them before use.
    target.convenientBanner = null;
    target.llCheckIn = null;
    target.llCustomerData = null;
    target.llLeave = null;
    target.tvTodoNum = null;
    target.tvMyapplyNum = null;
    target.tvTrainingNumber = null;
    target.tvQuestionNumber = null;
    target.tvCopyNum = null;
    target.ll_document_center = null;
    target.ll_xqc = null;

    // Removing each listener drops the anonymous listener's reference to the fragment before the
    // view reference itself is released.
    viewCheckIn.setOnClickListener(null);
    viewCheckIn = null;
    viewCustomerData.setOnClickListener(null);
    viewCustomerData = null;
    viewLeave.setOnClickListener(null);
    viewLeave = null;
    viewDocumentCenter.setOnClickListener(null);
    viewDocumentCenter = null;
    viewXqc.setOnClickListener(null);
    viewXqc = null;
    viewAddApply.setOnClickListener(null);
    viewAddApply = null;
    viewWait.setOnClickListener(null);
    viewWait = null;
    viewAlready.setOnClickListener(null);
    viewAlready = null;
    viewCopy.setOnClickListener(null);
    viewCopy = null;
    viewMyApply.setOnClickListener(null);
    viewMyApply = null;
    viewTrain.setOnClickListener(null);
    viewTrain = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewDailyReport.setOnClickListener(null);
    viewDailyReport = null;
    viewWeekReport.setOnClickListener(null);
    viewWeekReport = null;
    viewMonthReport.setOnClickListener(null);
    viewMonthReport = null;
    viewArchive.setOnClickListener(null);
    viewArchive = null;
  }
}
