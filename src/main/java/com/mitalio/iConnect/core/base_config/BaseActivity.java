/*
 * Gives activities a shared offline prompt with a Retry action. It also passes progress-dialog
 * show and hide calls to CommonUtility's static methods.
 */
package com.mitalio.iConnect.core.base_config;

import android.app.AlertDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.mitalio.iConnect.core.interfaces.NoInternetConnectionDialogCallback;
import com.mitalio.iConnect.core.utilities.CommonUtility;

public class BaseActivity extends AppCompatActivity {

    /**
     * This method is static, so code without an instance of this class can call it with any
     * Context. setCancelable(false) stops back presses and outside taps from closing the dialog,
     * so the user leaves it only through Retry, which runs callback.callBack().
     */
    public static void noInternetConnectionDialog(final NoInternetConnectionDialogCallback callback, final Context context) {
        new AlertDialog.Builder(context)
                .setTitle("No Internet Connection")
                .setMessage("Please check your internet connection and try again.")
                .setCancelable(false)
                .setPositiveButton("Retry", (dialog, which) -> {
                    // The dialog is dismissed before the callback runs. A callback that calls this
                    // method again then opens a new dialog instead of stacking a second one over
                    // this one.
                    dialog.dismiss();
                    callback.callBack();
                })
                .show();
    }

    public void showProgressDialog(Context context) {
        CommonUtility.showProgressDialog(context);
    }

    public void dismissProgressDialog() {
        CommonUtility.dismissProgressDialog();
    }
}
