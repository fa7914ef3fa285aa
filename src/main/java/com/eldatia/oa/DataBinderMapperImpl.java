/*
 * Turns an inflated view into the binding for its layout. The view's root tag, such as
 * "layout/item_fee_0", is looked up in TAGS and must lead to the same layout id the caller asks
 * for; that id then picks which *BindingImpl to build. getLayoutId does the same lookup from a tag
 * alone and returns 0 when nothing matches. A new layout needs both a TAGS entry and a switch
 * case: the tag check passes on TAGS alone, so a missing case falls to default and yields null.
 */
package com.eldatia.oa;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.eldatia.oa.databinding.*;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's layout-to-binding mapper, as the data-binding compiler generates it (written by hand
 * here): a layout whose root carries the tag "layout/<name>_0" gets its *BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps tag string to layout id; it is filled only by the static block below.
     */
    private static final Map<String, Integer> TAGS = new HashMap<>();
    static {
        TAGS.put("layout/activity_add_daliy_0", R.layout.activity_add_daliy);
        TAGS.put("layout/activity_address_details_0", R.layout.activity_address_details);
        TAGS.put("layout/activity_daliy_details_0", R.layout.activity_daliy_details);
        TAGS.put("layout/activity_todo_list_0", R.layout.activity_todo_list);
        TAGS.put("layout/fragment_todo_list_0", R.layout.fragment_todo_list);
        TAGS.put("layout/fragment_train_list_0", R.layout.fragment_train_list);
        TAGS.put("layout/item_fee_0", R.layout.item_fee);
        TAGS.put("layout/item_form_career_0", R.layout.item_form_career);
        TAGS.put("layout/item_form_desc_01_0", R.layout.item_form_desc_01);
        TAGS.put("layout/item_form_desc_0", R.layout.item_form_desc);
        TAGS.put("layout/layout_todo_attach_0", R.layout.layout_todo_attach);
        TAGS.put("layout/remarklayout_0", R.layout.remarklayout);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A tag that isn't one of TAGS' strings, whether another object or other text, finds no
        // entry and ends in the IllegalArgumentException below.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        Integer tagged = TAGS.get(tag);
        // Both failures throw: an unknown tag, or a known tag for another layout, e.g. a view
        // tagged "layout/item_fee_0" asked to bind as R.layout.remarklayout.
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for layout " + layoutId + " is invalid. Received: " + tag);
        }
        switch (layoutId) {
            case R.layout.activity_add_daliy:
                return new ActivityAddDaliyBindingImpl(component, view);
            case R.layout.activity_address_details:
                return new ActivityAddressDetailsBindingImpl(component, view);
            case R.layout.activity_daliy_details:
                return new ActivityDaliyDetailsBindingImpl(component, view);
            case R.layout.activity_todo_list:
                return new ActivityTodoListBindingImpl(component, view);
            case R.layout.fragment_todo_list:
                return new FragmentTodoListBindingImpl(component, view);
            case R.layout.fragment_train_list:
                return new FragmentTrainListBindingImpl(component, view);
            case R.layout.item_fee:
                return new ItemFeeBindingImpl(component, view);
            case R.layout.item_form_career:
                return new ItemFormCareerBindingImpl(component, view);
            case R.layout.item_form_desc_01:
                return new ItemFormDesc01BindingImpl(component, view);
            case R.layout.item_form_desc:
                return new ItemFormDescBindingImpl(component, view);
            case R.layout.layout_todo_attach:
                return new LayoutTodoAttachBindingImpl(component, view);
            case R.layout.remarklayout:
                return new RemarklayoutBindingImpl(component, view);
            default:
                return null;
        }
    }

    /**
     * No layout here is mapped for a set of root views, so this always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : TAGS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    /**
     * Only id 0 has a name, "_all"; every other id gives null.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
