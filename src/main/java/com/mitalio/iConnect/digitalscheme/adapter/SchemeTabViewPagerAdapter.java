/*
 * Creates one SchemeFlyerCategoryFragment per tab title for a ViewPager, with the page count fixed
 * at construction from the length of the title array.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerCategoryFragment;

public class SchemeTabViewPagerAdapter extends FragmentStatePagerAdapter
{
    int PAGE_COUNT = 0;
    private String tabTitles[] = null;
    private String selectedHeader = null;

    public SchemeTabViewPagerAdapter(FragmentManager fm, String tabTitles[],String selectedHeader)
    {
        super(fm);
        this.tabTitles = tabTitles;
        this.selectedHeader = selectedHeader;
        PAGE_COUNT = tabTitles.length;
    }

    @Override
    public Fragment getItem(int position)
    {
        // Each page gets the same selected header and its own tab title, so pages differ only by
        // title; with titles A and B, page 1 receives the header and B.
        return  SchemeFlyerCategoryFragment.newInstance(selectedHeader,tabTitles[position]);
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // Titles come straight from the array, so each label matches the title used to create its
        // page.
        return tabTitles[position];
    }

    @Override
    public int getCount()
    {
        return PAGE_COUNT;
    }
}
