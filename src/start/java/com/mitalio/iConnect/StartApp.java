/*
 * Drives the real screens inside a single Robolectric test against a local portal server.
 * Schedulers and AsyncTask execution are swapped so that every click finishes its network round
 * trip before the next step reads the screen. The portal is stopped in the finally block, whether
 * the run signs in, stops early or throws.
 */
package com.mitalio.iConnect;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import portal.PortalServer;

/**
 * Starts the app (README, "Start"; run only by `mvn -q test -Pstart`): the stubs/ portal on a loopback port, the app
 * pointed at it through its setting, LoginActivity under Robolectric; prints what each screen shows, signs the dealer
 * in with the OTP the portal logged, and prints the home page.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        PortalServer portal = PortalServer.start();
        // Set before any activity is built, so ServerConfig builds its URLs on the portal's
        // address.
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, portal.baseUrl());
        System.out.println("[start] portal at " + portal.baseUrl());
        // Trampoline runs io and main-thread work on the calling thread, so a click's request and
        // its reply handler both finish inside performClick.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // AsyncTask work also runs at once on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        String mobile = "9876543210";
        try {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            print("LoginActivity", login);
            ((EditText) login.findViewById(R.id.et_mobile)).setText(mobile);
            login.findViewById(R.id.btn_get_otp).performClick();
            print("LoginActivity, OTP requested for " + mobile, login);
            ((EditText) login.findViewById(R.id.et_otp)).setText(portal.lastOtp(mobile));
            login.findViewById(R.id.btn_verify).performClick();
            // Null means verification started no activity; that path prints the login screen and
            // returns without failing the test.
            Intent next = shadowOf(login).getNextStartedActivity();
            if (next == null) {
                print("LoginActivity, not signed in", login);
                return;
            }
            // Builds the home screen from the intent login actually sent, so its extras arrive as
            // they would in the app.
            HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class, next).setup().get();
            print("HomePageActivity", home, android.R.id.content);
            ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
            print("HomePageActivity, navigation drawer", home, R.id.nav_recycler_view);
        } finally {
            portal.stop();
        }
    }

    private static void print(String title, Activity activity) {
        print(title, activity, android.R.id.content);
    }

    private static void print(String title, Activity activity, int viewId) {
        // Runs pending main-looper tasks first so posted UI updates are on screen.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // A fixed 1080 by 4000 pixel layout pass, so views that only fill in after layout, such as
        // RecyclerView rows, exist when their texts are read.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        System.out.println("==== " + title);
        printTexts(activity.findViewById(viewId));
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped along with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // An empty field shows its hint in parentheses, so an empty field with hint "Mobile"
            // prints "(Mobile)"; an empty field with no hint prints nothing.
            String shown = text.getText().length() == 0 && text.getHint() != null ? "(" + text.getHint() + ")" : text.getText().toString();
            if (!shown.isEmpty()) {
                // An EditText is tagged [edit], any other clickable TextView (Buttons included)
                // [button], and the rest are indented.
                System.out.println((view instanceof EditText ? "[edit] " : view.isClickable() ? "[button] " : "  ") + shown);
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
