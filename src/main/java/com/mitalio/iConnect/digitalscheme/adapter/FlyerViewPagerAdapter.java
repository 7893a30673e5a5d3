/*
 * Supplies one flyer tab fragment per title. Each fragment gets its own title and the whole footer
 * array, and the page count equals the number of titles.
 */
package com.mitalio.iConnect.digitalscheme.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerTabFragment;

public class FlyerViewPagerAdapter extends FragmentStatePagerAdapter {
    private String[] titles;
    private String[] footers;
    int PAGE_COUNT;


    public FlyerViewPagerAdapter(FragmentManager fm, String[] titles, String[] footers) {
        super(fm);
        this.titles = titles;
        this.footers = footers;
        // Only titles sets the page count; footers is passed whole to every page rather than
        // indexed by position.
        PAGE_COUNT = titles.length;


    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Case 0 and the default-then-case-1 branch build the same fragment. Because default falls
        // through into case 1, position 2 also gets a SchemeFlyerTabFragment with titles[2].
        switch (position) {
            case 0:
                fragment = new SchemeFlyerTabFragment(titles[position], footers);

                break;
            default:
            case 1:
                fragment = new SchemeFlyerTabFragment(titles[position], footers);
                break;
        }
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Tab labels come straight from the title array, at the same index the fragment was built
        // from.
        return titles[position];
    }

    @Override
    public int getCount() {
        return PAGE_COUNT;
    }


}
