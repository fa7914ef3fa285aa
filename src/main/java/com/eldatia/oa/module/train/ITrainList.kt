/*
 * View callbacks receiving a fetched training page, either the first page or the next page.
 */
package com.eldatia.oa.module.train

import com.eldatia.common.basic_mvp.IBaseV2View
import com.torsanix.model.train.TrainListBean

public interface ITrainList : IBaseV2View {
    fun onRefreshSuccess(data: TrainListBean?)

    fun onLoadMoreSuccess(data: TrainListBean?)
}
