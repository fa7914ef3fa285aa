/*
 * Holds the two report pages for a view pager. The constructor builds both fragments up front from
 * the same report bean, and getItem returns those stored instances while getPageTitle and getCount
 * read the title array. Position 0 is the LastMonthFragment page and position 1 the
 * ThisMonthFragment page.
 */
package com.eldatia.oa.module.log_report.month_report.add_or_edit.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.eldatia.common.basic_mvp.BasicFragment;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.last_week.LastMonthFragment;
import com.eldatia.oa.module.log_report.month_report.add_or_edit.this_week.ThisMonthFragment;
import com.eldatia.oa.module.todo.adapter.MyFragmentPagerAdapter;
import com.torsanix.model.report.week_report.WeekReportDetailBean;

import java.util.ArrayList;
import java.util.List;

public class MonthContentPageAdapter extends MyFragmentPagerAdapter {

    /**
     * Titles match mFragmentList by index, so the array length must stay equal to the number of
     * fragments added in the constructor.
     */
    private String[] PAGE_TITLES = {"本月工作总结","下月工作计划"};
    private List<BasicFragment> mFragmentList = new ArrayList<>();

    public List<BasicFragment> getFragments() {
        return mFragmentList;
    }

    private WeekReportDetailBean mWeekReportBean;

    public MonthContentPageAdapter(FragmentManager fm, WeekReportDetailBean weekReportBean) {
        super(fm);
        this.mWeekReportBean = weekReportBean;
        mFragmentList.add(LastMonthFragment.getInstance(mWeekReportBean));
        mFragmentList.add(ThisMonthFragment.getInstance(mWeekReportBean));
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
        return PAGE_TITLES.length;
    }
}
