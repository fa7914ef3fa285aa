/*
 * Holds one page of contacts: page counters plus a list of ContactBean entries, each nesting
 * IsMain, Sex and Status objects. Every property is nullable and defaults to null.
 */
package com.torsanix.model.contact

import java.io.Serializable

/**
 * Serialization succeeds only if whatever is stored in data is itself Serializable.
 */
data class ContactListBean(
    val `data`: Any? = null,
    val list: List<ContactBean>? = null,
    val pageCount: Int? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
    val total: Int? = null
) : Serializable {
    /**
     * eIsMain, eSex and eStatus are plain Int properties kept beside the IsMain, Sex and Status
     * objects; leaveTime, typed Any?, shares the serialization condition of data.
     */
    data class ContactBean(
        val deptId: String? = null,
        val deptName: String? = null,
        val eIsMain: Int? = null,
        val eSex: Int? = null,
        val eStatus: Int? = null,
        val email: String? = null,
        val isMain: IsMain? = null,
        val joinTime: String? = null,
        val leaveTime: Any? = null,
        val mobile: String? = null,
        val positionId: String? = null,
        val positionName: String? = null,
        val provinceName: String? = null,
        val realName: String? = null,
        val sex: Sex? = null,
        val status: Status? = null,
        val userCode: String? = null,
        val userId: String? = null
    ) : Serializable {
        /**
         * IsMain, Sex and Status share one shape but are distinct types, so one cannot stand in
         * for another.
         */
        data class IsMain(
            val description: String? = null,
            val name: String? = null,
            val value: Int? = null
        ) : Serializable

        data class Sex(
            val description: String? = null,
            val name: String? = null,
            val value: Int? = null
        ) : Serializable

        data class Status(
            val description: String? = null,
            val name: String? = null,
            val value: Int? = null
        ) : Serializable
    }
}
