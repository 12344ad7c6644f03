/*
 * Serves caller-supplied fragments and titles to a ViewPager as tabbed pages. The fragment list
 * decides how many pages exist, and getPageTitle indexes the parallel title array, so a shorter
 * array throws when a tab asks for a missing title.
 */
package com.evrivex.biodynamics.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class NoteCardAdapter extends FragmentPagerAdapter {

    private final String[] mTitles;
    /**
     * The constructor always overwrites this default list with the one passed in.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    public NoteCardAdapter(FragmentManager fm, ArrayList<Fragment> mFragments, String[] mTitles) {
        super(fm);
        this.mFragments = mFragments;
        this.mTitles = mTitles;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }
}
