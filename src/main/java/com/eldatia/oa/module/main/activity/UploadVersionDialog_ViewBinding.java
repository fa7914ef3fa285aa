/*
 * Connects UploadVersionDialog's annotated fields and click handler. The constructor finds each
 * required view by id under a source view and stores it in the dialog's package-visible fields.
 * Clicks on the cancel and confirm views are sent to onViewClicked. unbind undoes this exactly
 * once, clearing the fields and listeners, and a second call throws.
 */
package com.eldatia.oa.module.main.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

public class UploadVersionDialog_ViewBinding implements Unbinder {
    private UploadVersionDialog target;

    private View cancelView;
    private View sureView;


    @UiThread
    public UploadVersionDialog_ViewBinding(UploadVersionDialog dialog) {
        // Uses the dialog window's decor view as the search root, so the dialog's content view
        // must already be set.
        this(dialog, dialog.getWindow().getDecorView());
    }

    @UiThread
    public UploadVersionDialog_ViewBinding(UploadVersionDialog target, View source) {
        this.target = target;


        View cancelViewLocal;
        // findRequiredView fails with the given description if the id is absent, so a layout
        // without tv_cancel breaks construction of the binding.
        cancelViewLocal = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
        target.tvCancel = Utils.castView(cancelViewLocal, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        // The view is kept in a field so that unbind can remove its listener later.
        this.cancelView = cancelViewLocal;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap on
        // confirm does not open two progress dialogs.
        cancelView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        View sureViewLocal;
        sureViewLocal = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
        target.tvSure =  Utils.castView(sureViewLocal, R.id.tv_sure, "field 'tvSure'", TextView.class);
        this.sureView = sureViewLocal;
        sureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });

        // These views have no click handler, so finding and casting happen in one call.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        UploadVersionDialog target = this.target;
        // target also marks whether the binding is active. It is cleared before the fields, so a
        // repeated unbind throws instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCancel = null;
        target.tvSure = null;
        target.title = null;
        target.tvVersion = null;
        target.tvTip = null;

        cancelView.setOnClickListener(null);
        cancelView = null;
        sureView.setOnClickListener(null);
        sureView = null;
    }
}
