/*
 * Immutable page of daily entries with paging counters; every field defaults to null.
 */
package com.torsanix.model.daily

data class DaliyListBean(
    val list: List<MyDailyBean>? = null,
    val pageCount: Int? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null
)
