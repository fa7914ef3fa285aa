/*
 * Binds the add fragment's button and row container by view id and clears them again on unbind.
 */
package com.eldatia.oa.module.log_report.daily_report.add_or_edit.fragment.add;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.eldatia.oa.R;

/**
 * 新增日报
 */

public class AddDailyReportFragment_ViewBinding implements Unbinder {
    private AddDailyReportFragment target;

    /**
     * findRequiredViewAsType throws if source has no view with that id or the view has another
     * type.
     */
    public AddDailyReportFragment_ViewBinding(AddDailyReportFragment target, View source) {
        this.target = target;

        target.mAddDailyBtn = Utils.findRequiredViewAsType(source, R.id.btn_add_daily_item, "field 'mAddDailyBtn'", Button.class);
        target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_body_content, "field 'mContentLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AddDailyReportFragment target = this.target;
        // A second unbind call throws instead of passing silently, since target is nulled the
        // first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAddDailyBtn = null;
        target.mContentLayout = null;
    }
}
