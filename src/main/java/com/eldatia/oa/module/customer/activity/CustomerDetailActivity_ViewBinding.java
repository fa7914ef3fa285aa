/*
 * Connects CustomerDetailActivity's annotated view fields and its onViewClicked handler to the
 * views of the activity's layout, and undoes that link in unbind. The constructor looks up each
 * view by id under a source view, which is the window's decor view when only the activity is
 * given, and casts it to the field's type. Six views also get a DebouncingOnClickListener that
 * forwards to onViewClicked, and those six are kept in private fields so unbind can remove their
 * listeners after clearing the activity's view fields.
 */
package com.eldatia.oa.module.customer.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.eldatia.oa.R;
import com.eldatia.oa.module.customer.widget.CustomTextViewLayout;

public class CustomerDetailActivity_ViewBinding implements Unbinder {
    /**
     * Bound activity; set to null by unbind, which is how a second unbind call is detected.
     */
    private CustomerDetailActivity target;
    /**
     * Clickable views held only so unbind can detach their listeners.
     */
    private View viewRlContacts;
    private View viewRlCustomerData;
    private View viewTvChangeCustomer;
    private View viewTvAddContacts;
    private View viewTvDelete;
    /**
     * ll_adress has no field in the activity, so this is the only reference kept to it.
     */
    private View viewLlAdress;

    @UiThread
    public CustomerDetailActivity_ViewBinding(CustomerDetailActivity target) {
        // Searches the whole window from its decor view, so the activity's layout must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomerDetailActivity_ViewBinding(final CustomerDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an error naming the quoted field when the id is absent
        // or the view has another type, so a layout change that drops or retypes a view fails here
        // at bind time.
        target.tvContacts = Utils.findRequiredViewAsType(source, R.id.tv_contacts, "field 'tvContacts'", TextView.class);
        target.tvCustomerData = Utils.findRequiredViewAsType(source, R.id.tv_customer_data, "field 'tvCustomerData'", TextView.class);
        target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tvCustomerType'", TextView.class);
        target.tvCustomerAdress = Utils.findRequiredViewAsType(source, R.id.tv_customer_adress, "field 'tvCustomerAdress'", TextView.class);
        target.tvMapPosition = Utils.findRequiredViewAsType(source, R.id.tv_map_position, "field 'tvMapPosition'", TextView.class);
        target.viewContacts = Utils.findRequiredView(source, R.id.view_contacts, "field 'viewContacts'");
        // Views that are both a field and a click target are looked up once as plain View, cast
        // separately for the field, and the same instance is kept for unbind.
        view = Utils.findRequiredView(source, R.id.rl_contacts, "field 'rlContacts' and method 'onViewClicked'");
        target.rlContacts = Utils.castView(view, R.id.rl_contacts, "field 'rlContacts'", RelativeLayout.class);
        viewRlContacts = view;
        // The debouncing listener ignores further clicks on any debounced view until the current
        // one has been handled, so a quick double tap does not launch a screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.viewCustomerData = Utils.findRequiredView(source, R.id.view_customer_data, "field 'viewCustomerData'");
        view = Utils.findRequiredView(source, R.id.rl_customer_data, "field 'rlCustomerData' and method 'onViewClicked'");
        target.rlCustomerData = Utils.castView(view, R.id.rl_customer_data, "field 'rlCustomerData'", RelativeLayout.class);
        viewRlCustomerData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.contactsRecycleview = Utils.findRequiredViewAsType(source, R.id.contacts_recycleview, "field 'contactsRecycleview'", RecyclerView.class);
        target.llWebSite = Utils.findRequiredViewAsType(source, R.id.ll_webSite, "field 'llWebSite'", CustomTextViewLayout.class);
        target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", CustomTextViewLayout.class);
        target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", CustomTextViewLayout.class);
        target.llTex = Utils.findRequiredViewAsType(source, R.id.ll_tex, "field 'llTex'", CustomTextViewLayout.class);
        target.llPersonScale = Utils.findRequiredViewAsType(source, R.id.ll_personScale, "field 'llPersonScale'", CustomTextViewLayout.class);
        target.llRemark = Utils.findRequiredViewAsType(source, R.id.ll_remark, "field 'llRemark'", CustomTextViewLayout.class);
        target.llCustomerData = Utils.findRequiredViewAsType(source, R.id.ll_customer_data, "field 'llCustomerData'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_change_customer, "field 'tvChangeCustomer' and method 'onViewClicked'");
        target.tvChangeCustomer = Utils.castView(view, R.id.tv_change_customer, "field 'tvChangeCustomer'", TextView.class);
        viewTvChangeCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_contacts, "field 'tvAddContacts' and method 'onViewClicked'");
        target.tvAddContacts = Utils.castView(view, R.id.tv_add_contacts, "field 'tvAddContacts'", TextView.class);
        viewTvAddContacts = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvCreatetime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreatetime'", TextView.class);
        target.tvCustomername = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomername'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tv_delete' and method 'onViewClicked'");
        target.tv_delete = Utils.castView(view, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        viewTvDelete = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // ll_adress is bound only for its click, so there is no cast and no field assignment.
        view = Utils.findRequiredView(source, R.id.ll_adress, "method 'onViewClicked'");
        viewLlAdress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local first so the fields can still be cleared after
        // this.target is nulled.
        CustomerDetailActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its views once the binding is
        // released.
        target.tvContacts = null;
        target.tvCustomerData = null;
        target.tvCustomerType = null;
        target.tvCustomerAdress = null;
        target.tvMapPosition = null;
        target.viewContacts = null;
        target.rlContacts = null;
        target.viewCustomerData = null;
        target.rlCustomerData = null;
        target.contactsRecycleview = null;
        target.llWebSite = null;
        target.llPhone = null;
        target.llEmail = null;
        target.llTex = null;
        target.llPersonScale = null;
        target.llRemark = null;
        target.llCustomerData = null;
        target.tvChangeCustomer = null;
        target.tvAddContacts = null;
        target.tvCreatetime = null;
        target.tvCustomername = null;
        target.tv_delete = null;

        // Each stored view loses its listener, so a late click can no longer reach onViewClicked
        // after unbind; these views are non-null here because the constructor assigns all six.
        viewRlContacts.setOnClickListener(null);
        viewRlContacts = null;
        viewRlCustomerData.setOnClickListener(null);
        viewRlCustomerData = null;
        viewTvChangeCustomer.setOnClickListener(null);
        viewTvChangeCustomer = null;
        viewTvAddContacts.setOnClickListener(null);
        viewTvAddContacts = null;
        viewTvDelete.setOnClickListener(null);
        viewTvDelete = null;
        viewLlAdress.setOnClickListener(null);
        viewLlAdress = null;
    }
}
