/*
 * Hosts two TrainFragment tabs in a ViewPager, pending (IsComplete 0) and completed (IsComplete
 * 1), under one search box. Every text change pushes the whole search text to each tab's
 * setKeyword, which restarts that tab from page 0. The pager adapter keeps its fragments list
 * pointing at the instances it actually hands out, so the search loop reaches those fragments.
 */
package com.eldatia.oa.module.train

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.eldatia.common.basic_mvp.BasePresenter
import com.eldatia.common.basic_mvp.BasicActivity
import com.eldatia.common.basic_mvp.BasicV2Fragment
import com.eldatia.oa.R
import com.eldatia.oa.databinding.ActivityTodoListBinding
import com.eldatia.oa.module.todo.adapter.MyFragmentPagerAdapter

class TrainListActivity : BasicActivity() {
    lateinit var binding: ActivityTodoListBinding
    lateinit var mPageAdapter: MyAdapter
    var firstItem=0

    companion object {
        fun startMe(act: Context) {
            val intent = Intent(act, TrainListActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startMe be called with a non-Activity context, such as
            // the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            act.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, and its root is handed to the base class's
        // setContent.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_todo_list, null, false)
        setContent(binding.root)
    }

    override fun initView() {
        setTitle("培训通知")
        firstItem=intent.getIntExtra("item",0)
        mPageAdapter = MyAdapter(baseFragmentManager)
        binding.vpContent.setAdapter(mPageAdapter)
        binding.tab.setupWithViewPager(binding.vpContent)
        binding.etSearch.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                for (f in mPageAdapter.fragments){
                    (f as TrainFragment).setKeyword(s.toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    override fun bindData() {}
    override fun getPresenter(): BasePresenter<*>? {
        return null
    }
    override fun setListener() {

    }
    inner class MyAdapter(fm: FragmentManager) : MyFragmentPagerAdapter(fm) {
        var titles = arrayOf("待完成","已完成")
        var fragments: ArrayList<BasicV2Fragment> = ArrayList()
        init {
            fragments.add(TrainFragment.newInstance(0))
            fragments.add(TrainFragment.newInstance(1))
        }
        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val f = super.instantiateItem(container, position)
            // Replaces the entry with the fragment returned by the base instantiateItem, which can
            // be a different instance from the one created in init.
            fragments[position] = f as BasicV2Fragment
            return f
        }
        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
        override fun getCount(): Int {
            // Fixed at 2 to match titles and fragments, so adding a tab means changing all three.
            return 2
        }
    }
}
