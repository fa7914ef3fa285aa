/*
 * Shows one paged contact list, either company contacts (type 0) or personal contacts (type 1),
 * chosen by the "type" argument that newInstance stores. initView builds the list adapter for that
 * type, plus its row actions and paging listeners. bindData and setKeyword then ask the presenter
 * for data. Pull-to-refresh resets the page to 0. Scrolling to the end raises pageIndex and marks
 * the presenter as loading more. The presenter's replies return through the IAddressBookList
 * callbacks, which feed the shared refresh and load-more helpers of the base fragment.
 */
package com.eldatia.oa.module.contact.ui

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.eldatia.common.basic_mvp.BasePresenter
import com.eldatia.common.basic_mvp.BasicV2Fragment
import com.eldatia.oa.R
import com.eldatia.oa.databinding.FragmentTodoListBinding
import com.eldatia.oa.module.contact.IAddressBookList
import com.eldatia.oa.module.contact.presenter.AddressBookPresenter
import com.torsanix.model.contact.ContactListBean
import com.torsanix.model.contact.UserContactBean
import com.torsanix.utils.ext.AppTools

class AddressBookFragment : BasicV2Fragment(), IAddressBookList {

    /**
     * Created in getPresenter; getData, the listeners and the callbacks all read it, so it must be
     * set before any of them runs.
     */
    lateinit var mPresenter: AddressBookPresenter
    lateinit var mCompanyAdapter: AddressListAdapter
    lateinit var mPersonalAdapter:UserAddressListAdapter
    /**
     * Page last requested: reset to 0 by refresh and keyword changes, raised by load-more, and
     * lowered again when load-more fails.
     */
    var pageIndex = 0
    /**
     * Only 0 and 1 are handled; any other value builds no adapter, so getData makes no request.
     */
    var type = 0
    private var keyword=""

    override fun getPresenter(): BasePresenter<*> {
        mPresenter=AddressBookPresenter(requireContext(),this)
        return mPresenter
    }
    /**
     * Requests the first page only when arguments exist, which is the case for instances made by
     * newInstance.
     */
    override fun bindData() {
        arguments?.let {
            type =it.getInt("type")
            getData()
        }
    }

    /**
     * Routes the current keyword and page to the presenter call that matches the list type.
     */
    fun getData(){
        Log.e("wwx","getData()==> $type")
         when(type){
            0->{
                mPresenter.getCompanyAddressBook(keyword,pageIndex)
            }
            1->{
                mPresenter.getPersonalAddressBook(keyword,pageIndex)
            }
        }
    }
    /**
     * A new keyword restarts from page 0; while the fragment has no context, only the keyword and
     * page are stored and no request is sent.
     */
    fun setKeyword(wrod:String){
        keyword=wrod
        pageIndex=0
        if(this.context==null)return
        getData()
    }

     lateinit var binding: FragmentTodoListBinding

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(): View {
        Log.e("wwx","initView()==> $type")
        // The type is read here as well, because the adapter branch below depends on it.
        arguments?.let {
            type =it.getInt("type")
        }
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_todo_list,null,false)

