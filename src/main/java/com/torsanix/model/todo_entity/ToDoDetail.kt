/*
 * Models the detail of one to-do item as fastjson maps it from JSON: the top-level record carries
 * applicant, status and form fields, plus nested lists of approval steps and file records. Each
 * approval step nests its approvers, its last handler and its step type, and each approver nests
 * status and type objects. Every property is a read-only val except FileRecord.hasDownload. Most
 * properties are nullable and default to null, and id is the only one with no default, so it must
 * always be supplied.
 */
package com.torsanix.model.todo_entity

import com.alibaba.fastjson.annotation.JSONField

/**
 * The suppression is placed on the outer class, so it also covers the nested classes declared
 * inside it.
 */
@Suppress("unused")
data class ToDoDetail(
    @JSONField(name = "applyStep")
    val applyStep: String? = null,
    @JSONField(name = "applyUserId")
    val applyUserId: String = "",
    @JSONField(name = "approvaRemarkList")
    val approvaRemarkList: String? = null,
    @JSONField(name = "approvalNumber")
    val approvalNumber: String? = null,
    @JSONField(name = "approvalResult")
    val approvalResult: String? = null,
    @JSONField(name = "approvalStepList")
    val approvalStepList: List<ApprovalStep>? = null,
    @JSONField(name = "archiveRemark")
    val archiveRemark: Any? = null,
    @JSONField(name = "archiveUser")
    val archiveUser: Any? = null,
    @JSONField(name = "copyMan")
    val copyMan: String? = null,
    @JSONField(name = "copyPeople")
    val copyPeople: String? = null,
    @JSONField(name = "copyPeopleList")
    val copyPeopleList: List<Any>? = null,
    @JSONField(name = "copyTime")
    val copyTime: String? = null,
    @JSONField(name = "createTime")
    val createTime: String? = null,
    @JSONField(name = "deptName")
    val deptName: String? = null,
    @JSONField(name = "fileRecordList")
    val fileRecordList: List<FileRecord>? = null,
    @JSONField(name = "formsContent")
    val formsContent: String? = null,
    @JSONField(name = "id")
    val id: String,
    @JSONField(name = "isFixation")
    val isFixation: Boolean? = null,
    @JSONField(name = "isOperate")
    val isOperate: Boolean? = null,
    @JSONField(name = "isOpinionSee")
    val isOpinionSee: Boolean? = null,
    @JSONField(name = "nowApprovalUser")
    val nowApprovalUser: String? = null,
    @JSONField(name = "nowApprovalUserName")
    val nowApprovalUserName: String? = null,
    @JSONField(name = "processExplain")
    val processExplain: String? = null,
    @JSONField(name = "processId")
    val processId: String? = null,
    @JSONField(name = "realName")
    val realName: String? = null,
    @JSONField(name = "remindWay")
    val remindWay: String? = null,
    @JSONField(name = "reviseTime")
    val reviseTime: String? = null,
    @JSONField(name = "status")
    val status: Int? = null,
    @JSONField(name = "stepInfo")
    val stepInfo: String? = null,
    @JSONField(name = "stepTitle")
    val stepTitle: String? = null,
    @JSONField(name = "systemType")
    val systemType: Int? = null
) {

    // One node of the approval flow, held in approvalStepList. The JSON keys are spelled exactly
    // as the property names, including approvaUserList. Here explain is typed Any?, unlike the
    // String? in LastUser, so whatever JSON value type arrives is kept without conversion.
    data class ApprovalStep(
        @JSONField(name = "approvaUserList")
        val approvaUserList: List<ApprovaUser>? = null,
        @JSONField(name = "approvalStatus")
        val approvalStatus: Int? = null,
        @JSONField(name = "approvalStatusName")
        val approvalStatusName: String? = null,
        @JSONField(name = "createTime")
        val createTime: String? = null,
        @JSONField(name = "explain")
        val explain: Any? = null,
        @JSONField(name = "fileRecordList")
        val fileRecordList: List<FileRecord>? = null,
        @JSONField(name = "id")
        val id: String? = null,
        @JSONField(name = "lastUser")
        val lastUser: LastUser? = null,
        @JSONField(name = "level")
        val level: Int? = null,
        @JSONField(name = "nodeName")
        val nodeName: String? = null,
        @JSONField(name = "realName")
        val realName: String? = null,
        @JSONField(name = "reviseTime")
        val reviseTime: String? = null,
        @JSONField(name = "stepType")
        val stepType: StepType? = null
    ) {


        /**
         * The most recent handler of a step. Its times are kept as raw strings, with no date
         * parsing here.
         */
        data class LastUser(
            @JSONField(name = "explain")
            val explain: String? = null,
            @JSONField(name = "lastTime")
            val lastTime: String? = null,
            @JSONField(name = "realName")
            val realName: String? = null,
            @JSONField(name = "userId")
            val userId: String? = null
        )

        /**
         * Has the same description, name and value shape as ApprovalStatus and ApprovalType.
         * Because they are separate classes, instances of these types are never equal to one
         * another, even when their fields match.
         */
        data class StepType(
            @JSONField(name = "description")
            val description: String? = null,
            @JSONField(name = "name")
            val name: String? = null,
            @JSONField(name = "value")
            val value: Int? = null
        )

        /**
         * One approver within a step. childList is typed Any?, so any nested structure is left in
         * whatever form fastjson produces.
         */
        data class ApprovaUser(
            @JSONField(name = "approvalStatus")
            val approvalStatus: ApprovalStatus? = null,
            @JSONField(name = "approvalType")
            val approvalType: ApprovalType? = null,
            @JSONField(name = "childList")
            val childList: Any? = null,
            @JSONField(name = "explain")
            val explain: String? = null,
            @JSONField(name = "name")
            val name: String? = null,
            @JSONField(name = "userId")
            val userId: String? = null
        ) {
            /**
             * Approval state of a single approver, kept apart from the step-level approvalStatus
             * Int in ApprovalStep.
             */
            data class ApprovalStatus(
                @JSONField(name = "description")
                val description: String? = null,
                @JSONField(name = "name")
                val name: String? = null,
                @JSONField(name = "value")
                val value: Int? = null
            )

            /**
             * Kind of approval assigned to the approver, as a description, name and numeric value.
             */
            data class ApprovalType(
                @JSONField(name = "description")
                val description: String? = null,
                @JSONField(name = "name")
                val name: String? = null,
                @JSONField(name = "value")
                val value: Int? = null
            )
        }
    }

    // Has no @JSONField annotations, so JSON keys must match the property names. hasDownload is
    // the only var in the file. Because it is a constructor property, it takes part in equals and
    // hashCode, so two records that differ only in this flag compare unequal.
    data class FileRecord(
        val fileName: String? = "",
        val filePath: String = "",
        val id: String? = "",
        val size: Double? = 0.0,
        var hasDownload: Boolean = false
    )

    // Wraps one nullable remark that defaults to an empty string. No property in this file is
    // declared with this type; approvaRemarkList above is a plain String?.
    data class ApprovaRemarkBean(
        val remark: String? = ""
    )
}
