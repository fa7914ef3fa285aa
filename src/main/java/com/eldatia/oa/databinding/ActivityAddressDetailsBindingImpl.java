/*
 * Builds ActivityAddressDetailsBinding from an inflated tree by mapping fourteen view ids to slots
 * of an array that mapBindings fills. The private constructor reads those slots in the parent's
 * parameter order, keeps the root LinearLayout from slot 0, tags the root with this binding and
 * then schedules a first rebind. With no variables or observed fields, mDirtyFlags only shows
 * whether that rebind is still pending.
 */
package com.eldatia.oa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

public class ActivityAddressDetailsBindingImpl extends ActivityAddressDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids take slots 1 to 14; slot 0 is kept for the root, so the array size passed to
        // mapBindings is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_contacts, 1);
        sViewsWithIds.put(R.id.tv_name, 2);
        sViewsWithIds.put(R.id.tv_province, 3);
        sViewsWithIds.put(R.id.tv_dept_name, 4);
        sViewsWithIds.put(R.id.tv_position, 5);
        sViewsWithIds.put(R.id.tv_photo_num, 6);
        sViewsWithIds.put(R.id.tv_email, 7);
        sViewsWithIds.put(R.id.ll_usercontact, 8);
        sViewsWithIds.put(R.id.tv_company_name, 9);
        sViewsWithIds.put(R.id.tv_company_address, 10);
        sViewsWithIds.put(R.id.tv_creator, 11);
        sViewsWithIds.put(R.id.tv_telephone, 12);
        sViewsWithIds.put(R.id.tv_company_contact, 13);
        sViewsWithIds.put(R.id.tv_mobile, 14);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAddressDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and places each view whose id is in sViewsWithIds
        // at its slot, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityAddressDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots do not follow parameter order: llContacts reads slot 1 and llUsercontact slot 8,
        // then tvCompanyAddress reads slot 10 because R.id.tv_company_address was given slot 10.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (com.torsanix.ui.CustomItemView) bindings[10]
            , (com.torsanix.ui.CustomItemView) bindings[13]
            , (com.torsanix.ui.CustomItemView) bindings[9]
            , (com.torsanix.ui.CustomItemView) bindings[11]
            , (com.torsanix.ui.CustomItemView) bindings[4]
            , (com.torsanix.ui.CustomItemView) bindings[7]
            , (com.torsanix.ui.CustomItemView) bindings[14]
            , (com.torsanix.ui.CustomItemView) bindings[2]
            , (com.torsanix.ui.CustomItemView) bindings[6]
            , (com.torsanix.ui.CustomItemView) bindings[5]
            , (com.torsanix.ui.CustomItemView) bindings[3]
            , (com.torsanix.ui.CustomItemView) bindings[12]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag, and setRootTag then records this binding on the root view so a
        // later lookup from that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Switches mDirtyFlags from its all-ones start to 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work pending; a single bit is enough because there are
                // no variables to track.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings write it
            // under, so a check from another thread sees their latest value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variable fields here, so every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no change ever
        // calls for a rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind; no view values are set here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
