/*
 * Application subclass that, in onCreate, stores itself in a static field and creates the single
 * RxBus that other code reaches through getApplication().bus().
 */
package com.mitalio.iConnect;

import android.app.Application;
import android.os.StrictMode;

import com.mitalio.iConnect.core.utilities.RxBus;

public class HEBApplication extends Application {
    private static HEBApplication myApplication;
    public static  boolean isPermissionDialogShow = false;

    private RxBus bus;

    public HEBApplication() {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        myApplication = this;
        bus = new RxBus();
        // Replace the VM policy with an empty one: no checks, no penalties.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
    }

    /**
     * Returns null until onCreate has run.
     */
    public static HEBApplication getApplication() {
        return myApplication;
    }

    public RxBus bus() {
        return bus;
    }
}
