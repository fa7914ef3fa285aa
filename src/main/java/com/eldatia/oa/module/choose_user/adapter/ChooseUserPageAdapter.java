/*
 * Supplies the three pages of the person picker (staff tree, recent and custom) to a fragment
 * pager. Each page fragment is created once in the constructor and kept in a list whose order
 * matches the title array, so position i gets title i and fragment i.
 */
package com.eldatia.oa.module.choose_user.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.module.choose_user.fragment.custom_user.CustomUserFragment;
import com.eldatia.oa.module.choose_user.fragment.recently_user.RecentlyUserFragment;
import com.eldatia.oa.module.choose_user.fragment.user_tree.UserTreeFragment;
import com.eldatia.oa.module.todo.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChooseUserPageAdapter extends MyFragmentPagerAdapter {

	/**
	 * 选人方式标题
	 */
	private String[] TITLES = { "人员", "最近", "自定义" };

	private List<BasicFragment> mFragmentList = new ArrayList<>();

	public ChooseUserPageAdapter(FragmentManager fm) {
		super(fm);
		mFragmentList.add(UserTreeFragment.getInstance());
		mFragmentList.add(RecentlyUserFragment.getInstance());
		mFragmentList.add(CustomUserFragment.getInstance());
	}

	/**
	 * Returns the live list so the host can reach the page fragments directly.
	 */
	public List<BasicFragment> getFragmentList() {
		return mFragmentList;
	}

	@Override
	public int getCount() {
		// The page count comes from the titles, so TITLES and mFragmentList must keep the same
		// length and order or getItem goes out of range.
		return TITLES.length;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public Fragment getItem(int position) {
		return mFragmentList.get(position);
	}
}