        binding.rvResult.layoutManager=LinearLayoutManager(context,LinearLayoutManager.VERTICAL,false)
        // Only the adapter for the current type is created, so the other lateinit adapter stays
        // unset; callbacks that use it must come only from requests of the matching type.
        when(type){
            0->{
                mCompanyAdapter=AddressListAdapter(R.layout.item_contact,null)
                mCompanyAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val data=adapter.data[position] as ContactListBean.ContactBean
                    when(view.id){
                        R.id.iv_contact -> {
                            AddressDetailsActivity.startMe(requireActivity(),data)
                        }
                        R.id.iv_phone -> {
                            AppTools.callPhone(activity,data.mobile)
                        }
                    }

                }
                binding.rvResult.adapter=mCompanyAdapter

                // Advances to the next page before flagging load-more, so the presenter sends the
                // new index and routes the reply to onLoadMoreSuccess; e.g. page 0 becomes 1.
                mCompanyAdapter.setOnLoadMoreListener({
                    pageIndex++;
                    mPresenter.isLoadMore = true
                    getData()
                },binding.rvResult)
            }
            1->{
                mPersonalAdapter=UserAddressListAdapter(R.layout.item_contact,null)
                mPersonalAdapter.setOnItemChildClickListener { adapter, view, position ->
                    val data=adapter.data[position] as UserContactBean.UserContact
                    when(view.id){
                        R.id.iv_contact -> {
                            AddressDetailsActivity.startMe(requireActivity(),data)
                        }
                        R.id.iv_phone -> {
                            AppTools.callPhone(activity,data.mobile)
                        }
                    }

                }
                binding.rvResult.adapter=mPersonalAdapter

                mPersonalAdapter.setOnLoadMoreListener({
                    pageIndex++;
                    mPresenter.isLoadMore = true
                    getData()
                },binding.rvResult)
            }
        }

        // Paging is driven by the adapter's load-more listener, so the refresh layout handles only
        // pull-to-refresh.
        binding.smartRefresh.isEnableLoadMore =false
        binding. smartRefresh.setOnRefreshListener {
            // Clears any load-more flag left over from an unfinished page, so this reply is routed
            // as a refresh.
            mPresenter.isLoadMore = false
            pageIndex = 0
            getData()
        }

        return binding.root
    }
    override fun setListener() {
    }
    companion object {
        /**
         * The type travels in the arguments bundle, from which bindData and initView read it back.
         */
        fun newInstance(type:Int): AddressBookFragment {

            val fragment = AddressBookFragment()
            val args = Bundle()
            args.putInt("type",type)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * When data is non-null, its list fills the personal adapter. When data is null on page 0, the
     * helper gets a null list. When data is null on a later page, the result is treated as an
     * empty load-more page.
     */
    override fun onRefreshSuccess(data: UserContactBean?) {
        data?.let {
            refreshSuccess(binding.smartRefresh, mPersonalAdapter, it.list, mPresenter.pageSize)
        }
        if (data== null){
            if (pageIndex ==0){
                refreshSuccess(binding.smartRefresh, mPersonalAdapter,null, mPresenter.pageSize)
            }else{
                loadMoreSuccessCall(pageIndex, null,binding.smartRefresh,
                    mPersonalAdapter, mPresenter.pageSize)
            }
        }

    }

    override fun onLoadMoreSuccess(data: UserContactBean?) {
        // Null data means no further page; load-more is switched off and the adapter shows its end
        // state, so scrolling triggers no more requests.
        if (data== null){
            mPersonalAdapter.isEnableLoadMore=false
            mPersonalAdapter.loadMoreComplete()
            mPersonalAdapter.loadMoreEnd();
            return
        }
        loadMoreSuccessCall(pageIndex,data?.list,binding.smartRefresh,
            mPersonalAdapter, mPresenter.pageSize)
    }

    /**
     * Same handling as the personal refresh, applied to the company adapter.
     */
    override fun onRefreshSuccess(data: ContactListBean?) {
        data?.let {
            refreshSuccess(binding.smartRefresh, mCompanyAdapter, it.list, mPresenter.pageSize)
        }
        if (data== null){
            if (pageIndex ==0){
                refreshSuccess(binding.smartRefresh, mCompanyAdapter,null, mPresenter.pageSize)
            }else{
                loadMoreSuccessCall(pageIndex, null,binding.smartRefresh,
                    mCompanyAdapter, mPresenter.pageSize)
            }
        }

    }

    /**
     * Same end-of-list handling as the personal variant, applied to the company adapter.
     */
    override fun onLoadMoreSuccess(data: ContactListBean?) {
        if (data== null){
            mCompanyAdapter.isEnableLoadMore=false
            mCompanyAdapter.loadMoreComplete()
            mCompanyAdapter.loadMoreEnd();
            return
        }
        loadMoreSuccessCall(pageIndex,data?.list,binding.smartRefresh,
            mCompanyAdapter, mPresenter.pageSize)
    }

    /**
     * Left empty because results arrive through the typed onRefreshSuccess and onLoadMoreSuccess
     * methods.
     */
    override fun viewRefreshSuccess(data: MutableList<*>?) {
    }

    override fun viewLoadMoreSuccess(data: MutableList<*>?) {
    }

    /**
     * Passes the refresh layout and whichever adapter the type created to the base refresh-failure
     * helper.
     */
    override fun viewRefreshFail() {
        when(type){
            0->refreshFailCall(binding.smartRefresh,mCompanyAdapter)
            1->refreshFailCall(binding.smartRefresh,mPersonalAdapter)
        }
    }

    override fun viewLoadMoreFail() {
        // Undoes the increment made before the request, so a retry asks for the same page; e.g. 3
        // falls back to 2.
        pageIndex--
        when(type){
            0->loadMoreFailCall(mCompanyAdapter)
            1->loadMoreFailCall(mPersonalAdapter)
        }
    }
}
