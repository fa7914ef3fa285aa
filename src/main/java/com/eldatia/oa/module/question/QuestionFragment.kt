/*
 * Shows one paged, searchable list of questionnaires for a single completion state and opens the
 * detail screen when an item is tapped. Each fetch goes through getData, which passes keyword,
 * pageIndex and IsComplete to QuestionPresenter. Results come back through the IQuestionList
 * callbacks, which hand the list to base-class helpers that either replace or append rows.
 * First-page fetches (resume, pull-to-refresh, new keyword) reset pageIndex to 0 and clear
 * isLoadMore. The adapter's load-more listener advances pageIndex and sets the flag. mPresenter is
 * assigned only in getPresenter, so that method must run before any fetch.
 */
package com.eldatia.oa.module.question

import android.os.Build
import android.os.Bundle
import android.text.TextUtils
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
import com.eldatia.oa.module.question.adapter.QuestionListAdapter
import com.eldatia.oa.module.question.presenter.QuestionPresenter
import com.eldatia.oa.module.question.view.IQuestionList
import com.torsanix.model.question.QuestionListBean

class QuestionFragment : BasicV2Fragment() , IQuestionList {
    override fun viewRefreshSuccess(data: MutableList<*>?) {  }
    override fun viewLoadMoreSuccess(data: MutableList<*>?) {  }

    lateinit var binding: FragmentTrainListBinding

    lateinit var mCompanyAdapter: QuestionListAdapter

    lateinit var mPresenter: QuestionPresenter

    /**
     * IsComplete is sent with every list request and passed on to the detail screen. newInstance
     * supplies it under the "IsComplete" argument.
     */
    var IsComplete = 0
    var pageIndex = 0

    private var keyword = ""

    override fun bindData() {
        arguments?.let {
            IsComplete = it.getInt("IsComplete",0)
        }
    }

    fun getData(){
        mPresenter.getQuestionlist(keyword,pageIndex,IsComplete)
    }

    /**
     * The activity calls this on every search edit. The keyword is stored even while the fragment
     * is detached, but the fetch runs only when context is non-null. Otherwise the next onResume
     * fetches with the stored keyword.
     */
    fun setKeyword(wrod:String){
        keyword = wrod
        pageIndex = 0
        if(context != null){
            mPresenter.isLoadMore = false
            getData()
        }
    }


    companion object{
        fun newInstance(IsComplete: Int):QuestionFragment{
            var  fragment = QuestionFragment()
            var bundle = Bundle()
            bundle.putInt("IsComplete",IsComplete)
            fragment.arguments = bundle
            return fragment
        }
    }

    @RequiresApi(Build.VERSION_CODES.M)
    override fun initView(): View {
        Log.e("wwx","initView()==> $IsComplete")
        arguments?.let {
            IsComplete = it.getInt("type")
        }
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_train_list, null, false)
        binding.rvResult.layoutManager = LinearLayoutManager(context,LinearLayoutManager.VERTICAL, false)
        binding.rvResult.addItemDecoration(SpaceItemDecoration(0, UIHelper.dip2px(5f), 0 , UIHelper.dip2px(10f)))
        mCompanyAdapter = QuestionListAdapter(R.layout.item_train, null)
        // Items with an empty trainingId open the detail screen through startwithName with the
        // reviser. All other items pass their trainingId instead. Null ids fall back to "Unknown".
        mCompanyAdapter.setOnItemClickListener { adapter, view, i ->
            var item = mCompanyAdapter.data[i]as QuestionListBean.ListBean
            if (TextUtils.isEmpty(item.trainingId)){
                QuestionDetailActivity.startwithName(context,item.questionnaireId?:"Unknown",item.reviser?:"Unknown",IsComplete)
            }else{
                QuestionDetailActivity.start(context,item.questionnaireId?:"Unknown",item.trainingId?:"Unknown", IsComplete)
            }


        }
        binding.rvResult.adapter = mCompanyAdapter

        // Example: after page 0 loads, reaching the end sets pageIndex to 1 and requests page 1.
        // If that request fails, viewLoadMoreFail sets it back to 0, so the next attempt asks for
        // page 1 again.
        mCompanyAdapter.setOnLoadMoreListener({
                pageIndex++
                mPresenter.isLoadMore = true
                getData()
        }, binding.rvResult)
        // Load-more on the refresh layout is off, so the adapter listener above is the only paging
        // trigger. The layout handles pull-to-refresh only.
        binding.smartRefresh.setEnableLoadMore(false)
        binding.smartRefresh.setOnRefreshListener {
                mPresenter.isLoadMore = false
                pageIndex = 0
                getData()
        }
        return binding.root
    }
    override fun setListener() {
    }

    override fun getPresenter(): BasePresenter<*> {
        // requireContext throws if the fragment is not attached, so the presenter can only be
        // built while attached.
        mPresenter = QuestionPresenter(requireContext(),this)
        return mPresenter
    }

    /**
     * Fetches on every resume from page 0 using the current keyword.
     */
    override fun onResume() {
        mPresenter.isLoadMore = false
        pageIndex = 0
        getData()
        super.onResume()
    }

    override fun onRefreshSuccess(data: QuestionListBean?) {
        if (data != null){
            refreshSuccess(binding.smartRefresh,mCompanyAdapter,data.list,mPresenter.pageSize)
        }

        // A null result on page 0 clears the list through refreshSuccess. On a later page, the
        // null list goes to loadMoreSuccessCall instead.
        if (data == null){
            if (pageIndex == 0){
                refreshSuccess(binding.smartRefresh,mCompanyAdapter,null,mPresenter.pageSize)
            }else{
                loadMoreSuccessCall(pageIndex,null,binding.smartRefresh,mCompanyAdapter,mPresenter.pageSize)
            }

        }
    }

    override fun onLoadMoreSuccess(data: QuestionListBean?) {
        // A null page ends paging: load-more is disabled and marked finished, so the adapter stops
        // requesting more pages.
        if (data == null){
            mCompanyAdapter?.setEnableLoadMore(false)
            mCompanyAdapter?.loadMoreComplete()
            mCompanyAdapter?.loadMoreEnd()
            return
        }
        loadMoreSuccessCall(pageIndex,data.list,binding.smartRefresh,mCompanyAdapter,mPresenter.pageSize)
    }
    override fun viewRefreshFail() {
        refreshFailCall(binding.smartRefresh,mCompanyAdapter)
    }
    override fun viewLoadMoreFail() {
        // Undoing the increment leaves pageIndex on the last page that loaded, so a retry asks for
        // the same page.
        pageIndex--
        loadMoreFailCall(mCompanyAdapter)
    }
}
