/*
 * Binds each training list item into a row, showing "Unknown" for any missing field. The
 * expire-time view gets a sentence built around trainingTime.
 */
package com.eldatia.oa.module.train

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.eldatia.oa.R
import com.torsanix.model.train.TrainListBean

class TrainListAdapter(layoutResId: Int, data: MutableList<TrainListBean.ListBean>?) :
    BaseQuickAdapter<TrainListBean.ListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: TrainListBean.ListBean?) {
        // A null item returns early, leaving the recycled row showing whatever the previous item
        // bound.
        if(item==null)return
        helper.setText(R.id.tv_train_title,item?.trainingTitle?:"Unknown")
        helper.setText(R.id.tv_describe, item?.describe?:"Unknown")
        // trainingTime falls back to "Unknown" and is embedded in the "complete before" sentence.
        helper.setText(R.id.tv_train_expire_time, "请于"+(item?.trainingTime?:"Unknown")+"前完成培训")
        // The time view shows the creation time, while trainingTime goes only into the expire-time
        // sentence.
        helper.setText(R.id.tv_train_time, item?.createTime?:"Unknown")
        helper.setText(R.id.tv_train_creatorName,  item?.creatorName?:"Unknown")
    }
}
