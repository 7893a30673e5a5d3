/*
 * Robolectric tests for the coupon status screen against PortalRule's fake portal: its ViewPager
 * tabs list received, history and available coupons, the available tab shares a banner as a
 * content URI, the bottom menu opens the home page on a chosen page, and a refused session ends in
 * login. The rows and texts helpers flatten a RecyclerView's laid-out rows into strings for
 * comparison.
 */
package com.mitalio.iConnect.digitalscheme;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.digitalscheme.activities.CouponStatusTabActivity;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CouponStatusTest {

    @Rule
    public PortalRule rule = new PortalRule();

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a list's rows (laid out on a screen-sized area), each row's TextViews joined. */
    static String rows(View page, int listId) {
        // Measures and lays out the list at 600 by 4000 so RecyclerView creates child views; only
        // rows that fit in that height appear.
        RecyclerView list = page.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 600, 4000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows are joined by '|', with none before the first.
            rows.append(i == 0 ? "" : "|").append(texts(list.getChildAt(i)));
        }
        return rows.toString();
    }

    /**
     * A view that is not visible gives ''; a TextView gives its text; a group joins its children's
     * non-empty texts with single spaces; any other view gives ''. A row with 'A', a hidden 'B'
     * and 'C' gives 'A C'.
     */
    static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                String child = texts(((android.view.ViewGroup) view).getChildAt(i));
                text.append(text.length() > 0 && !child.isEmpty() ? " " : "").append(child);
            }
        }
        return text.toString();
    }

    /**
     * Setup, then a drained looper so the first tab's list has loaded.
     */
    private CouponStatusTabActivity open() {
        CouponStatusTabActivity activity = Robolectric.buildActivity(CouponStatusTabActivity.class).setup().get();
        idle();
        return activity;
    }

    /**
     * Jumps without smooth scrolling, then drains the looper so the tab's list loads.
     */
    private static void tab(Activity activity, int position) {
        ((ViewPager) activity.findViewById(R.id.viewPagerCouponTab)).setCurrentItem(position, false);
        idle();
    }

    @Test
    public void tabsListTheDealersCouponsAndTheBannerIsShared() throws Exception {
        rule.signIn();
        CouponStatusTabActivity activity = open();
        assertEquals("CPN-0001|CPN-0002|CPN-0003", rows(activity.getWindow().getDecorView(), R.id.couponsRecievedList));

        tab(activity, 1);
        assertEquals("Om Lights CPN-0001 2026-11-10", rows(activity.getWindow().getDecorView(), R.id.couponsHistoryList));

        tab(activity, 2);
        View root = activity.getWindow().getDecorView();
        assertEquals("CPN-0002|CPN-0003", rows(root, R.id.couponsAvailableList));
        assertEquals("2", ((TextView) root.findViewById(R.id.tvCouponAvailableCount)).getText().toString());
        assertEquals("Coupons available to issue", ((TextView) root.findViewById(R.id.CouponAvailableTitle)).getText().toString());

        // Granted before the share click so the share path runs with storage permission.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root.findViewById(R.id.imgShareCouponAvailable).performClick();
        idle();
        // The started intent is a chooser wrapping the share intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri banner = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("image/*", share.getType()); // the banner is a picture, sent through the app's FileProvider
        assertEquals("content", banner.getScheme());
        // Reading the URI through the content resolver gives the shared banner content, compared
        // here as text.
        assertEquals("Coupons available to issue: 2 coupons for Sharma Electricals", new String(activity.getContentResolver().openInputStream(banner).readAllBytes()));
    }

    @Test
    public void bottomMenuOpensTheHomePageAndARefusedSessionEndsInLogin() {
        rule.signIn();
        CouponStatusTabActivity activity = open();
        BottomNavigationView menu = activity.findViewById(R.id.bottomNavigation);
        // Menu item id 1 opens the home page on its price list page.
        menu.setSelectedItemId(1);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Price List", home.getStringExtra("PageName"));

        // Signing in again with an expired token makes a newly opened coupon screen start login.
        rule.signIn().putString("token", "expired");
        Intent login = shadowOf(open()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }
}
