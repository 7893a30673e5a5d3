/*
 * Shows the contest details: a scheme image at the top and terms and conditions rendered as HTML
 * in a WebView. onCreate starts two separate requests, one for the image, chosen by the stored
 * user type, and one for the terms, and each fills its own view when it answers. Each request
 * stores the token the server returns on a "200" status, so whichever answers last leaves its
 * token in place. Both subscriptions share one CompositeDisposable, which onDestroy clears.
 */
package com.mitalio.iConnect.contest.activities;

import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.dto.SchemeBaseResponse;
import com.mitalio.iConnect.contest.dto.SchemeImageEntity;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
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

public class DetailsActivity extends AppCompatActivity {
    private ImageView mIvDetail;

    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private SharedPrefsManager sharedPrefsManager;

    /**
     * Set from the terms response; only its first entry is rendered.
     */
    List<TermsConditionDatum> termsData;
    WebView mterms_conditions_list;
    /**
     * The last terms URL built; it is rebuilt on each apiTermandCondition call.
     */
    String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_details);

        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);

        // Must be set before loadSchemeImage, which reads the user type from it.
        sharedPrefsManager = new SharedPrefsManager(this);

        // Both views are looked up before the requests start, because the callbacks write into
        // them.
        mIvDetail = findViewById(R.id.iv_detail);
        mterms_conditions_list = findViewById(R.id.terms_conditions_list);

        loadSchemeImage();

        setTermsUI();
    }

    private void setTermsUI() {

        apiTermandCondition();

    }

    /**
     * Offline it returns at once, and the WebView stays blank with no message.
     */
    private void apiTermandCondition() {
        if (!CommonUtility.isNetworkAvailable(this))
            return;


        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(this);
        String userId = sharedPrefsManager.getString("user_id");
        String token = sharedPrefsManager.getString("token");
        String appVersionName = "";
        String appVersionCode = "";
        List<String> stringList = CommonUtility.appVersionDetails(this);
        // The version name is filled only when exactly two values come back; otherwise it stays an
        // empty string in the URL.
        if (stringList != null && stringList.size() == 2) {
            appVersionName = stringList.get(0);
            appVersionCode = stringList.get(1);
        }


        String IMEI = CommonUtility.getUniqueIMEIId(this);
        String deviceInfo = CommonUtility.getDeviceName();
        String osType = "Android";
        String osVersion = Build.VERSION.RELEASE + "";
        String buildVersion = Build.VERSION.SDK_INT + "";
        String deviceIp = CommonUtility.getIpAddress(this);
        String langCode = CommonUtility.getAppLanguage(this);
        String ScreenName = DetailsActivity.class.getSimpleName() + ".class";
        String internetType = CommonUtility.getNetworkType(this);
        String NetWorkProvider = CommonUtility.getNetworkOperator(this);
        // Capture time in milliseconds since the epoch, sent as text.
        String timeCaptured = "" + System.currentTimeMillis();
        String channel = "M";
        String deviceType = "1";
        // The terms are requested for "DealerContest", with the user, token and device details
        // carried in the URL.
        url = ServerConfig.getConnectTermConditionUrl(userId, "DealerContest", token, appVersionName, IMEI, deviceInfo, osType, osVersion, buildVersion, deviceIp, langCode, ScreenName, internetType, NetWorkProvider, timeCaptured, channel, deviceType);
        apiInterface.Connect_Term_And_condition(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TermAndConditionResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(TermAndConditionResponce responce) {
                        CommonUtility.dismissProgressDialog();

                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(responce.getStatus(), DetailsActivity.this, responce.getToken());

                        // A status other than "200" is dropped silently, and the WebView stays
                        // empty.
                        if (responce.getStatus().equalsIgnoreCase("200")) {


                            Log.e("gettermandcondition", "gettermandcondition" + responce.getTermsConditionData());
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(DetailsActivity.this);

                            sharedPrefsManager.remove("token");
                            // The stored token is replaced with the response token before the HTML
                            // is built.
                            sharedPrefsManager.putString("token", responce.getToken());

                            try {

                                termsData = responce.getTermsConditionData();
                                // The first entry's HTML fragment is wrapped in a UTF-8 page
                                // header and closing markup. An empty or null list throws here,
                                // and the catch below only prints it.
                                String html = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head><meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body>";
                                html += termsData.get(0).getTermsConditionData();
                                html += "<html><body style=\"text-align:left\"> </body></Html>";


                                WebSettings webSettings;
                                Typeface myTypeface = Typeface.createFromAsset(getAssets(), "Lato-Regular.ttf");
                                webSettings = mterms_conditions_list.getSettings();
                                webSettings.setDefaultTextEncodingName("utf-8");
                                // A null base URL loads the page with no origin, so relative links
                                // in the fragment do not resolve to the server.
                                mterms_conditions_list.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
                                webSettings.setFixedFontFamily(String.valueOf(myTypeface));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // A failed request shows a short generic toast; the WebView keeps its
                        // previous content.
                        Toast.makeText(DetailsActivity.this, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                        CommonUtility.printLog("ContactUsDetailData", "onComplete");

                    }
                });


    }

    /**
     * userType chooses which scheme image the server returns; offline the call returns and the
     * image view is left unset.
     */
    private void getSchemeImg(String userType) {
        if (!CommonUtility.isNetworkAvailable(this))
            return;

        String ScreenName = DetailsActivity.class.getSimpleName() + ".class";

        // Asks for the "DealerContest" scheme image for the given user type.
        String URL = ServerConfig.newSchemeImgUrl(ServerConfig.getSchemeImgUrl(), this, ScreenName, "DealerContest", userType);

        apiInterface.getSchemeImgData(URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SchemeBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(SchemeBaseResponse response) {

                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(response.getStatus(), DetailsActivity.this, response.getToken());

                        if (response.getStatus().equalsIgnoreCase("200")) {
                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(DetailsActivity.this);

                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", response.getToken());

                            try {
                                // Only the first scheme entry's image path is used.
                                List<SchemeImageEntity> list = response.getSchemeInfoData();
                                if (list != null && list.size() > 0) {
                                    String imgPath = list.get(0).getSchemeInfoImage();

                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    // The screen width sets the image's target width below.
                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

                                    int height = displayMetrics.heightPixels;
                                    int width = displayMetrics.widthPixels;
                                    try {
                                        Glide.with(DetailsActivity.this)
                                                .load(imgPath)
                                                .apply(new RequestOptions()
                                                        .override(width, 309)
                                                        .placeholder(R.drawable.default_avatar)
                                                        .error(R.drawable.default_avatar)
                                                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                        .priority(Priority.HIGH)
                                                )
                                                .into(mIvDetail);

                                    } catch (Exception e) {
                                        e.printStackTrace();

                                    }
                                } else {
                                    try {

                                        // An empty or missing list loads a fixed default image
                                        // instead.
                                        Glide.with(DetailsActivity.this)
                                                .load("http://203.0.113.10/MpartnerNewApi/CardImage/gridDefault400.png")

                                                .into(mIvDetail);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }


                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A status other than "200" shows the server's message in a long
                            // toast, and no image is loaded.
                            Toast.makeText(DetailsActivity.this, response.getMessage(), Toast.LENGTH_LONG).show();
                        }

                    }


                    @Override
                    public void onError(Throwable e) {

                        Toast.makeText(DetailsActivity.this, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }

                    @Override
                    public void onComplete() {

                        CommonUtility.printLog("ContactUsDetailData", "onComplete");

                    }
                });


    }

    /**
     * Loads the scheme image for the current user type.
     */
    public void loadSchemeImage() {
        // "Distributor" in any letter case asks for the distributor image; any other stored type
        // falls back to "Dealer". If the lookup throws, the catch ends the call and no image is
        // requested.
        try {
            if (sharedPrefsManager.getString("user_type").equalsIgnoreCase("Distributor")) {
                getSchemeImg("Distributor");
            } else {
                getSchemeImg("Dealer");
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing stops both pending requests so their callbacks do not touch a destroyed screen.
        compositeDisposable.clear();
        super.onDestroy();
    }

}
