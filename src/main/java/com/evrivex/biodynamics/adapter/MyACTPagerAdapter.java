/*
 * Feeds a ViewPager from a fragment list and a title array given by the caller. The page count
 * follows the fragment list and each title is looked up by the same index, so the title array
 * needs at least as many entries as there are fragments.
 */
package com.evrivex.biodynamics.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MyACTPagerAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;
    /**
     * The empty initial list is always replaced by the constructor argument.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    public MyACTPagerAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    public int getCount() {
        return mFragments.size();
    }

    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
