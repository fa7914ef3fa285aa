/*
 * Creates the item_form_career binding by mapping fifteen view ids to slots 1 through 15.
 * mapBindings then collects those views plus the root into a sixteen-slot array in a single pass
 * over the hierarchy, and the constructor passes each slot to its matching base field. There are
 * no variables or observed fields, so setVariable, onFieldChange and executeBindings change no
 * views. The only state is the dirty flag, which marks a rebind as pending from construction or
 * invalidateAll until executeBindings resets it.
 */
package com.eldatia.oa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

public class ItemFormCareerBindingImpl extends ItemFormCareerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_apply_name, 1);
        sViewsWithIds.put(R.id.tv_apply_name_content, 2);
        sViewsWithIds.put(R.id.tv_position, 3);
        sViewsWithIds.put(R.id.tv_position_content, 4);
        sViewsWithIds.put(R.id.tv_in_date, 5);
        sViewsWithIds.put(R.id.tv_in_date_content, 6);
        sViewsWithIds.put(R.id.tv_on_date, 7);
        sViewsWithIds.put(R.id.tv_on_date_content, 8);
        // The container sits at slot 9, between the in-date and out-date groups. Apart from the
        // root, it is the only view here cast to RelativeLayout rather than TextView.
        sViewsWithIds.put(R.id.rl_out_container, 9);
        sViewsWithIds.put(R.id.tv_out_date, 10);
        sViewsWithIds.put(R.id.tv_out_date_content, 11);
        sViewsWithIds.put(R.id.tv_out_type, 12);
        sViewsWithIds.put(R.id.tv_out_type_content, 13);
        sViewsWithIds.put(R.id.tv_out_reason, 14);
        sViewsWithIds.put(R.id.tv_out_reason_content, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemFormCareerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen is the fifteen ids above plus slot 0 for the root. Adding an id without raising
        // this count would leave its slot outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemFormCareerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are reordered to fit the base's alphabetical parameter list. For example,
        // tv_out_reason is slot 14 but is passed before tv_out_type at slot 12.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use to write
        // it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
