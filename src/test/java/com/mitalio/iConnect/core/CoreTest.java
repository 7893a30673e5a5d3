/*
 * Robolectric tests for the shared portal and session code against PortalRule's fake portal: the
 * common query parameters each request carries and the parsed answer, how AppVersionUtility treats
 * an accepted and a refused status, and the offline dialog whose retry button runs a callback.
 */
package com.mitalio.iConnect.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    @Rule
    public PortalRule rule = new PortalRule();

    @Test
    public void portalCallCarriesTheCommonParametersAndItsAnswerIsParsed() throws Exception {
        SharedPrefsManager prefs = rule.signIn();
        Map<String, String> seen = new HashMap<>();
        // Records the request's query parameters and answers with the user name of the user the
        // portal matched to the request, so a correct name shows the token was accepted.
        rule.portal.register("Echo", request -> {
            seen.putAll(request.query);
            return rule.portal.ok(request, "user_name", request.user.get("user_name").getAsString());
        });
        RetrofitInterface api = RetrofitClient.getInstance().create(RetrofitInterface.class);
        Context context = rule.context();

        // The request reaches the Echo handler carrying the common parameters checked below; the
        // third argument of newUrl arrives as screen_name, and blockingFirst waits on this thread
        // for the body.
        String answer = api.baseRetrofitInterface(ServerConfig.newUrl(ServerConfig.getBaseUrl() + "Echo", context, "CoreTest.class"))
                .blockingFirst().string();
        JsonObject json = com.google.gson.JsonParser.parseString(answer).getAsJsonObject();
        assertEquals("200", json.get("Status").getAsString());
        assertEquals("Sharma Electricals", json.get("user_name").getAsString());
        assertEquals("D1001", seen.get("user_id"));
        assertEquals(prefs.getString("token"), seen.get("token"));
        assertEquals("1.5.1", seen.get("app_version"));
        assertEquals("Android", seen.get("os_type"));
        assertEquals("EN", seen.get("language"));
        assertEquals("CoreTest.class", seen.get("screen_name"));
    }

    @Test
    public void appVersionUtilityKeepsAGoodSessionAndEndsARefusedOne() {
        SharedPrefsManager prefs = rule.signIn();
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();

        new AppVersionUtility(prefs.getString("token")).checkAppApiStatus("200", activity, "rotated");
        assertEquals("rotated", prefs.getString("token"));
        assertEquals("D1001", prefs.getString("user_id"));
        // An accepted status starts no screen.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        new AppVersionUtility(prefs.getString("token")).checkAppApiStatus("401", activity, "");
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", prefs.getString("user_id"));
        assertEquals("", prefs.getString("token"));
    }

    @Test
    public void offlineShowsTheNoConnectionDialogAndRetryCallsBack() {
        Activity activity = Robolectric.buildActivity(BaseActivity.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, isNetworkAvailable reports false.
        shadowOf(manager).setActiveNetworkInfo(null);
        assertFalse(CommonUtility.isNetworkAvailable(activity));

        // A one-element array lets the lambda set a flag the test can read.
        boolean[] called = {false};
        BaseActivity.noInternetConnectionDialog(() -> called[0] = true, activity);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Drains the looper so anything the click posted has run before the flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(called[0]);
    }
}
