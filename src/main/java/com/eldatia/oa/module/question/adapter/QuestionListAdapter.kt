/*
 * Binds each questionnaire list item into a row. Title, description, type name, revision time and
 * reviser each fall back to "Unknown" when missing, and the expire-time view is hidden.
 */
package com.eldatia.oa.module.question.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.oa.R
import com.torsanix.model.question.QuestionListBean

class QuestionListAdapter(layoutResId: Int, data: MutableList<QuestionListBean.ListBean>?) :
    BaseQuickAdapter<QuestionListBean.ListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: QuestionListBean.ListBean?) {
        if(item==null)return
        helper.setText(R.id.tv_train_title,item?.title?:"Unknown")
        helper.setText(R.id.tv_describe, item?.desc?:"Unknown")
        helper.setText(R.id.tv_type, item.questionnaireType.name?:"Unknown")
        helper.setText(R.id.tv_train_time, item?.reviseTime?:"Unknown")
        helper.setText(R.id.tv_train_creatorName,  item?.reviser?:"Unknown")
        // With this BaseViewHolder, false means GONE, so the expire-time view takes no space in
        // the row.
        helper.setGone(R.id.tv_train_expire_time,false)
    }
}
