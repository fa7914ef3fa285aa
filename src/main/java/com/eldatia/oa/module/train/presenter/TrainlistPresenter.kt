/*
 * Fetches one page of training-list entries for an ITrainList view. getTrainlist packs the paging
 * and filter values into a JSON body and posts it to the train list endpoint. It then routes the
 * parsed TrainListBean to the view's load-more or refresh callback, depending on the inherited
 * isLoadMore flag.
 */
package com.eldatia.oa.module.train.presenter

import android.content.Context
import com.eldatia.common.basic_mvp.BaseV2Presenter
import com.eldatia.common.network_helper.OkRestUtils
import com.eldatia.oa.OAInterfaceValues
import com.eldatia.oa.module.train.ITrainList
import com.torsanix.model.basic_entity.ErrorEntity
import com.torsanix.model.basic_entity.Result
import com.torsanix.model.train.TrainListBean
import okhttp.callback.GenericsV2Callback
import okhttp3.Call
import org.json.JSONObject

class TrainlistPresenter : BaseV2Presenter<ITrainList> {


    /**
     * Sent with every request, so each page asks for at most 20 entries.
     */
    val pageSize = 20

    constructor(context: Context?, viewCallback: ITrainList?) : super(context, viewCallback)


    fun getTrainlist(keyword :String="",
                     pageIndex: Int,  isComplete :Int
    ) {
        val entity = JSONObject()
        entity.put("pageIndex", pageIndex)
        entity.put("IsComplete", isComplete)
        entity.put("pageSize", pageSize)
        entity.put("keyword", keyword)
        // Only the first page, index 0, shows the full-page loading view; later pages load without
        // it.
        if (pageIndex == 0) {
            mViewCallback.showPageLoadingView()
        }
        OkRestUtils.postJsonString(context,
                OAInterfaceValues.Train.TRAIN_LIST, entity.toString(),
                object : GenericsV2Callback<TrainListBean>() {
                    override fun onSuccess(response: Result<TrainListBean>?, id: Int) {

                        mViewCallback.hidePageLoadingView()
                        if (isLoadMore) {
                            mViewCallback.onLoadMoreSuccess(response?.data)
                            // The flag is cleared so that the next success counts as a refresh
                            // unless the flag is set again.
                            isLoadMore = false
                        } else {
                            // response?.data may be null here and is passed to the view unchanged.
                            mViewCallback.onRefreshSuccess(response?.data)
                        }
                    }

                    override fun onError(call: Call?, error: ErrorEntity?, id: Int) {
                        onErrorCall(error,pageIndex)
                    }

                })


    }
}
