package com.eldatia.common.base_adapter.recyclerview.wrapper;

import android.view.View;

/**
 * An adapter wrapper that can show extra views after the wrapped adapter's items.
 */
public interface IHeadAndFooter {

    /**
     * Adds a view shown after the last item.
     */
    void addFootView(View view);
}
