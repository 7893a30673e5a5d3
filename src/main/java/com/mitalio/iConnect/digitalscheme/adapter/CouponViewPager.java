/*
 * Supplies the pages of a tabbed coupon screen, choosing a fragment for each tab by matching its
 * title case-insensitively against three fixed labels. Titles and category ids are parallel arrays
 * indexed by page position. The title array's length sets the page count, and each tab's label is
 * its title.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitalio.iConnect.digitalscheme.fragment.CouponAvailableFragment;
import com.mitalio.iConnect.digitalscheme.fragment.CouponHistoryFragment;
import com.mitalio.iConnect.digitalscheme.fragment.CouponRecievedFragment;

public class CouponViewPager extends FragmentStatePagerAdapter {
    private String[] titles;
    int PAGE_COUNT;
    private int[] categoryId;

    public CouponViewPager(FragmentManager fm, String[] titles, int[] categoryId) {
        super(fm);
        this.titles = titles;
        this.categoryId = categoryId;
        // The count is fixed here from titles.length, so categoryId needs at least as many
        // entries, because getItem reads it at the same position.
        PAGE_COUNT = titles.length;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // An exception, such as an index past the end of categoryId, is caught and null is
        // returned.
        try {
            // Matching ignores case, so "Coupons Available" picks the same page as "COUPONS
            // AVAILABLE". A title matching none of the labels leaves the fragment null. The id is
            // turned into a string by concatenation, so 7 becomes "7".
            if (titles[position].equalsIgnoreCase("COUPONS RECIEVED")) {
                fragment = CouponRecievedFragment.newInstance(titles[position],  "" + categoryId[position]);
            } else if (titles[position].equalsIgnoreCase("COUPONS ISSUED HISTORY")) {
                fragment = CouponHistoryFragment.newInstance(titles[position], "" + categoryId[position]);
            } else if (titles[position].equalsIgnoreCase("COUPONS AVAILABLE")) {
                fragment = CouponAvailableFragment.newInstance(titles[position], "" + categoryId[position]);
            }

        } catch (Exception e) {
            String errorMsg = e.getMessage();
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }


}
