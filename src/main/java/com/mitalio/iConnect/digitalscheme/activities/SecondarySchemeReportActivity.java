/*
 * Lets the user pick a dealer, shows that dealer's code, name and phone number, and collects
 * invoice number, invoice value, date, fan value and lighting value. Once these pass validation,
 * it posts them with app and device details to the secondary scheme report endpoint and shows the
 * returned coupon count with a confirmation dialog. The dealer list, the dealer profile, the
 * bottom menu and the report each come from their own RxJava call. Every one of these calls is
 * added to one shared CompositeDisposable, which is disposed in onDestroy. The bottom navigation
 * is filled from the server menu, or with four local icons when offline or on error, and each tap
 * reopens HomePageActivity with a page name.
 */
package com.mitalio.iConnect.digitalscheme.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.custom_text_view.TextViewRegular;
import com.mitalio.iConnect.databinding.ActivitySecondarySchemeReportBinding;
import com.mitalio.iConnect.databinding.FragmentDigitalSchemeBinding;
import com.mitalio.iConnect.digitalscheme.dto.SecondaryReportBaseResponse;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.home.model.BottomMenuBaseResponse;
import com.mitalio.iConnect.home.model.BottomNavigationEntity;
import com.mitalio.iConnect.login.activities.LoginActivity;
import com.mitalio.iConnect.profile.dto.ProfileDto;
import com.mitalio.iConnect.report.dto.DealerListEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single onClick serves the submit button, the invoice date field and the back arrow, because
 * each of these is given this activity as its listener.
 */
