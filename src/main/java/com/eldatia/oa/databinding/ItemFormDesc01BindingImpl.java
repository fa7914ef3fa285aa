/*
 * Turns an inflated item_form_desc_01 hierarchy into a binding. Seven ids get slots 1 to 7,
 * mapBindings fills an eight-slot array with those views and the root, and the constructor casts
 * them and passes them on. The layout declares no variables, so after construction the only work
 * left is clearing the dirty flag when the base runs executeBindings.
 */
package com.eldatia.oa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

public class ItemFormDesc01BindingImpl extends ItemFormDesc01Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_rest_type, 1);
        sViewsWithIds.put(R.id.tv_rest_type_content, 2);
        sViewsWithIds.put(R.id.tv_rest_time, 3);
        sViewsWithIds.put(R.id.tv_rest_time_content, 4);
        sViewsWithIds.put(R.id.tv_time, 5);
        sViewsWithIds.put(R.id.tv_time_content, 6);
        sViewsWithIds.put(R.id.tv_time_tips, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ItemFormDesc01BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the highest slot, 7, plus one for the root at slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemFormDesc01BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base order puts rest time first. So the first argument is bindings[3] (tv_rest_time)
        // and the fourth is bindings[2] (tv_rest_type_content), while the time views keep slots 5
        // to 7 in their own order.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag with 1, so hasPendingBindings stays true from here
        // until executeBindings sets the flag to 0.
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
