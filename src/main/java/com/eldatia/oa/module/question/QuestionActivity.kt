/*
 * Shows the questionnaire screen: a search box above two tabs, each holding a QuestionFragment for
 * one completion state. The pager adapter keeps both fragments in its list, and the text watcher
 * pushes each edit of the search box to every fragment in that list. startMe is the entry point
 * from any Context.
 */
package com.eldatia.oa.module.question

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

class QuestionActivity : BasicActivity() {

    lateinit var mPageAdapter: MyAdapter

    lateinit var binding: ActivityTodoListBinding

    var firstItem =0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_todo_list, null, false)
        setContent(binding.root)
    }

    override fun initView() {
        setTitle("我的问卷")
        firstItem = intent.getIntExtra("item",0)
        var mFragmentManager = baseFragmentManager
        mPageAdapter = MyAdapter(mFragmentManager)
        binding.vpContent.adapter = mPageAdapter
        binding.tab.setupWithViewPager(binding.vpContent)
        // Each edit sends the full search text to every fragment in the list, so both tabs query
        // again with the same keyword. The cast holds because init adds only QuestionFragment
        // instances.
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                for (key in mPageAdapter.fragments) {
                    (key as QuestionFragment).setKeyword(s.toString());
                }
            }
        })

    }

    override fun setListener() {
    }

    override fun getPresenter(): BasePresenter<*>? {
        return null
    }

    override fun bindData() {
    }

    companion object{
        fun startMe(act: Context) {
            var intent = Intent(act,QuestionActivity::class.java)
            // NEW_TASK lets callers start this screen from a Context that is not an Activity, such
            // as the application context.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            act.startActivity(intent)
        }
    }


    inner class MyAdapter(fm: FragmentManager) : MyFragmentPagerAdapter(fm) {

        /**
         * Titles match the fragments by index: position 0 is the fragment created with 2, and
         * position 1 is the one created with 1.
         */
        var titles = arrayOf("待完成", "已完成")
        var fragments = ArrayList<BasicV2Fragment>()


        /**
         * The two fragments are built once, with the adapter, and kept in this list so the search
         * watcher can reach them; instantiateItem swaps in the instances the pager shows, also
         * after recreation.
         */
        init {
            fragments.add(QuestionFragment.newInstance(2))
            fragments.add(QuestionFragment.newInstance(1))

        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position)
            // When super returns a fragment that the FragmentManager restored, it replaces the
            // list entry, so the search watcher reaches the fragment on screen. The cast requires
            // every pager fragment to be a BasicV2Fragment.
            fragments[position] = fragment as BasicV2Fragment
            return fragment
        }



        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }

        override fun getCount(): Int {
            // This count is fixed at 2 to match titles and fragments, and a larger value would
            // index past both.
            return 2
        }


        override fun getPageTitle(position: Int): CharSequence {
            return titles[position]
        }
    }

}
