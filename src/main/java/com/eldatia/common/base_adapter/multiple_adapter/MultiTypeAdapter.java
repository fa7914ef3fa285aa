/*
 * RecyclerView adapter that picks each row's view type from the class of its TypeItem content and
 * hands holder creation and binding to the provider that ItemTypePool returns for that type index.
 * The adapter keeps the caller's list, not a copy, so changes to that list show up on the next
 * call.
 */
package com.eldatia.common.base_adapter.multiple_adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.torsanix.model.basic_entity.ItemContent;
import com.torsanix.model.basic_entity.TypeItem;

import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<TypeItem> typeItems;
    private LayoutInflater inflater;

    public MultiTypeAdapter(List<TypeItem> typeItems) {
        this.typeItems = typeItems;
    }

    @Override
    public int getItemViewType(int position) {
        ItemContent itemContent = typeItems.get(position).content;
        // The view type is the content class's index in ItemTypePool.getContents(); a class not in
        // that list gives -1, which then reaches getProviderByIndex.
        return ItemTypePool.getContents().indexOf(itemContent.getClass());
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Built once from the first parent's context and reused for every later holder.
        if (inflater==null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        return ItemTypePool.getProviderByIndex(viewType).onCreateViewHolder(inflater, parent);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Recomputes the type from the item so binding goes to the same provider index that
        // created holders of this type.
        int itemViewType = getItemViewType(position);
        TypeItem item = typeItems.get(position);
        ItemTypePool.getProviderByIndex(itemViewType)
                .onBindViewHolder(holder, item);
    }

    @Override
    public int getItemCount() {
        return typeItems.size();
    }

}
