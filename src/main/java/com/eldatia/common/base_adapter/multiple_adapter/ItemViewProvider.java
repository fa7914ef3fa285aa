/*
 * Base for one view type in a multi-type list: subclasses create their holder and bind it from a
 * TypeItem's content, cast to their content type C.
 */
package com.eldatia.common.base_adapter.multiple_adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsanix.model.basic_entity.TypeItem;

public abstract class ItemViewProvider<C, V extends RecyclerView.ViewHolder> {
    protected abstract V onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);
    protected abstract void onBindViewHolder(V holder, @NonNull C content, TypeItem item);
    /**
     * The cast to C is unchecked, so a mismatched content is not caught here and fails only where
     * the subclass uses it.
     */
    public final void onBindViewHolder(V holder, TypeItem item) {
        C content = (C) item.content;
        onBindViewHolder(holder , content , item);
    }
}
