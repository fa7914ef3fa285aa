/*
 * Builds a paged contact query and sends it to one of two contact endpoints: the company list by
 * GET and the personal list by POST. Each reply first hides the page loading view. It then goes to
 * the view as onLoadMoreSuccess when the isLoadMore flag is set, or as onRefreshSuccess otherwise.
 * The caller sets the flag before asking for a further page, and this presenter clears it once
 * that page arrives, so the next reply counts as a refresh again. Errors go to the base
 * presenter's error handling along with the page that failed.
 */
package com.eldatia.oa.module.contact.presenter

import android.content.Context
import android.util.Log
import com.eldatia.common.basic_mvp.BaseV2Presenter
import com.eldatia.common.network_helper.OkRestUtils
import com.eldatia.oa.OAInterfaceValues
import com.eldatia.oa.module.contact.IAddressBookList
import com.torsanix.model.basic_entity.ErrorEntity
import com.torsanix.model.basic_entity.Result
import com.torsanix.model.contact.ContactListBean
import com.torsanix.model.contact.UserContactBean
import okhttp.callback.GenericsV2Callback
import okhttp3.Call

class AddressBookPresenter(context: Context?, viewCallback: IAddressBookList?):
    BaseV2Presenter<IAddressBookList>(context, viewCallback) {

      /**
       * Rows asked for per request; the fragment also hands this value to its list helpers with
       * every result.
       */
      val pageSize=20

    /**
     * Every query value is sent as text, e.g. pageIndex 2 and pageSize 20 become "2" and "20",
     * with keyword defaulting to empty.
     */
    fun getCompanyAddressBook(keyword:String="",pageIndex:Int){
        val map = LinkedHashMap<String, String?>()
        map["pageIndex"] = "$pageIndex"
        map["pageSize"]="$pageSize"
        map["keyword"] = keyword

        OkRestUtils.getJson(context, OAInterfaceValues.Contact.INNER_CONTACT, map, object : GenericsV2Callback<ContactListBean>() {

            override fun onSuccess( response: Result<ContactListBean?>?, id: Int) {

                mViewCallback.hidePageLoadingView()
                // A null response and a response with null data both reach the view as null, which
                // the fragment handles as an empty page.
                if (isLoadMore) {
                    mViewCallback.onLoadMoreSuccess(if (response != null)
                        response.getData()
                    else
                        null)
                    // Cleared only after a load-more reply, so a refresh depends on the fragment
                    // resetting the flag itself before it asks.
                    isLoadMore =false
                } else {
                    mViewCallback.onRefreshSuccess(if (response != null)
                        response.getData()
                    else
                        null)
                }
            }

            override fun onError( call: Call?,  error: ErrorEntity?,  id: Int) {
                // The failed page index goes to the base presenter's error handling; the message,
                // when present, is only logged.
                onErrorCall(error, pageIndex)
                if (error != null) {
                    error.getMessage()?.let { Log.e("wwx", it) }
                }
            }
        })
    }
    /**
     * Same flow as the company query, but posted to the personal contact endpoint and parsed as
     * UserContactBean.
     */
    fun getPersonalAddressBook(keyword:String="",pageIndex:Int){
        val map = LinkedHashMap<String, Any?>()
        map["pageIndex"] = "$pageIndex"
        map["pageSize"]="$pageSize"
        map["keyword"] = keyword

        OkRestUtils.postJson(context, OAInterfaceValues.Contact.OUTER_CONTACT, map, object : GenericsV2Callback<UserContactBean>() {

            override fun onSuccess( response: Result<UserContactBean?>?, id: Int) {

                mViewCallback.hidePageLoadingView()
                if (isLoadMore) {
                    mViewCallback.onLoadMoreSuccess(if (response != null)
                        response.getData()
                    else
                        null)
                    isLoadMore =false
                } else {
                    mViewCallback.onRefreshSuccess(if (response != null)
                        response.getData()
                    else
                        null)
                }
            }

            override fun onError( call: Call?,  error: ErrorEntity?,  id: Int) {
                onErrorCall(error, pageIndex)
                if (error != null) {
                    error.getMessage()?.let { Log.e("wwx", it) }
                }
            }
        })
    }

}
