/*
 * Immutable holder for two handle lists, agree and return, with an opinion flag that defaults to
 * false and optional hint text.
 */
package com.torsanix.model.todo_entity

/**
 *desc : 处理建议
 */
data class ToDoHandleListBean(
    val agreeList: List<Handle>? = null,
    val isOpinion: Boolean = false,
    val opinionHint: String? = null,
    val returnList: List<Handle>? = null
) {
    /**
     * One entry in either list; every field is nullable and defaults to null.
     */
    data class Handle(
        val createTime: String? = null,
        val groupName: String? = null,
        val hierarchy: Int? = null,
        val id: String? = null,
        val isEnd: Boolean? = null,
        val realName: String? = null
    )
}
