/*
 * Mutable holder for a daily entry's text, plan flag (defaults to true) and progress.
 */
package com.torsanix.model.daily

data class AddDaliyBean(
    var content: String? = null,
    var planAdd: Boolean? = true,
    var progress: Int? = null,
)
