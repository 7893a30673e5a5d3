package com.mitalio.iConnect;

import android.content.Context;

import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.login.dto.VerifyOtpDto;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import portal.PortalServer;

/** Starts the stubs/ partner portal for one test, points the app at it, and runs Rx work in step with the test. */
public class PortalRule extends ExternalResource {

    public static final String DEALER_MOBILE = "9876543210";

    public PortalServer portal;

    @Override
    protected void before() throws Throwable {
        portal = PortalServer.start();
        System.setProperty(ServerConfig.BASE_URL_PROPERTY, portal.baseUrl());
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run); // AsyncTasks (image/icon downloads) in step, no threads
    }

    @Override
    protected void after() {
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
        RetrofitInterface api = RetrofitClient.getInstance().create(RetrofitInterface.class);
        api.createOtp(ServerConfig.getCreateOtpUrl(context, mobile)).blockingFirst();
        VerifyOtpDto user = api.verifyOtp(ServerConfig.getVerifyOtpUrl(context, mobile, portal.lastOtp(mobile))).blockingFirst();
        SharedPrefsManager prefs = new SharedPrefsManager(context);
        prefs.putString("token", user.getToken());
        prefs.putString("user_id", user.getUserId());
        prefs.putString("user_name", user.getUserName());
        prefs.putString("user_type", user.getUserType());
        prefs.putString("IS_ACCEPT", user.getTermsAccepted());
        prefs.putString("IsOTPVerified", "true");
        return prefs;
    }

    public SharedPrefsManager signIn() {
        return signIn(DEALER_MOBILE);
    }
}
