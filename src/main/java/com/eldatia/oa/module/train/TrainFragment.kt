/*
 * Shows one paged, searchable training list, pending or completed depending on IsComplete, and
 * opens the detail screen on tap. Every fetch goes through getData, which asks TrainlistPresenter
 * for page pageIndex with the current keyword and IsComplete. Resume, pull-to-refresh and
 * setKeyword reset pageIndex to 0 first, while reaching the end of the list increments it and sets
 * the presenter's isLoadMore. Results arrive in onRefreshSuccess or onLoadMoreSuccess and are
 * applied through the base class's refreshSuccess and loadMoreSuccessCall helpers, and a failed
 * next page rolls pageIndex back.
 */
package com.eldatia.oa.module.train

import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View

import androidx.annotation.RequiresApi
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.eldatia.common.base_adapter.recyclerview.dirver.SpaceItemDecoration
import com.eldatia.common.basic_mvp.BasePresenter
import com.eldatia.common.basic_mvp.BasicV2Fragment
import com.eldatia.common.utils.UIHelper
import com.eldatia.oa.R
import com.eldatia.oa.databinding.FragmentTrainListBinding
import com.eldatia.oa.module.train.presenter.TrainlistPresenter
import com.torsanix.model.train.TrainListBean

class TrainFragment : BasicV2Fragment(), ITrainList {
    lateinit var mCompanyAdapter: TrainListAdapter
    lateinit var mPresenter: TrainlistPresenter
    lateinit var binding: FragmentTrainListBinding
    var pageIndex = 0
    private var keyword=""
    var IsComplete = 0

    companion object {
        /**
         * The tab's flag is stored under "IsComplete", and bindData reads it back with the same
         * key, getting 0 if it is absent.
         */
        fun newInstance(i: Int): TrainFragment {
            val bundle = Bundle()
            bundle.putInt("IsComplete", i)
            val fragment= TrainFragment()
            fragment.arguments=bundle
            return fragment
        }
    }

    override fun bindData() {
        arguments?.let {
            IsComplete = it.getInt("IsComplete")
        }
    }

    /**
     * Reloads the first page on every resume, with the current keyword.
     */
    override fun onResume() {
        pageIndex = 0
        getData()
        super.onResume()
    }

    fun getData(){
        mPresenter?.getTrainlist(keyword,pageIndex,IsComplete)
    }

    fun setKeyword(wrod:String){
        keyword=wrod
        pageIndex=0
        // Fetches only once the fragment is attached. A detached fragment keeps the keyword and
        // pageIndex 0 for the fetch in its next onResume.
        if (context!=null) getData()
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(): View {
        Log.e("wwx", "initView()==> "+IsComplete)
        arguments?.let {
            IsComplete = it.getInt("type")
        }
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_train_list, null, false)
        binding.rvResult.setLayoutManager(LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false))
        binding.rvResult.addItemDecoration(
            SpaceItemDecoration(
                0,
                UIHelper.dip2px(5f),
                0,
                UIHelper.dip2px(10f)
            )
        )
        mCompanyAdapter = TrainListAdapter(R.layout.item_train, null)
        mCompanyAdapter.setOnItemClickListener { adapter, view, i ->
            var data = mCompanyAdapter.data[i]
            // A missing trainingId is passed on as the literal "Unknown", together with this tab's
            // IsComplete.
            TrainDetailActivity.startMe(context, data.trainingId ?: "Unknown",IsComplete)
        }
        binding.rvResult.setAdapter(mCompanyAdapter)
        mCompanyAdapter.setOnLoadMoreListener({
            // The page index is advanced before the request is sent, so a failure has to undo it,
            // which viewLoadMoreFail does.
            pageIndex++
            mPresenter.isLoadMore = true
            getData()
        }, binding.rvResult)
        // Paging is driven by the adapter's load-more listener above, so the refresh layout
        // handles only pull-to-refresh.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener {
            mPresenter.isLoadMore = false
            pageIndex = 0
            getData()
        }
        return binding.root
    }

    override fun getPresenter(): BasePresenter<*> {
        // mPresenter is lateinit and assigned only here, so getData and the listeners depend on
        // getPresenter having run before they touch it.
        mPresenter = TrainlistPresenter(requireContext(), this)
        return mPresenter
    }

    override fun setListener() {

    }

    override fun viewRefreshSuccess(data: MutableList<*>?) {

    }

    override fun viewLoadMoreSuccess(data: MutableList<*>?) {
    }

    override fun onRefreshSuccess(data: TrainListBean?) {
        data?.let {
            refreshSuccess(
                binding.smartRefresh,
                mCompanyAdapter,
                it.list,
                mPresenter.pageSize
            )
        }
        // A null result on page 0 goes through refreshSuccess with a null list. On a later page it
        // is handled as an empty next page.
        if (data == null) {
            if (pageIndex == 0) {
                refreshSuccess(
                    binding.smartRefresh,
                    mCompanyAdapter,
                    null,
                    mPresenter.pageSize
                )
            } else {
                loadMoreSuccessCall(
                    pageIndex,
                    null,
                    binding.smartRefresh,
                    mCompanyAdapter,
                    mPresenter.pageSize
                )
            }
        }
    }

    override fun onLoadMoreSuccess(data: TrainListBean?) {
        // A null next page stops paging for good: load-more is disabled and the end marker is
        // shown.
        if (data == null) {
            mCompanyAdapter.setEnableLoadMore(false)
            mCompanyAdapter.loadMoreComplete()
            mCompanyAdapter.loadMoreEnd()
            return
        }
        loadMoreSuccessCall(
            pageIndex,
            data.list,
            binding.smartRefresh,
            mCompanyAdapter,
            mPresenter.pageSize
        )
    }

    override fun viewRefreshFail() {
        refreshFailCall(binding.smartRefresh, mCompanyAdapter)
    }

    override fun viewLoadMoreFail() {
        // Undoes the increment from the load-more listener, so the next scroll asks for the same
        // page again.
        pageIndex--
        loadMoreFailCall(mCompanyAdapter)
    }
}
