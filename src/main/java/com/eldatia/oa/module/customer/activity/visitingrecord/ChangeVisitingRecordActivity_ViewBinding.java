/*
 * Connects ChangeVisitingRecordActivity's annotated fields to views looked up under a root view.
 * It also routes clicks on the map row, the time row and the submit button to the activity's
 * onViewClicked through debouncing listeners. unbind undoes both: it nulls the fields and detaches
 * the listeners. The one-argument constructor searches the window's decor view, so the content
 * layout must already be set when binding happens.
 */
package com.eldatia.oa.module.customer.activity.visitingrecord;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;

public class ChangeVisitingRecordActivity_ViewBinding implements Unbinder {
    private ChangeVisitingRecordActivity target;

    /**
     * These views are kept only so that unbind can remove the click listeners attached to them.
     */
    private View rlSelectMapClick;
    private View rlVisitingTimeClick;
    private View tvSubmitClick;

    @UiThread
    public ChangeVisitingRecordActivity_ViewBinding(ChangeVisitingRecordActivity target) {
        // Searching from the decor view covers everything inflated by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeVisitingRecordActivity_ViewBinding(final ChangeVisitingRecordActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is not in the layout or the view has a different
        // type; the quoted text names the field in that error.
        target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", CustomTextViewLayout.class);
        target.llLlVisitingName = Utils.findRequiredViewAsType(source, R.id.ll_ll_visiting_name, "field 'llLlVisitingName'", CustomEditTextLayout.class);
        target.llVisitingResult = Utils.findRequiredViewAsType(source, R.id.ll_visiting_result, "field 'llVisitingResult'", CustomEditTextLayout.class);
        target.tvSelectMap = Utils.findRequiredViewAsType(source, R.id.tv_select_map, "field 'tvSelectMap'", TextView.class);
        View view;
        // The view is looked up once and then used twice, as the field value and as the click
        // target, so the error text names both the field and the method.
        target.rlSelectMap = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_select_map, "field 'rlSelectMap' and method 'onViewClicked'"), R.id.rl_select_map, "field 'rlSelectMap'", RelativeLayout.class);
        rlSelectMapClick = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the previous one
        // has been handled, so rapid taps call onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views share this one handler; onViewClicked tells them apart
                // by view id.
                target.onViewClicked(p0);
            }
        });
        target.tvVisitingTime = Utils.findRequiredViewAsType(source, R.id.tv_visiting_time, "field 'tvVisitingTime'", TextView.class);
        target.rlVisitingTime = Utils.castView(view = Utils.findRequiredView(source, R.id.rl_visiting_time, "field 'rlVisitingTime' and method 'onViewClicked'"), R.id.rl_visiting_time, "field 'rlVisitingTime'", RelativeLayout.class);
        rlVisitingTimeClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvSubmit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'"), R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitClick = view;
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
        ChangeVisitingRecordActivity target = this.target;
        // A second unbind throws. target is cleared before the fields are nulled, so a repeated
        // call is rejected at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields releases the activity's references to the views once the binding
        // ends.
        target.llCustomerName = null;
        target.llLlVisitingName = null;
        target.llVisitingResult = null;
        target.tvSelectMap = null;
        target.rlSelectMap = null;
        target.tvVisitingTime = null;
        target.rlVisitingTime = null;
        target.tvSubmit = null;

        // Removing the listeners stops the views from holding the anonymous listeners, and through
        // them a reference to the activity.
        rlSelectMapClick.setOnClickListener(null);
        rlSelectMapClick = null;
        rlVisitingTimeClick.setOnClickListener(null);
        rlVisitingTimeClick = null;
        tvSubmitClick.setOnClickListener(null);
        tvSubmitClick = null;
    }
}
