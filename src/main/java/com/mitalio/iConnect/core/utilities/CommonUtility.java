/*
 * Static helpers for screens and request builders. They check connectivity and show one shared
 * progress dialog. They also read app version, device, network and language values for request
 * parameters, start downloads and shares, and parse colours and drawable names. The progress
 * dialog is process-wide state: showProgressDialog replaces it and dismissProgressDialog closes
 * it.
 */
package com.mitalio.iConnect.core.utilities;

import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonUtility {

    /**
     * Holds at most one dialog across the app, and it stays referenced until the next show or
     * dismiss call.
     */
    private static ProgressDialog progressDialog;

    public static boolean isNetworkAvailable(Context context) {
        if (context == null) {
            return false; // a pager page asked before it is attached
        }
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static void printLog(String tag, String message) {
        // Log.d throws on a null message, so the message is first turned into a string.
        Log.d(tag, "" + message);
    }

    public static void showProgressDialog(Context context) {
        // The previous dialog is closed first. Otherwise it would stay on screen with nothing left
        // to close it.
        dismissProgressDialog();
        if (context == null) {
            return; // a pager page asked before it is attached
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Please wait...");
        // The user cannot close the dialog, so every show needs a matching dismissProgressDialog
        // call.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public static void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                printLog("ProgressDialog", e.getMessage());
            }
        }
        // Cleared even when the dialog was not showing, so the next show starts fresh.
        progressDialog = null;
    }

    /** [versionName, versionCode] of the installed app. */
    public static List<String> appVersionDetails(Context context) {
        // The list is empty when the package lookup fails, so callers must check for two entries
        // before reading them.
        List<String> list = new ArrayList<>();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            list.add(info.versionName);
            list.add(String.valueOf(info.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            printLog("appVersionDetails", e.getMessage());
        }
        return list;
    }

    public static String getDeviceId(Context context) {
        // getUniqueIMEIId returns this same value.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getUniqueIMEIId(Context context) {
        return getDeviceId(context);
    }

    public static String getDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getIpAddress(Context context) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // Only a non-loopback 4-byte (IPv4) address qualifies, and the first one found
                    // is returned. With no such address, or when enumeration throws, the result is
                    // "".
                    if (!address.isLoopbackAddress() && address.getAddress().length == 4) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            printLog("getIpAddress", e.getMessage());
        }
        return "";
    }

    public static String getNetworkOperator(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Empty string when the telephony service is unavailable.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getNetworkType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // The type name of the active network, such as "WIFI" or "MOBILE", or "" when there is
        // none.
        return info == null ? "" : info.getTypeName();
    }

    public static String getAppLanguage(Context context) {
        String language = new SharedPrefsManager(context).getString(SharedPreferenceKeys.USER_LANG);
        // An empty stored language falls back to "EN".
        return language.isEmpty() ? "EN" : language;
    }

    /** Queues the download into Downloads/fileName and keeps that path under KEY_Image_Path (what the share buttons send). */
    public static void downloadFile(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url))
                .setTitle(fileName)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        // The path is stored as soon as the download is queued, so the file may not exist yet when
        // a share reads it.
        new SharedPrefsManager(context).putString(SharedPreferenceKeys.KEY_Image_Path,
                new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName).getPath());
    }

    public static void shareImageLink(String link, Context context, Bitmap bitmap) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, link);
        intent.setType("text/plain");
        if (bitmap != null) {
            // Every share writes the same cache file, replacing the previous image.
            File file = new File(context.getExternalCacheDir(), "share_image.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                // The authority string must match a FileProvider declared for this app, or
                // getUriForFile cannot build the uri.
                intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, "com.mitalio.iConnect.fileprovider", file));
                // Lets the receiving app read the content uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setType("image/*");
            } catch (IOException e) {
                // When the image cannot be written, the share still goes out with the link as
                // plain text.
                printLog("shareImageLink", e.getMessage());
            }
        }
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }

    public static void openSettingsScreen(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent);
    }

    /** The colour the string names, or the fallback where it names none. */
    public static int parseColor(String color, int fallback) {
        try {
            // Accepts "#RRGGBB", "#AARRGGBB" or a colour name. For example, "#FF0000" gives opaque
            // red, while "reddish" gives the fallback.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static int getResourceId(Context context, String name) {
        // Returns 0 when no drawable has that name.
        return context.getResources().getIdentifier(name, "drawable", context.getPackageName());
    }
}
