/*
 * Supplies a pager with pages and titles taken from two parallel lists that are kept by reference.
 */
package com.dalbevio.edu.report;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ReportTabAdapter extends FragmentPagerAdapter {
    /**
     * tab标题
     */
    public List<String> titles;
    /**
     * tab对应的页面
     */
    public List<Fragment> tabFrames;

    public ReportTabAdapter(FragmentManager fragmentManager, List<String> titles, List<Fragment> tabFrames) {
        super(fragmentManager);
        this.titles = titles;
        this.tabFrames = tabFrames;
    }

    @Override
    public Fragment getItem(int position) {
        return tabFrames.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from titles, so tabFrames needs at least as many entries or getItem
        // throws IndexOutOfBoundsException.
        return titles.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
