/*
 * Posts a JSON paging request for the questionnaire list and hands the parsed page back to the
 * IQuestionList view. Callers pass the page index and set the inherited isLoadMore flag before
 * calling. On success, that flag decides whether the page goes to onLoadMoreSuccess or
 * onRefreshSuccess, and it is then cleared.
 */
package com.eldatia.oa.module.question.presenter

import android.content.Context
import android.util.Log

import com.eldatia.common.basic_mvp.BaseV2Presenter
import com.eldatia.common.network_helper.OkRestUtils
import com.eldatia.oa.OAInterfaceValues
import com.eldatia.oa.module.question.view.IQuestionList
import com.torsanix.model.basic_entity.ErrorEntity
import com.torsanix.model.basic_entity.Result
import com.torsanix.model.question.QuestionListBean

import okhttp.callback.GenericsV2Callback

import okhttp3.Call

import org.json.JSONObject

class QuestionPresenter : BaseV2Presenter<IQuestionList> {

    val pageSize = 20

    constructor(context: Context?, viewCallback: IQuestionList?) : super(context, viewCallback)

    fun getQuestionlist(keyword:String="",pageIndex:Int,i:Int) {
        val json = JSONObject()
        json.put("pageIndex", pageIndex)
        json.put("pageSize", pageSize)
        json.put("sortOrder", 1)
        json.put("keyword",keyword)
        // For example, pageIndex 2 with the default keyword and i = 0 sends
        // {"pageIndex":2,"pageSize":20,"sortOrder":1,"keyword":"","IsComplete":0}.
        json.put("IsComplete",i)
        // The full-page loader is shown only for the first page, so load-more requests keep the
        // list visible.
        if (pageIndex == 0) {
            mViewCallback.showPageLoadingView()
        }
        OkRestUtils.postJsonString(
            context,
            OAInterfaceValues.Train.MEQUESTIONNAIRE_LIST,
            json.toString(),
            object : GenericsV2Callback<QuestionListBean>() {
                override fun onSuccess(response: Result<QuestionListBean>?, id: Int) {
                    mViewCallback.hidePageLoadingView()
                    if (isLoadMore) {
                        mViewCallback.onLoadMoreSuccess(response?.data)
                        // Reset so that the next response, such as one after a pull-to-refresh,
                        // goes to onRefreshSuccess unless a caller sets the flag again.
                        isLoadMore = false
                    } else {
                        mViewCallback.onRefreshSuccess(response?.data)
                    }
                }

                override fun onError(call: Call?, error: ErrorEntity?, id: Int) {
                    onErrorCall(error, pageIndex)
                    error?.message?.let { Log.e("chg", it) }
                }
            })
    }

}
