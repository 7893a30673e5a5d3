package com.mitalio.iConnect.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public PortalRule rule = new PortalRule();

    private LoginActivity requestOtp() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_mobile)).setText(PortalRule.DEALER_MOBILE);
        activity.findViewById(R.id.btn_get_otp).performClick();
        return activity;
    }

    @Test
    public void signInWithTheServersOtpOpensTheHomePage() {
        LoginActivity activity = requestOtp();
        ((EditText) activity.findViewById(R.id.et_otp)).setText(rule.portal.lastOtp(PortalRule.DEALER_MOBILE));
        activity.findViewById(R.id.btn_verify).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        SharedPrefsManager prefs = new SharedPrefsManager(activity);
        assertEquals("D1001", prefs.getString("user_id"));
        assertEquals("no", prefs.getString("IS_ACCEPT"));

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(HomePageActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyOrWrongOtpIsRefused() {
        LoginActivity activity = requestOtp();
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());

        String otp = rule.portal.lastOtp(PortalRule.DEALER_MOBILE);
        ((EditText) activity.findViewById(R.id.et_otp)).setText(otp.equals("0000") ? "1111" : "0000");
        activity.findViewById(R.id.btn_verify).performClick();
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
