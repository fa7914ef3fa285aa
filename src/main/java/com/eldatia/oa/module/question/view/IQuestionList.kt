/*
 * Callbacks QuestionPresenter uses to deliver a fetched questionnaire page: the first page or the
 * next page.
 */
package com.eldatia.oa.module.question.view

import com.eldatia.common.basic_mvp.IBaseV2View
import com.torsanix.model.question.QuestionListBean

interface IQuestionList : IBaseV2View {
    fun onRefreshSuccess(data: QuestionListBean?)

    fun onLoadMoreSuccess(data: QuestionListBean?)
}
