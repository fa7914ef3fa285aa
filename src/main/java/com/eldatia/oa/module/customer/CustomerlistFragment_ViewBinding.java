/*
 * ButterKnife binder for CustomerlistFragment: the constructor looks up the fragment's ten
 * annotated views in the inflated root and assigns them to its fields, and unbind clears them all.
 * An instance can be unbound once; a second call throws.
 */
package com.eldatia.oa.module.customer;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.eldatia.oa.R;

public class CustomerlistFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; null marks the bindings as already cleared.
     */
    private CustomerlistFragment target;

    @UiThread
    public CustomerlistFragment_ViewBinding(CustomerlistFragment target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field name if the id is absent or the view has
        // another type, so the layout must contain all ten ids.
        target.customerRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'customerRecycleview'", RecyclerView.class);
        target.customertypeRecycleview = Utils.findRequiredViewAsType(source, R.id.recycleview_customer_type, "field 'customertypeRecycleview'", RecyclerView.class);
        target.customerSmartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'customerSmartRefresh'", SmartRefreshLayout.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvCreatecustomer = Utils.findRequiredViewAsType(source, R.id.tv_create_customer, "field 'tvCreatecustomer'", TextView.class);
        target.llNoNet = Utils.findRequiredViewAsType(source, R.id.llNoNet, "field 'llNoNet'", LinearLayout.class);
        target.tvCustomerType = Utils.findRequiredViewAsType(source, R.id.tv_customer_type, "field 'tvCustomerType'", TextView.class);
        target.tvVisitingRecord = Utils.findRequiredViewAsType(source, R.id.tv_visiting_record, "field 'tvVisitingRecord'", TextView.class);
        target.imgUpdown = Utils.findRequiredViewAsType(source, R.id.img_updown, "field 'imgUpdown'", ImageView.class);
        target.llCustomerType = Utils.findRequiredViewAsType(source, R.id.rl_customer_type, "field 'llCustomerType'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local before the field is cleared so the views can still be nulled through
        // it.
        CustomerlistFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the references keeps the fragment from holding the old view tree after its view
        // is gone.
        target.customerRecycleview = null;
        target.customertypeRecycleview = null;
        target.customerSmartRefresh = null;
        target.tvName = null;
        target.tvCreatecustomer = null;
        target.llNoNet = null;
        target.tvCustomerType = null;
        target.tvVisitingRecord = null;
        target.imgUpdown = null;
        target.llCustomerType = null;
    }
}
