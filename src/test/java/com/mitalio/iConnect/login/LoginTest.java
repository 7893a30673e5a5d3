/*
 * Covers sign-in by one-time code on LoginActivity. requestOtp enters the dealer mobile and asks
 * for a code, and the tests type the portal's last code for that number, an empty code or a wrong
 * code. The successful path then follows the stored session into a second LoginActivity, the home
 * page's cards, a card's deep link and pull-to-refresh. texts flattens a view tree into "|"-joined
 * text for matching card contents.
 */
package com.mitalio.iConnect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.deeplinking.DeeplinkingHandler;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * No signIn runs first, so the screen starts signed out.
     */
    private LoginActivity requestOtp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(PortalRule.DEALER_MOBILE);
        activity.findViewById(R.id.btn_get_otp).performClick();
        return activity;
    }

    @Test
    public void signInWithTheServersOtpOpensTheHomePage() throws Exception {
        LoginActivity activity = requestOtp();
        ((EditText) activity.findViewById(R.id.et_otp)).setText(rule.portal.lastOtp(PortalRule.DEALER_MOBILE));
        activity.findViewById(R.id.btn_verify).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        // Reads the session the sign-in saved: user D1001 with IS_ACCEPT "no".
        SharedPrefsManager prefs = new SharedPrefsManager(activity);
        assertEquals("D1001", prefs.getString("user_id"));
        assertEquals("no", prefs.getString("IS_ACCEPT"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the session stored, a new login screen goes straight to the home page.
        assertEquals(HomePageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // the home page: the dealer's cards, each kind built from the portal's data
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup cards = home.findViewById(R.id.main_layout);
        assertEquals(6, cards.getChildCount());
        PortalRule.assertLoaded(() -> ((ImageView) cards.findViewById(R.id.iv_item_image)).getDrawable()); // the banner
        PortalRule.assertLoaded(() -> ((ImageView) cards.findViewById(R.id.main_one_image)).getDrawable());
        String texts = texts(cards);
        assertTrue(texts, texts.contains("Diwali Dhamaka Scheme|Earn up to 5% extra on fans|Digital Schemes|"));
        assertTrue(texts, texts.contains("Fan Program: sell 100 fans, win a trip|Know More"));
        // Four grid tiles, and two dots for the card's pager.
        assertEquals(4, ((GridView) cards.findViewById(R.id.gridView)).getAdapter().getCount());
        assertEquals(2, ((ViewGroup) cards.findViewById(R.id.viewPagerCountDots)).getChildCount());

        // A card header starts DeeplinkingHandler with a URI naming its page rather than switching
        // the fragment itself.
        cards.findViewById(R.id.ll_header).performClick();
        Intent card = shadowOf(home).getNextStartedActivity();
        assertEquals(DeeplinkingHandler.class.getName(), card.getComponent().getClassName());
        assertEquals("iconnect://page/Scheme", card.getDataString());

        // pulling the page down refreshes it: its listener (what the pull calls) reloads the home page
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(home.findViewById(R.id.swipe_refresh_layout))).onRefresh();
        assertEquals(HomePageActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing()); // the new home page replaces this one, not stacked on it
    }

    /**
     * Walks the tree depth-first, appending each TextView's text followed by "|"; other leaves add
     * nothing. For a group holding TextViews "A" and "B" the result is "A|B|".
     */
    static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void emptyOrWrongOtpIsRefused() {
        LoginActivity activity = requestOtp();
        // Verifying with an empty code must give a toast.
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());

        String otp = rule.portal.lastOtp(PortalRule.DEALER_MOBILE);
        ((EditText) activity.findViewById(R.id.et_otp)).setText(otp.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
