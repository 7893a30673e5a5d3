package com.mitalio.iConnect;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.login.dto.VerifyOtpDto;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import portal.PortalServer;

/** Starts the stubs/ partner portal for one test, points the app at it, and runs Rx work in step with the test. */
public class PortalRule extends ExternalResource {

    /**
     * The dealer mobile signIn() uses when none is given. The portal must know this number.
     */
    public static final String DEALER_MOBILE = "9876543210";

    /**
     * Public so tests can reach the portal's urls, its recorded OTPs, and stop it.
     */
    public PortalServer portal;

    /** The activities a test leaves open, destroyed after it: the home banner's real Timer stops with its fragment. */
    private final List<Activity> open = new ArrayList<>();
    /**
     * Entries are added on create and removed on destroy, so the list only holds activities still
     * alive.
     */
    private final Application.ActivityLifecycleCallbacks tracker = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity activity, Bundle state) { open.add(activity); }
        public void onActivityDestroyed(Activity activity) { open.remove(activity); }
        public void onActivityStarted(Activity activity) { }
        public void onActivityResumed(Activity activity) { }
        public void onActivityPaused(Activity activity) { }
        public void onActivityStopped(Activity activity) { }
        public void onActivitySaveInstanceState(Activity activity, Bundle state) { }
    };

    @Override
    protected void before() throws Throwable {
        // The portal starts first, because its baseUrl is what the app is pointed at next.
        portal = PortalServer.start();
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, portal.baseUrl());
        // Trampoline runs io and main-thread Rx work on the calling thread. A call and its
        // subscribers finish before the test goes on.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // AsyncTasks (image/icon downloads) in step, no threads
        ((Application) context()).registerActivityLifecycleCallbacks(tracker);
        // the FileProvider keeps the share folders it read in a static cache, which would hold an earlier test's folders
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so it must be opened before it can be read.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Override
    protected void after() {
        // A copy is needed because each destroy fires onActivityDestroyed. That callback removes
        // from the list being walked, which would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(open)) {
            new Instrumentation().callActivityOnDestroy(activity);
        }
        // Removes both scheduler handlers so no later test inherits the trampoline.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        System.clearProperty(ServerConfig.BASE_URL_PROPERTY);
        CommonUtility.dismissProgressDialog(); // its static dialog must not outlive the test
        portal.stop();
    }

    public Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs the dealer in through the portal's OTP calls and stores the session as LoginActivity does. */
    public SharedPrefsManager signIn(String mobile) {
        Context context = context();
        // Both calls block until answered. The OTP step must come first, since verify uses the OTP
        // the portal recorded for that mobile.
        RetrofitInterface api = RetrofitClient.getInstance().create(RetrofitInterface.class);
        api.createOtp(ServerConfig.getCreateOtpUrl(context, mobile)).blockingFirst();
        VerifyOtpDto user = api.verifyOtp(ServerConfig.getVerifyOtpUrl(context, mobile, portal.lastOtp(mobile))).blockingFirst();
        SharedPrefsManager prefs = new SharedPrefsManager(context);
        prefs.putString("token", user.getToken());
        prefs.putString("user_id", user.getUserId());
        prefs.putString("user_name", user.getUserName());
        prefs.putString("user_type", user.getUserType());
        prefs.putString("IS_ACCEPT", user.getTermsAccepted());
        // Stored as the string "true", not a boolean.
        prefs.putString("IsOTPVerified", "true");
        return prefs;
    }

    public SharedPrefsManager signIn() {
        return signIn(DEALER_MOBILE);
    }

    /** Waits until a view shows a picture Glide loaded from the portal (its threads answer on the main looper). */
    public static void assertLoaded(Supplier<Drawable> shown) throws InterruptedException {
        // Gives up after 500 rounds of 10ms sleep plus a main-looper idle, about 5 seconds. The
        // idle is what lets Glide's posted result reach the view.
        for (int i = 0; i < 500 && !(shown.get() instanceof BitmapDrawable); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("no picture loaded", shown.get() instanceof BitmapDrawable);
    }
}
