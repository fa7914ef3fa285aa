/*
 * Builds ActivityDaliyDetailsBinding by finding twenty-eight views by id in an inflated tree. The
 * static table gives each id a slot, mapBindings fills a 29-slot array from the view hierarchy,
 * and the private constructor reads the slots in the parent's parameter order. After keeping the
 * root RelativeLayout from slot 0 and tagging the root with this binding, it marks a rebind as
 * pending. With no variables or observed fields, mDirtyFlags only tracks that pending rebind.
 */
package com.eldatia.oa.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.R;

public class ActivityDaliyDetailsBindingImpl extends ActivityDaliyDetailsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot from 1 to 28 in the order listed; slot 0 is the root, which gives
        // the array size 29.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_date, 1);
        sViewsWithIds.put(R.id.tv_daliy_type, 2);
        sViewsWithIds.put(R.id.tv_userName, 3);
        sViewsWithIds.put(R.id.tv_departmentname, 4);
        sViewsWithIds.put(R.id.tv_zao, 5);
        sViewsWithIds.put(R.id.tv_theme, 6);
        sViewsWithIds.put(R.id.tv_1, 7);
        sViewsWithIds.put(R.id.tv_score_name, 8);
        sViewsWithIds.put(R.id.tv_2, 9);
        sViewsWithIds.put(R.id.tv_recipient_name, 10);
        sViewsWithIds.put(R.id.tv_3, 11);
        sViewsWithIds.put(R.id.tv_plan, 12);
        sViewsWithIds.put(R.id.tv_7, 13);
        sViewsWithIds.put(R.id.tv_planNote, 14);
        sViewsWithIds.put(R.id.tv_wan, 15);
        sViewsWithIds.put(R.id.tv_4, 16);
        sViewsWithIds.put(R.id.ll_actual, 17);
        sViewsWithIds.put(R.id.ll_newActual, 18);
        sViewsWithIds.put(R.id.tv_add, 19);
        sViewsWithIds.put(R.id.tv_8, 20);
        sViewsWithIds.put(R.id.ed_actualNote, 21);
        sViewsWithIds.put(R.id.cl_score, 22);
        sViewsWithIds.put(R.id.tv_ping, 23);
        sViewsWithIds.put(R.id.tv_5, 24);
        sViewsWithIds.put(R.id.tv_6, 25);
        sViewsWithIds.put(R.id.et_score_point, 26);
        sViewsWithIds.put(R.id.et_score_note, 27);
        sViewsWithIds.put(R.id.tv_save, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityDaliyDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings scans the tree once and puts each view whose id appears in sViewsWithIds at
        // its slot, with the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private ActivityDaliyDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indexes jump because the table order differs from the parent's parameter order:
        // clScore reads slot 22, and tv1 to tv8 read slots 7, 9, 11, 16, 24, 25, 13 and 20, the
        // slots their ids were given.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (android.widget.EditText) bindings[21]
            , (android.widget.EditText) bindings[27]
            , (android.widget.EditText) bindings[26]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[5]
            );
        // The layout root sits in slot 0 and is cast to RelativeLayout, so the layout's top view
        // must be that type.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the root's tag, then stores this binding on the root so a lookup from that view
        // can return it.
        setRootTag(root);
        // Replaces the all-ones starting flag with 1 and asks for the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there are no variables whose changes would need
                // their own bits.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the lock that invalidateAll and executeBindings use, so the answer
            // reflects their latest write.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable fields exist here, so any id is reported as set and nothing is kept.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0, no observable is registered, so this never asks for a
        // rebind.
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view values are written; resetting the flag to 0 is what ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
