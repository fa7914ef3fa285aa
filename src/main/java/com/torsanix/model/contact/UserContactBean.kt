/*
 * Holds one page of contact records with its paging counters; every field is nullable and defaults
 * to null, so a partial payload still builds an instance.
 */
package com.torsanix.model.contact

import java.io.Serializable

/**
 * Serializable reaches the list too, so each UserContact must stay Serializable.
 */
data class UserContactBean(
    val data: Any? = null,
    val list: List<UserContact>? = null,
    val pageCount: Int? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null
) :Serializable{
    /**
     * All fields are nullable strings except status, an Int.
     */
    data class UserContact(
        val companyAddress: String? = null,
        val companyName: String? = null,
        val createTime: String? = null,
        val creator: String? = null,
        val email: String? = null,
        val id: String? = null,
        val industry: String? = null,
        val mobile: String? = null,
        val reviseTime: String? = null,
        val reviser: String? = null,
        val status: Int? = null,
        val telephone: String? = null,
        val tenantId: String? = null,
        val userName: String? = null
    ) :Serializable
}
