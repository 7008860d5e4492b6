/*
 * Serves a fixed set of fragments and tab titles from two parallel arrays. The page count comes
 * from titles, so tabFrames must be at least that long, and getItem returns the same fragment
 * instance each time.
 */
package com.dalbevio.edu.questionnaire;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabViewPageAdapter extends FragmentPagerAdapter {
    public String[] titles;
    public Fragment[] tabFrames;

    public TabViewPageAdapter(FragmentManager fm, String[] titles, Fragment[] tabFrames) {
        super(fm);
        this.titles = titles;
        this.tabFrames = tabFrames;
    }

    @Override
    public Fragment getItem(int i) {
        return tabFrames[i];
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
