/*
 * Backs the two-page pager of the week report editor. The constructor builds both page fragments
 * up front from the same detail bean. Titles, fragments and the page count are then served by
 * position from two parallel sequences, so PAGE_TITLES and mFragmentList must keep the same size
 * and order.
 */
package com.eldatia.oa.module.log_report.week_report.add_or_edit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.last_week.LastWeekFragment;
import com.eldatia.oa.module.log_report.week_report.add_or_edit.this_week.ThisWeekFragment;
import com.eldatia.oa.module.todo.adapter.MyFragmentPagerAdapter;
import com.torsanix.model.report.week_report.WeekReportDetailBean;

import java.util.ArrayList;
import java.util.List;

public class WeekContentPageAdapter extends MyFragmentPagerAdapter {

    private String PAGE_TITLES[] = {"本周工作总结", "下周工作计划"};

    private List<BasicFragment> mFragmentList = new ArrayList<>();

    private WeekReportDetailBean mWeekReportBean;

    public WeekContentPageAdapter(FragmentManager fm, WeekReportDetailBean mWeekReportBean) {
        super(fm);
        this.mWeekReportBean = mWeekReportBean;

        // Order matters: position 0 must be LastWeekFragment, to pair with the first title, and
        // position 1 ThisWeekFragment, to pair with the second.
        mFragmentList.add(LastWeekFragment.getInstance(mWeekReportBean));
        mFragmentList.add(ThisWeekFragment.getInstance(mWeekReportBean));
    }

    /**
     * Returns the internal list itself rather than a copy, so callers reach the same fragment
     * instances the pager shows.
     */
    public List<BasicFragment> getFragments() {
        return mFragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return PAGE_TITLES[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the titles and not from mFragmentList; both hold two entries.
        return PAGE_TITLES.length;
    }
}
