/*
 * Shows a title-less terms and conditions screen. On creation it reads the distributor details
 * from shared preferences, requests the terms with app, device and network details in the URL, and
 * renders the first returned entry as HTML in a WebView. A successful reply also replaces the
 * stored session token. Tapping the accept view stores acceptance, writes the distributor values
 * back, opens ContestTabActivity and closes this screen. The request subscription is held in a
 * CompositeDisposable that is cleared on destroy.
 */
package com.mitalio.iConnect.contest.activities;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.termcondition_res.TermAndConditionResponce;
import com.mitalio.iConnect.termcondition_res.TermsConditionDatum;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class DialogTermsConditionActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView mTvTermsCondition;
    /**
     * Filled from the latest successful terms response; only its first entry is rendered.
     */
    List<TermsConditionDatum> termsData;
    private RetrofitInterface apiInterface;
    WebView mterm_condition_list;
    String Is_Accept = "no";
    /**
     * Read from preferences in onCreate and written back unchanged on accept, so they hold
     * whatever was stored when the screen opened.
     */
    private String distCode, distName, imagescount;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Collects the request subscription so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because requesting a window feature after the content is
        // set throws.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_terms_condition);
        sharedPrefsManager = new SharedPrefsManager(this);
        if (sharedPrefsManager != null) {
            imagescount = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Image_Count);
            distName = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Dist_Name);
            distCode = sharedPrefsManager.getString(SharedPreferenceKeys.Key_Dist_Code);
        }
        // initView has to run before apiTermandCondition and onClickItem, because both use the
        // views it looks up and the request callback writes into the WebView.
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        initView();
        apiTermandCondition();
        onClickItem();
    }

    /**
     * Builds the request URL from the stored user id and token plus app, device and network
     * details. It then fetches the terms on an IO thread and handles the reply on the main thread.
     * With no network connection it returns silently and the WebView stays empty.
     */
    private void apiTermandCondition() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }
        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(DialogTermsConditionActivity.this);
        String mUserId = sharedPrefsManager.getString("user_id");
        String mTokenS = sharedPrefsManager.getString("token");
        String mPhoneIMEI = "", mDeviceName = "", mOsName = "", mOsVersion = "", mOsApiVersion = "", mDeviceIp = "", mDeviceLanguage = "",
                mQueryClass = "", mNetworkType = "", mNetworkOperator = "", mTimeCaptured = "";
        String appVersionName = null, appVersionCode = null;
        appVersionName = "";
        appVersionCode = "";

        // Get all version details
        List<String> appVersionDetails = CommonUtility.appVersionDetails(this);
        // Version name and code are taken only when exactly two details come back; otherwise both
        // stay empty strings. Only the name goes into the URL.
        if (appVersionDetails != null && appVersionDetails.size() == 2) {
            appVersionName = appVersionDetails.get(0);
            appVersionCode = appVersionDetails.get(1);
        }
        mPhoneIMEI = CommonUtility.getUniqueIMEIId(this);
        mDeviceName = CommonUtility.getDeviceName();
        mOsName = "Android";
        mOsVersion = Build.VERSION.RELEASE + "";
        mOsApiVersion = Build.VERSION.SDK_INT + "";
        mDeviceIp = CommonUtility.getIpAddress(this);
        mDeviceLanguage = CommonUtility.getAppLanguage(this);
        // Evaluates to "Dialog.class".
        mQueryClass = Dialog.class.getSimpleName() + ".class";
        mNetworkType = CommonUtility.getNetworkType(this);
        mNetworkOperator = CommonUtility.getNetworkOperator(this);
        mTimeCaptured = System.currentTimeMillis() + "";
        String mUrl = ServerConfig.getConnectTermConditionUrl(mUserId,
                "DealerContest", mTokenS, appVersionName, mPhoneIMEI, mDeviceName, mOsName,
                mOsVersion, mOsApiVersion, mDeviceIp, mDeviceLanguage, mQueryClass, mNetworkType, mNetworkOperator,
                mTimeCaptured, "M", "1");

        // Subscribing starts the request. The callbacks run on the main thread, so they may touch
        // views.
        apiInterface.Connect_Term_And_condition(mUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TermAndConditionResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(TermAndConditionResponce termResponce) {
                        CommonUtility.dismissProgressDialog();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        // The status check is given the token held before this response; the new
                        // token is stored below only for status "200".
                        appVersionUtility.checkAppApiStatus(termResponce.getStatus(), DialogTermsConditionActivity.this, termResponce.getToken());
                        if (termResponce.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(DialogTermsConditionActivity.this);
                            // Replaces the stored session token with the one in this response, for
                            // use by later requests.
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", termResponce.getToken());
                            try {
                                // A null or empty list throws inside this try and is caught,
                                // leaving the WebView blank.
                                termsData = termResponce.getTermsConditionData();

                                // The first entry's terms text is wrapped in an HTML page that
                                // declares UTF-8, so non-ASCII characters render.
                                String html = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" +
                                        "<html><head>" +
                                        "<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" />" +
                                        "</head><body>" + termsData.get(0).getTermsConditionData() + "<html><body style=\"text-align:left\"> </body></Html>";

                                Typeface typeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
                                WebSettings webSettings = mterm_condition_list.getSettings();
                                webSettings.setDefaultTextEncodingName("utf-8");
                                webSettings.setDefaultFontSize((int) getResources().getDimension(R.dimen.webview_txtSize));
                                // With a null base URL and a null history URL, the HTML is loaded
                                // as plain data using UTF-8.
                                mterm_condition_list.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                                webSettings.setFixedFontFamily(String.valueOf(typeface));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any status other than "200" shows the server message as a toast and
                            // leaves the WebView as it was.
                            Toast.makeText(DialogTermsConditionActivity.this, termResponce.getMessage(), Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Network or parsing failures only show a short generic toast.
                        Toast.makeText(DialogTermsConditionActivity.this, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("ContactUsDetailData", "onComplete");
                    }
                });
    }

    private void onClickItem() {
        mTvTermsCondition.setOnClickListener(this);
    }

    private void initView() {
        mTvTermsCondition = findViewById(R.id.tvAcceptDialog);
        mterm_condition_list = findViewById(R.id.tv_key_feature);
    }

    @Override
    public void onClick(View v) {
        // Only the accept view registers this listener, so other ids are ignored.
        switch (v.getId()) {
            case R.id.tvAcceptDialog:
                getAcceptConditions();
                break;
        }
    }

    /**
     * Stores "yes" under the terms key, re-stores the distributor values read in onCreate, and
     * opens the contest tabs.
     */
    private void getAcceptConditions() {
        sharedPrefsManager.putString(SharedPreferenceKeys.KEY_TERMS_CONDITION, "yes");
        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Image_Count, imagescount);
        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Code, distCode);
        sharedPrefsManager.putString(SharedPreferenceKeys.Key_Dist_Name, distName);
        Intent in = new Intent(DialogTermsConditionActivity.this, ContestTabActivity.class);
        startActivity(in);
        // Finishing removes this screen from the back stack, so Back from the contest tabs does
        // not return here.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposes any in-flight request so its callbacks cannot update views of a destroyed
        // activity.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