public class SecondarySchemeReportActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Holds every view of the screen. It is assigned first in onCreate, and all later methods read
     * their views through it.
     */
    private ActivitySecondarySchemeReportBinding activitySecondarySchemeReportBinding;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Parsed dealer list. After loading, index 0 holds null so that each index lines up with the
     * same row in dName and the spinner.
     */
    private ArrayList<DealerListEntity> dealerListEntities;
    private String userId;
    private RetrofitInterface apiInterface;
    private ProfileDto profileEntity;
    /**
     * Spinner labels, the same length as dealerListEntities. Entry 0 is the prompt and every other
     * entry reads "name (code)".
     */
    String[] dName;


    /**
     * dlrName and dlrCode are set when a real dealer row is chosen. They feed both the info rows
     * and the submitted report.
     */
    private String dlrName, screenName, dlrCode;

    /**
     * Today's date, captured once in onCreate. The date picker opens on these values every time,
     * not on the last date the user picked.
     */
    private int year;
    private int month;
    private int day;
    private Calendar mcalendar;

    /**
     * Menu entries from the last successful bottom menu response. setBottomNavigationData reads
     * them.
     */
    private List<BottomNavigationEntity> bottomMenuList;
    public BottomNavigationView mBottomNavigationView;


    private FragmentDigitalSchemeBinding fragmentDigitalSchemeBinding;
    /**
     * Collects the Disposable of every network subscription so that onDestroy can cancel them
     * together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    JSONObject firstJsonObj = new JSONObject();
    String finalJsonData;
    /**
     * Request body for the report call. It is rebuilt from a JSONObject on each submit before
     * being passed to Retrofit.
     */
    JsonObject gsonObject = new JsonObject();
    private String fragmentTag = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activitySecondarySchemeReportBinding = DataBindingUtil.setContentView(this, R.layout.activity_secondary_scheme_report);
        screenName = getIntent().getStringExtra("Screen");
        // Calendar.MONTH is zero-based, which matches what DatePickerDialog expects, so month can
        // be passed to it unchanged.
        mcalendar = Calendar.getInstance();
        day = mcalendar.get(Calendar.DAY_OF_MONTH);
        year = mcalendar.get(Calendar.YEAR);
        month = mcalendar.get(Calendar.MONTH);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(this);
        activitySecondarySchemeReportBinding.btnSecSchemeSub.setOnClickListener(this);
        activitySecondarySchemeReportBinding.etSecondarySchemeDate.setOnClickListener(this);
        activitySecondarySchemeReportBinding.ivbackSecondaryScheme.setOnClickListener(this);
        mBottomNavigationView = findViewById(R.id.bottomNavigation);

        // When offline, four local icons with empty titles are added directly. Because the titles
        // are empty, tapping them matches none of the title checks in setBottomNavigation.
        if (!CommonUtility.isNetworkAvailable(SecondarySchemeReportActivity.this)) {
            Menu menu = mBottomNavigationView.getMenu();
            mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
            mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
            menu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
            menu.add(0, 1, 0, "").setIcon(R.drawable.price);
            menu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
            menu.add(0, 3, 0, "").setIcon(R.drawable.connect);


        } else {
            hitBottomNavigationApi();
        }
        // Runs in both branches, so the selection listener is already registered before any server
        // menu items arrive asynchronously.
        setBottomNavigation();

        // Fills the dealer spinner. Until that response arrives, the spinner has no adapter and
        // the dealer sections keep their layout state.
        getDealerList();

        activitySecondarySchemeReportBinding.autoCompleteEditText.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                // Position 0 is the "Search Dealers" prompt, whose list entry is null, so only
                // positions above 0 read dealer data. The input fields and coupon count are
                // cleared first, so values typed for one dealer are never submitted for another.
                // initView then writes the code and name, and getProfileData fills the phone
                // later.
                if (i > 0) {

                    activitySecondarySchemeReportBinding.linDealerInfo.setVisibility(View.VISIBLE);
                    activitySecondarySchemeReportBinding.lininputReport.setVisibility(View.VISIBLE);
                    activitySecondarySchemeReportBinding.btnSecSchemeSub.setVisibility(View.VISIBLE);

                    dlrName = dealerListEntities.get(i).getDlrName();

                    dlrCode = dealerListEntities.get(i).getDlrCode();
                    // setting user data
                    activitySecondarySchemeReportBinding.etSecondarySchemeDate.setText("");
                    activitySecondarySchemeReportBinding.etSecondarySchemeDate.setHint("Enter Invoice Date");

                    activitySecondarySchemeReportBinding.txtRetailerId.setText("");
                    activitySecondarySchemeReportBinding.txtSecOwnerName.setText("");
                    activitySecondarySchemeReportBinding.txtSecPhoneNo.setText(":  NA");
                    activitySecondarySchemeReportBinding.etSecInvoice.setText("");
                    activitySecondarySchemeReportBinding.etSecInvoiceValue.setText("");
                    activitySecondarySchemeReportBinding.etSecFanValue.setText("");
                    activitySecondarySchemeReportBinding.etSecLightValue.setText("");
                    activitySecondarySchemeReportBinding.tvNOOfCoupon.setText("");
                    activitySecondarySchemeReportBinding.txtSecPhoneNo.setText("");
                    initView();
                    getProfileData(dlrCode, activitySecondarySchemeReportBinding.txtSecPhoneNo);

                } else {
                    // Choosing the prompt row hides the info, input and submit sections and clears
                    // the same fields, leaving nothing that could be submitted.
                    activitySecondarySchemeReportBinding.linDealerInfo.setVisibility(View.INVISIBLE);
                    activitySecondarySchemeReportBinding.lininputReport.setVisibility(View.INVISIBLE);
                    activitySecondarySchemeReportBinding.btnSecSchemeSub.setVisibility(View.INVISIBLE);
                    activitySecondarySchemeReportBinding.etSecondarySchemeDate.setText("");
                    activitySecondarySchemeReportBinding.etSecondarySchemeDate.setHint("Enter Invoice Date");
                    activitySecondarySchemeReportBinding.txtRetailerId.setText("");
                    activitySecondarySchemeReportBinding.txtSecOwnerName.setText("");
                    activitySecondarySchemeReportBinding.txtSecPhoneNo.setText(":  NA");
                    activitySecondarySchemeReportBinding.txtSecPhoneNo.setText("");
                    activitySecondarySchemeReportBinding.etSecInvoice.setText("");
                    activitySecondarySchemeReportBinding.etSecInvoiceValue.setText("");
                    activitySecondarySchemeReportBinding.etSecFanValue.setText("");
                    activitySecondarySchemeReportBinding.etSecLightValue.setText("");
                    activitySecondarySchemeReportBinding.tvNOOfCoupon.setText("");

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Each label is built from HTML font tags so that the caption, the required-field asterisk
        // and the colon can each get their own color.
        activitySecondarySchemeReportBinding.tvSecInvoice.setText(Html.fromHtml("<font color='#A9A9A9'>Invoice No </font><font color='#FF0000'>*</font><font color='#000000'>:</font>"));
        activitySecondarySchemeReportBinding.tvSecInvoiceValue.setText(Html.fromHtml("<font color='#A9A9A9'>Invoice Value </font><font color='#FF0000'>*</font><font color='#000000'>:</font>"));
        activitySecondarySchemeReportBinding.tvSecFanValue.setText(Html.fromHtml("<font color='#A9A9A9'>Fan Value </font><font color='#FF0000'>*</font><font color='#000000'>:</font>"));
        activitySecondarySchemeReportBinding.tvSecondarySchemeDate.setText(Html.fromHtml("<font color='#A9A9A9'>Invoice Date </font><font color='#FF0000'>*</font><font color='#000000'>:</font>"));
        activitySecondarySchemeReportBinding.tvSecLightValue.setText(Html.fromHtml("<font color='#A9A9A9'>Lighting Value </font><font color='#FF0000'>*</font><font color='#000000'>:</font>"));


    }

    /**
     * Fills the code and name rows from the fields set by the spinner listener. The phone row
     * stays empty until the profile response arrives.
     */
    private void initView() {

        activitySecondarySchemeReportBinding.txtRetailerId.setText(":  " + dlrCode);
        activitySecondarySchemeReportBinding.txtSecOwnerName.setText(":  " + dlrName);
        activitySecondarySchemeReportBinding.txtSecPhoneNo.setText("");


    }


    private void hitBottomNavigationApi() {
        if (!CommonUtility.isNetworkAvailable(SecondarySchemeReportActivity.this)) {
            return;
        }

        // The menu URL is built for the home page fragment name, so this screen requests the same
        // menu as the home page.
        String getBottomMenuUrl = ServerConfig.newCustomerBottomMenuUrl(String.format(ServerConfig.getCustomerBottomMenuUrl()), SecondarySchemeReportActivity.this, HomePageFragment.class.getSimpleName());

        apiInterface.callBottomMenuData(getBottomMenuUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BottomMenuBaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BottomMenuBaseResponse bottomMenuBaseResponse) {
                // The status is passed to AppVersionUtility on every response, before the "200"
                // check, so that utility sees non-success statuses as well.
                AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                appVersionUtility.checkAppApiStatus(bottomMenuBaseResponse.getStatus(), SecondarySchemeReportActivity.this, bottomMenuBaseResponse.getToken());
                // Only a "200" status updates anything. The stored token is replaced only when the
                // response carries a non-empty one, so an empty token never overwrites a valid
                // one.
                if (bottomMenuBaseResponse.getStatus().equalsIgnoreCase("200")) {
                    if (bottomMenuBaseResponse.getToken() != null && !bottomMenuBaseResponse.getToken().isEmpty()) {
                        SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(SecondarySchemeReportActivity.this);
                        sharedPrefsManager.remove("token");
                        sharedPrefsManager.putString("token", bottomMenuBaseResponse.getToken());
                    }
                    bottomMenuList = bottomMenuBaseResponse.getBottomMenuData();

                    // Menu items are built only for a non-empty list. An empty or missing list
                    // leaves the menu as it is.
                    if (bottomMenuBaseResponse.getBottomMenuData() != null && bottomMenuBaseResponse.getBottomMenuData().size() > 0) {
                        setBottomNavigationData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                try {
                    // Add Local bottom menu
                    Menu menu = mBottomNavigationView.getMenu();
                    mBottomNavigationView.getMenu().setGroupCheckable(0, false, false);
                    mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
                    menu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                    menu.add(0, 1, 0, "").setIcon(R.drawable.price);
                    menu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                    menu.add(0, 3, 0, "").setIcon(R.drawable.connect);

                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("BottomMenuData", "onComplete");

            }
        });
    }

    /**
     * Each entry with a non-empty image URL starts its own background download. Entries without an
     * image are skipped and get no menu item. The item is added with the list index as both id and
     * order, so the menu follows list order even though downloads finish in any order.
     */
    private void setBottomNavigationData() {
        Menu menu = mBottomNavigationView.getMenu();
        if (bottomMenuList != null && bottomMenuList.size() > 0) {
            for (int i = 0; i < bottomMenuList.size(); i++) {
                final String moduleName = bottomMenuList.get(i).getModuleName();

                final String moduleImage = bottomMenuList.get(i).getModuleImage();
                if (moduleImage != null && !moduleImage.isEmpty()) {

                    final int index = i;
                    // Download the menu icon off the main thread, then add the item
                    new AsyncTask<String, Integer, Drawable>() {
                        // Runs on a worker thread. An IOException leaves the bitmap null, and
                        // decodeStream also returns null for data it cannot decode. The connection
                        // is disconnected in finally on both paths.
                        protected Drawable doInBackground(String... args) {
                            Bitmap bitmap = null;
                            HttpURLConnection connection = null;
                            try {
                                connection = (HttpURLConnection) new URL(moduleImage).openConnection();
                                connection.connect();
                                InputStream inputStream = connection.getInputStream();
                                bitmap = BitmapFactory.decodeStream(inputStream);
                                inputStream.close();
                            }
                            catch (IOException e) {
                                e.printStackTrace();
                            }
                            finally {
                                if (connection != null) connection.disconnect();
                            }
                            return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
                        }

                        // Runs on the main thread, where the menu may be changed. A non-null
                        // drawable adds this entry under its module name. Without a drawable, the
                        // four local icons are added in place of this entry.
                        protected void onPostExecute(Drawable result) {
                            try {
                                if (result != null) {
                                    menu.add(0, index, index, moduleName).setIcon(result);
                                    menu.setGroupCheckable(0, false, true);
                                } else {
                                    mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
                                    mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
                                    menu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                                    menu.add(0, 1, 0, "").setIcon(R.drawable.price);
                                    menu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                                    menu.add(0, 3, 0, "").setIcon(R.drawable.connect);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }.execute();
                }
            }
        }
    }


    /**
     * The bar starts non-checkable and labeled. Labels matter here because the listener routes
     * taps by item title.
     */
    private void setBottomNavigation() {
        fragmentTag = HomePageFragment.class.getSimpleName();
        mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // Titles are compared case-insensitively against fixed names, so server module names must
        // match these words to navigate. A match opens HomePageActivity with the title as the
        // "PageName" extra and finishes this screen. An unmatched title does nothing but still
        // returns true.
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Makes the group checkable on the first tap so the tapped item shows as selected.
                mBottomNavigationView.getMenu().setGroupCheckable(0, true, true);
                String title = item.getTitle().toString();
                if (title.equalsIgnoreCase("Catalog")) {
                    Intent i = new Intent(SecondarySchemeReportActivity.this, HomePageActivity.class);
                    i.putExtra("PageName", "Catalog");
                    startActivity(i);
                    finish();

                } else if (title.equalsIgnoreCase("Price List")) {

                    Intent i = new Intent(SecondarySchemeReportActivity.this, HomePageActivity.class);
                    i.putExtra("PageName", "Price List");
                    startActivity(i);
                    finish();


                } else if (title.equalsIgnoreCase("Scheme")) {


                    Intent i = new Intent(SecondarySchemeReportActivity.this, HomePageActivity.class);
                    i.putExtra("PageName", "Scheme");
                    startActivity(i);
                    finish();

                } else if (title.equalsIgnoreCase("Secondary Sales")) {
                    Intent i = new Intent(SecondarySchemeReportActivity.this, HomePageActivity.class);
                    i.putExtra("PageName", "Secondary Sales");
                    startActivity(i);
                    finish();

                } else if (title.equalsIgnoreCase("Secondary Sales")) {
                    Intent i = new Intent(SecondarySchemeReportActivity.this, HomePageActivity.class);
                    i.putExtra("PageName", "Secondary Sales");
                    startActivity(i);
                    finish();

                } else if (title.equalsIgnoreCase("Gallery")) {
                    Intent i = new Intent(SecondarySchemeReportActivity.this, HomePageActivity.class);
                    i.putExtra("PageName", "Gallery");
                    startActivity(i);
                    finish();

                }
                return true;
            }
        });
    }


    /**
     * Offline, this returns before showing the progress dialog, so the spinner stays empty with no
     * message.
     */
    private void getDealerList() {
        if (!CommonUtility.isNetworkAvailable(SecondarySchemeReportActivity.this)) {
            return;
        }
        showProgressDialog(SecondarySchemeReportActivity.this);
        userId = sharedPrefsManager.getString("user_id");
        String dealerListUrl = ServerConfig.getDealerList(userId);

        apiInterface.baseRetrofitInterface(dealerListUrl).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(ResponseBody responseBody) {
                dismissProgressDialog();
                String json = null;
                try {
                    // If reading the body fails, json stays null. Gson then returns null, and the
                    // spinner is left without an adapter.
                    json = responseBody.string();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                dealerListEntities = new Gson().fromJson(json, new TypeToken<ArrayList<DealerListEntity>>() {
                }.getType());
                // A null or empty list also leaves the spinner without an adapter.
                if (dealerListEntities != null && dealerListEntities.size() != 0) {
                    // Placeholder entry for the "Search Dealers" row at position 0
                    dealerListEntities.add(0, null);
                    dName = new String[dealerListEntities.size()];
                    dName[0] = "Search Dealers";
                    // Starts at 1 to skip the null placeholder. For example, two dealers from the
                    // server give a list of size 3 and labels ["Search Dealers", "A (c1)", "B
                    // (c2)"]. Choosing row 2 then reads dealerListEntities.get(2), which is B.
                    for (int i = 1; i < dealerListEntities.size(); i++) {
                        dName[i] = dealerListEntities.get(i).getDlrName() + " (" + dealerListEntities.get(i).getDlrCode() + ")";


                    }

                    ArrayAdapter<String> adapter = new ArrayAdapter<>(SecondarySchemeReportActivity.this, R.layout.spinner_text, dName);
                    adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown);
                    activitySecondarySchemeReportBinding.autoCompleteEditText.setAdapter(adapter);


                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();

            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Disposing cancels pending calls so their callbacks do not touch views or dialogs after the
     * activity is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The report is sent only when isValidate returns true. isValidate itself shows the
            // toast for the first missing field.
            case R.id.btnSecSchemeSub:
                if (isValidate()) {
                    getSecondaryCouponReportApi();
                }
                break;

            // The date field opens the picker on click, so the date always arrives in the picker's
            // day/month/year text form.
            case R.id.etSecondarySchemeDate:
                showDateDialog();

                break;

            case R.id.ivbackSecondaryScheme:
                finish();

        }
    }

    /**
     * Offline, this returns silently, with no progress dialog and no message.
     */
    private void getSecondaryCouponReportApi() {

        if (!CommonUtility.isNetworkAvailable(SecondarySchemeReportActivity.this)) {
            return;
        }

        String userId = sharedPrefsManager.getString("user_id");

        // The version list is used only when it has exactly two entries, name then code. Otherwise
        // both are sent as empty strings.
        List<String> version = CommonUtility.appVersionDetails(SecondarySchemeReportActivity.this);
        String appVersionDetails = "";
        String appVersionCode = "";
        if (version != null && version.size() == 2) {
            appVersionDetails = version.get(0);
            appVersionCode = version.get(1);
        }

        try {
            //Details
            JSONObject jsonObject = new JSONObject();
            // String concatenation with "" turns a null value into the text "null" instead of
            // omitting the key. Fields put without this prefix, such as retailerId, are omitted by
            // JSONObject.put when null.
            jsonObject.put("user_id", "" + userId);
            jsonObject.put("retailerId", dlrCode);
            jsonObject.put("retailerName", dlrName);
            jsonObject.put("invoiceNo", activitySecondarySchemeReportBinding.etSecInvoice.getText().toString().trim());
            jsonObject.put("invoiceValue", activitySecondarySchemeReportBinding.etSecInvoiceValue.getText().toString().trim());
            jsonObject.put("FanValue", activitySecondarySchemeReportBinding.etSecFanValue.getText().toString().trim());
            jsonObject.put("LightingValue", activitySecondarySchemeReportBinding.etSecLightValue.getText().toString().trim());
            // The date text is sent exactly as the picker wrote it, for example "5/3/" plus the
            // year, with no zero padding.
            jsonObject.put("invoiceDate", activitySecondarySchemeReportBinding.etSecondarySchemeDate.getText().toString().trim());


            jsonObject.put("token", sharedPrefsManager.getString("token"));
            jsonObject.put("app_version", "" + appVersionDetails);
            jsonObject.put("appversion_code", "" + appVersionCode);
            jsonObject.put("device_id", "" + CommonUtility.getDeviceId(SecondarySchemeReportActivity.this));
            jsonObject.put("device_name", "" + CommonUtility.getDeviceName());
            jsonObject.put("Os_type", "Android");
            jsonObject.put("Os_version_name", "" + Build.VERSION.RELEASE);
            jsonObject.put("Os_version_code", "" + Build.VERSION.SDK_INT);
            jsonObject.put("ip_address", "" + CommonUtility.getIpAddress(SecondarySchemeReportActivity.this));
            jsonObject.put("language", "" + CommonUtility.getAppLanguage(SecondarySchemeReportActivity.this));
            jsonObject.put("screen_name", SecondarySchemeReportActivity.class.getSimpleName());
            jsonObject.put("network_type", CommonUtility.getNetworkType(SecondarySchemeReportActivity.this));
            jsonObject.put("Network_operator", "" + CommonUtility.getNetworkOperator(SecondarySchemeReportActivity.this));
            // Capture time in epoch milliseconds, taken when the body is built rather than when
            // the server receives it.
            jsonObject.put("time_captured", "" + System.currentTimeMillis());
            jsonObject.put("channel", "M");

            // The org.json object is reparsed into a Gson JsonObject because that is the body type
            // the Retrofit call takes.
            JsonParser jsonParser = new JsonParser();
            gsonObject = (JsonObject) jsonParser.parse(jsonObject.toString());
            finalJsonData = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        showProgressDialog(SecondarySchemeReportActivity.this);
        String secondarySchemeReportUrl = ServerConfig.getSecondarySchemeReportURL();
        apiInterface.getSecondarySchemeReportData(secondarySchemeReportUrl,gsonObject).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SecondaryReportBaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(SecondaryReportBaseResponse secondarySchemeBaseResponse) {
                dismissProgressDialog();
                // Only a non-empty coupon count updates the count view and opens the confirmation
                // dialog. Otherwise the progress dialog closes with no visible result.
                if (secondarySchemeBaseResponse.getCouponCount() != null && !secondarySchemeBaseResponse.getCouponCount().isEmpty()) {
                    String couponCount = secondarySchemeBaseResponse.getCouponCount();
                    activitySecondarySchemeReportBinding.tvNOOfCoupon.setText("" + couponCount);

                    showSubCustomDialog();


                }


            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Toast.makeText(SecondarySchemeReportActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("SaveContactUsSuggestion", "onComplete");
            }

        });
    }

    /**
     * Fields are checked in screen order: invoice number, invoice value, date, fan value, lighting
     * value. Once one fails, flag is false, so the later else-if branches are skipped and only one
     * toast appears. For example, with a filled invoice number and an empty value, the user sees
     * only "Enter Invoice Value" and the method returns false. Only length is tested, so text of
     * spaces passes here even though it is trimmed when sent.
     */
    private boolean isValidate() {
        boolean flag = false;
        if (activitySecondarySchemeReportBinding.etSecInvoice.getText().length() > 0) {
            flag = true;
        } else {
            Toast.makeText(this, "Enter Invoice No", Toast.LENGTH_LONG).show();
            flag = false;
        }

        if (flag && activitySecondarySchemeReportBinding.etSecInvoiceValue.getText().length() > 0) {
            flag = true;
        } else if (flag) {
            Toast.makeText(this, "Enter Invoice Value", Toast.LENGTH_LONG).show();
            flag = false;
        }

        if (flag && activitySecondarySchemeReportBinding.etSecondarySchemeDate.getText().length() > 0) {
            flag = true;
        } else if (flag) {
            Toast.makeText(this, "Enter Invoice Date", Toast.LENGTH_LONG).show();
            flag = false;
        }

        if (flag && activitySecondarySchemeReportBinding.etSecFanValue.getText().length() > 0) {
            flag = true;
        } else if (flag) {
            Toast.makeText(this, "Enter Fan Value", Toast.LENGTH_LONG).show();
            flag = false;
        }

        if (flag && activitySecondarySchemeReportBinding.etSecLightValue.getText().length() > 0) {
            flag = true;
        } else if (flag) {
            Toast.makeText(this, "Enter Light Value", Toast.LENGTH_LONG).show();
            flag = false;
        }
        return flag;
    }



    /**
     * Each call builds a new picker that opens on the date captured in onCreate.
     */
    private void showDateDialog() {

        DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based
                activitySecondarySchemeReportBinding.etSecondarySchemeDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);

            }
        };

        DatePickerDialog datePickerDialog = new DatePickerDialog(

                this, dateSetListener, year, month, day);
        // The maximum date is now, so future invoice dates cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }


    /**
     * Inflating with the content root as parent gives the dialog view proper layout params without
     * attaching it to the activity.
     */
    private void showSubCustomDialog() {

        ViewGroup viewGroup = findViewById(android.R.id.content);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.sec_sub_dialog, viewGroup, false);
        ImageView closeImage = dialogView.findViewById(R.id.ivSecClose);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        final AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // With cancel disabled, only the close image dismisses the dialog. Back and outside taps
        // do not.
        alertDialog.setCancelable(false);

        closeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing clears the invoice inputs and coupon count for the next entry but keeps
                // the selected dealer and its info rows.
                alertDialog.dismiss();
                activitySecondarySchemeReportBinding.etSecondarySchemeDate.setText("");
                activitySecondarySchemeReportBinding.etSecondarySchemeDate.setHint("Enter Invoice Date");
                activitySecondarySchemeReportBinding.etSecInvoice.setText("");
                activitySecondarySchemeReportBinding.etSecInvoiceValue.setText("");
                activitySecondarySchemeReportBinding.etSecFanValue.setText("");
                activitySecondarySchemeReportBinding.etSecLightValue.setText("");
                activitySecondarySchemeReportBinding.tvNOOfCoupon.setText("");
            }
        });
    }

    /**
     * The response is a JSON array, and only its first element is parsed as the profile. An empty
     * array makes getString(0) throw a JSONException, which is caught, and the phone row stays
     * blank.
     */
    private void getProfileData(String dealerCode, TextViewRegular phone) {
        if (!CommonUtility.isNetworkAvailable(SecondarySchemeReportActivity.this)) {
            return;
        }
        showProgressDialog(SecondarySchemeReportActivity.this);
        String partnerDetailsUrl = ServerConfig.sscPartnerDetails(dealerCode);
        apiInterface.sscPartnerDetails(partnerDetailsUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(@NonNull ResponseBody responseBody) {
                dismissProgressDialog();
                try {
                    JSONArray jsonArray = new JSONArray(responseBody.string());
                    profileEntity = new Gson().fromJson(jsonArray.getString(0), ProfileDto.class);
                    if (profileEntity != null) {
                        // A "True" status, in any case, shows the dealer's phone. Any other status
                        // shows NA and clears all stored preferences. The login screen opens only
                        // if that clear succeeds, and this activity is not finished.
                        if (profileEntity.getStatus().equalsIgnoreCase("True")) {
                            phone.setText(":  " + profileEntity.getPhone());
                        } else {
                            phone.setText(":  NA");

                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(SecondarySchemeReportActivity.this);
                            if (sharedPrefsManager.clearAllPreferences()) {
                                startActivity(new Intent(SecondarySchemeReportActivity.this, LoginActivity.class));
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                Toast.makeText(SecondarySchemeReportActivity.this, "error", Toast.LENGTH_SHORT).show();

                e.printStackTrace();
            }

            @Override
            public void onComplete() {
                CommonUtility.printLog("ContactUsDetailData", "onComplete");
            }


        });


    }
}
