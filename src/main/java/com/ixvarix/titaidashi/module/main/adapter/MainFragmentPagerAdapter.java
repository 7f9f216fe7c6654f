/*
 * Serves a ViewPager from a list of fragments: the page count and the fragment at each index come
 * straight from the list held in the field.
 */
package com.ixvarix.titaidashi.module.main.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class MainFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    public MainFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    /**
     * Only swaps the reference; nothing here calls notifyDataSetChanged.
     */
    public void setFragments(List<Fragment> fragments) {
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int i) {
        // Throws IndexOutOfBoundsException if the index is outside the current list.
        return fragments.get(i);
    }
}
