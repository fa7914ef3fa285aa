/*
 * Callback that lets a row ask its owner to refresh one position.
 */
package com.eldatia.oa.module.approval.adapter.provider;

public interface INoDataChange {
    void changeAdapter(int position);
}
