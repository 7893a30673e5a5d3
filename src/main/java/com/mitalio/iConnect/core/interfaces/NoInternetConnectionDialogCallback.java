/*
 * The single hook that BaseActivity's no-connection dialog runs when the user taps Retry.
 */
package com.mitalio.iConnect.core.interfaces;

public interface NoInternetConnectionDialogCallback {
    void callBack();
}
