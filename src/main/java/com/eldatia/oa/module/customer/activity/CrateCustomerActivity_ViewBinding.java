/*
 * Connects each annotated view field of CrateCustomerActivity to a view found under a source view,
 * and sends clicks on five of those views to onViewClicked. unbind undoes all of it. The
 * one-argument constructor searches the activity window's decor view. Each required lookup throws,
 * with a message naming the field, when the view is missing or has the wrong type. Clicks go
 * through DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.eldatia.oa.module.customer.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomEditTextLayout;

public class CrateCustomerActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private CrateCustomerActivity target;

    /**
     * These five views are stored only so that unbind can remove their click listeners.
     */
    private View view7f09038b;
    private View view7f09038c;
    private View view7f090380;
    private View view7f090281;
    private View view7f090561;

    @UiThread
    public CrateCustomerActivity_ViewBinding(CrateCustomerActivity target) {
        // The decor view covers the whole window, so every view in the activity's content can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CrateCustomerActivity_ViewBinding(final CrateCustomerActivity target, View source) {
        this.target = target;

        View view;
        // If the view is absent or of another type, this throws and the description string appears
        // in the message.
        target.llCustomerName = Utils.findRequiredViewAsType(source, R.id.ll_customer_name, "field 'llCustomerName'", CustomEditTextLayout.class);
        target.llCustomerBusinessScope = Utils.findRequiredViewAsType(source, R.id.ll_customer_businessScope, "field 'llCustomerBusinessScope'", CustomEditTextLayout.class);
        // Each clickable view is found as a plain View, cast for the field, stored for unbind, and
        // then given a listener.
        view = Utils.findRequiredView(source, R.id.rl_select_area, "field 'rlSelectArea' and method 'onViewClicked'");
        target.rlSelectArea = Utils.castView(view, R.id.rl_select_area, "field 'rlSelectArea'", RelativeLayout.class);
        view7f09038b = view;
        // All five listeners call the same onViewClicked, which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.edAdress = Utils.findRequiredViewAsType(source, R.id.ed_adress, "field 'edAdress'", EditText.class);
        target.tvSelectarea = Utils.findRequiredViewAsType(source, R.id.tv_select_area, "field 'tvSelectarea'", TextView.class);
        target.tv_select_map = Utils.findRequiredViewAsType(source, R.id.tv_select_map, "field 'tv_select_map'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_select_map, "field 'rlSelectMap' and method 'onViewClicked'");
        target.rlSelectMap = Utils.castView(view, R.id.rl_select_map, "field 'rlSelectMap'", RelativeLayout.class);
        view7f09038c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_costomer_type, "field 'rlCostomerType' and method 'onViewClicked'");
        target.rlCostomerType = Utils.castView(view, R.id.rl_costomer_type, "field 'rlCostomerType'", RelativeLayout.class);
        view7f090380 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llWebSite = Utils.findRequiredViewAsType(source, R.id.ll_webSite, "field 'llWebSite'", CustomEditTextLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", CustomEditTextLayout.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", CustomEditTextLayout.class);
        target.llTex = Utils.findRequiredViewAsType(source, R.id.ll_tex, "field 'llTex'", CustomEditTextLayout.class);
        target.llPersonScale = Utils.findRequiredViewAsType(source, R.id.ll_personScale, "field 'llPersonScale'", CustomEditTextLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", CustomEditTextLayout.class);
        target.llCustomerDetial = Utils.findRequiredViewAsType(source, R.id.ll_customer_detial, "field 'llCustomerDetial'", LinearLayout.class);
        target.tvUpdown = Utils.findRequiredViewAsType(source, R.id.tv_updown, "field 'tvUpdown'", TextView.class);
        target.imgUpdown = Utils.findRequiredViewAsType(source, R.id.img_updown, "field 'imgUpdown'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_updown, "field 'llUpdown' and method 'onViewClicked'");
        target.llUpdown = Utils.castView(view, R.id.ll_updown, "field 'llUpdown'", LinearLayout.class);
        view7f090281 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llContactsName = Utils.findRequiredViewAsType(source, R.id.ll_contacts_name, "field 'llContactsName'", CustomEditTextLayout.class);
        target.llContactsPhone = Utils.findRequiredViewAsType(source, R.id.ll_contacts_phone, "field 'llContactsPhone'", CustomEditTextLayout.class);
        target.llContactsPostion = Utils.findRequiredViewAsType(source, R.id.ll_contacts_postion, "field 'llContactsPostion'", CustomEditTextLayout.class);
        target.llContactsTelephone = Utils.findRequiredViewAsType(source, R.id.ll_contacts_telephone, "field 'llContactsTelephone'", CustomEditTextLayout.class);
        target.llContactsEmail = Utils.findRequiredViewAsType(source, R.id.ll_contacts_email, "field 'llContactsEmail'", CustomEditTextLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        view7f090561 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The type label is looked up last and has no click handler of its own.
        target.tv_customer_type = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tv_customer_type'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is copied and cleared before anything else, so a second unbind throws
        // IllegalStateException instead of running again.
        CrateCustomerActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to the views.
        target.llCustomerName = null;
        target.llCustomerBusinessScope = null;
        target.rlSelectArea = null;
        target.edAdress = null;
        target.tvSelectarea = null;
        target.tv_select_map = null;
        target.rlSelectMap = null;
        target.rlCostomerType = null;
        target.llWebSite = null;
        target.llPhone = null;
        target.llEmail = null;
        target.llTex = null;
        target.llPersonScale = null;
        target.llRemark = null;
        target.llCustomerDetial = null;
        target.tvUpdown = null;
        target.imgUpdown = null;
        target.llUpdown = null;
        target.llContactsName = null;
        target.llContactsPhone = null;
        target.llContactsPostion = null;
        target.llContactsTelephone = null;
        target.llContactsEmail = null;
        target.tvSubmit = null;
        target.tv_customer_type = null;

        // Each listener captures the activity, so the listener is removed before the stored view
        // is dropped. Otherwise a view that outlives this binding would keep the activity
        // reachable.
        view7f09038b.setOnClickListener(null);
        view7f09038b = null;
        view7f09038c.setOnClickListener(null);
        view7f09038c = null;
        view7f090380.setOnClickListener(null);
        view7f090380 = null;
        view7f090281.setOnClickListener(null);
        view7f090281 = null;
        view7f090561.setOnClickListener(null);
        view7f090561 = null;
    }
}
