/*
 * Holds one page of to-do approval entries with its paging counts; every field is nullable and
 * defaults to null, so a partial payload still builds an instance.
 */
package com.torsanix.model.todo_entity

/**
 * 待办信息
 */
data class TodoListBean(
    val list: List<ApplyBean>?=null,
    val pageCount: Int?=null,
    val pageIndex: Int?=null,
    val pageSize: Int?=null,
    val total: Int?=null
){
    /**
     * One entry of list; isRead and isExistAttachment are nullable, so null means not supplied
     * rather than false.
     */
    data class ApplyBean(
        val applyUser: String? = null,
        val applyUserId: String? = null,
        val approvalNumber: String? = null,
        val approvalStatus: Int? = null,
        val copyToId: String? = null,
        val createTime: String? = null,
        val formsContent: String? = null,
        val id: String? = null,
        val isRead:Boolean?=null,
        val isExistAttachment:Boolean?=null,
        val nowApprovalUser: String? = null,
        val processId: String? = null,
        val processName: String? = null,
        val realName: String? = null,
        val systemType: Int? = null,
        val typeName: String? = null
    )

}
