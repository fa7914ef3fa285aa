/*
 * Hosts two AddressBookFragment pages, created with indices 0 and 1, in a ViewPager with matching
 * tabs. Every change to the search field's text is passed to each page through setKeyword. startMe
 * takes a start index, which is stored under "item" and read back into firstItem.
 */
package com.eldatia.oa.module.contact.ui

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

import java.util.ArrayList

class AddressListActivity : BasicActivity() {
    companion object {
        fun startMe(act: Context, selectIndex: Int = 0) {
            val intent = Intent(act, AddressListActivity::class.java)
            // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a Context that is not an
            // Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("item", selectIndex)
            act.startActivity(intent)
        }
    }

    lateinit var binding: ActivityTodoListBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_todo_list, null, false)
        setContent(binding.root)
    }


    var firstItem: Int = 0
    lateinit var mPageAdapter: MyAdapter
    override fun initView() {
        setTitle("通讯录")
        firstItem = intent.getIntExtra("item", 0)
        mPageAdapter = MyAdapter(baseFragmentManager)
        // The adapter is set before setupWithViewPager, which builds the tabs from the adapter's
        // count and page titles.
        binding.vpContent.setAdapter(mPageAdapter)
        binding.tab.setupWithViewPager(binding.vpContent)
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
            override fun afterTextChanged(s: Editable?) {
                //搜索

                for (fragment in mPageAdapter.fragments) {
                    (fragment as AddressBookFragment).setKeyword(s.toString())
                }

            }

        })
    }

    /**
     * Fragments are built once and kept. instantiateItem stores the instances the pager actually
     * shows, including ones restored after recreation, so setKeyword reaches the pages that are shown.
     */
    inner class MyAdapter(fm: FragmentManager) : MyFragmentPagerAdapter(fm) {
        /**
         * Titles are indexed by position and must line up with the fragments list.
         */
        var titles =  arrayOf("员工通讯录","企业通讯录")
        var fragments = ArrayList<BasicV2Fragment>()

        init {
            // The newInstance argument equals the page position: 0 for the first tab and 1 for the
            // second.
            fragments.add(AddressBookFragment.newInstance(0))
            fragments.add(AddressBookFragment.newInstance(1))
        }

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            // This overwrites the slot with whatever super returned. That may be a fragment the
            // FragmentManager already held, and not the one built in init.
            fragments[position] = fragment as BasicV2Fragment
            return fragment
        }

        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }

        override fun getCount(): Int {
            // The count is fixed at 2 and must match the sizes of fragments and titles, or getItem
            // and getPageTitle would index out of range.
            return 2
        }

    }

    override fun bindData() {
    }

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    override fun setListener() {
    }
}
