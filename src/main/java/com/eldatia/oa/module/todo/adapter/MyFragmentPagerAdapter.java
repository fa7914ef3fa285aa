package com.eldatia.oa.module.todo.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * Base of the app's tab pagers: the pages are fragments kept by the FragmentManager, the subclass
 * gives each page, the page count and the titles.
 */
public abstract class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
