/*
 * Supplies the fragments and titles for a tabbed rewards pager, one page per entry in the title
 * array. getItem picks the fragment type by matching the tab title and passes it that title and
 * the category id at the same index. Both arrays are read by position, so the id array needs at
 * least as many entries as there are titles. The page count is taken from the titles once, in the
 * constructor.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitalio.iConnect.digitalscheme.fragment.RedeemGiftFragment;
import com.mitalio.iConnect.digitalscheme.fragment.RewardCouponHistoryFragment;
import com.mitalio.iConnect.digitalscheme.fragment.UnscratchedCouponFragment;

public class RewardsViewPager extends FragmentStatePagerAdapter {
    int PAGE_COUNT = 0;
    private String tabTitles[] = null;
    private int categoryId[] = null;
    public RewardsViewPager(FragmentManager fm, String tabTitles[],int categoryId[])
    {
        super(fm);
        this.tabTitles = tabTitles;
        this.categoryId = categoryId;
        PAGE_COUNT = tabTitles.length;
    }
    @Override
    public Fragment getItem(int position)
    {
        Fragment result = null;
        try {
            // Titles are compared ignoring case against three fixed labels; for example, "Redeem
            // Gift" yields a RedeemGiftFragment. A title that matches none of them, or any
            // exception such as a short categoryId array, leaves result null.
            if(tabTitles[position].equalsIgnoreCase("REDEEM GIFT"))
            {
                // The int id is turned into a string by concatenation, so id 7 is passed as "7".
                result = RedeemGiftFragment.newInstance(tabTitles[position], categoryId[position]+"");
            }
           else if(tabTitles[position].equalsIgnoreCase("COUPONS HISTORY"))
            {
                result = RewardCouponHistoryFragment.newInstance(tabTitles[position], categoryId[position]+"");
            }

            else if(tabTitles[position].equalsIgnoreCase("UNSCRATCHED COUPONS"))
            {
                result = UnscratchedCouponFragment.newInstance(tabTitles[position], categoryId[position]+"");
            }
        }catch (Exception e)
        {
            e.getMessage();
        }
        return result;
    }

    @Override
    public CharSequence getPageTitle(int position)
    {
        // The tab label is the same array entry that getItem matches on to choose the page's
        // fragment.
        return tabTitles[position];
    }

    @Override
    public int getCount()
    {
        return PAGE_COUNT;
    }
}
