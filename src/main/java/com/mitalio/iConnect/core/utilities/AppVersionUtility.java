package com.mitalio.iConnect.core.utilities;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.login.activities.LoginActivity;

public class AppVersionUtility {

    private final String storedToken;

    public AppVersionUtility(String storedToken) {
        this.storedToken = storedToken;
    }

    /** A "200" answer keeps the session (under the server's token, where it changed); "401" (the session is over) ends it:
     *  preferences cleared, back to LoginActivity. Any other status keeps the session and leaves the caller to speak. */
    public void checkAppApiStatus(String status, Context context, String token) {
        if (context == null) {
            return;
        }
        SharedPrefsManager prefs = new SharedPrefsManager(context);
        if ("200".equals(status)) {
            if (token != null && !token.isEmpty() && !token.equals(storedToken)) {
                prefs.putString("token", token);
            }
            return;
        }
        if (!"401".equals(status)) {
            return;
        }
        Toast.makeText(context, "Your session has expired, please sign in again", Toast.LENGTH_LONG).show();
        prefs.clearAllPreferences();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /** The partner (SAP) service answers "True" for a known partner; any other status goes to checkAppApiStatus as it is. */
    public void checkSapApiStatus(String status, Context context) {
        checkAppApiStatus("True".equalsIgnoreCase(status) ? "200" : status, context, storedToken);
    }
}
