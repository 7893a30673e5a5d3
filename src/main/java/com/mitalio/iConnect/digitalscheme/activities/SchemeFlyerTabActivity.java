/*
 * Shows a tabbed screen of scheme flyers. On create it requests tab labels ("header") and footer
 * labels from the server, builds a ViewPager adapter from them and gives each tab a custom view
 * whose text color marks the selected one. Separately it requests bottom-menu entries, downloads
 * each entry's icon on a background task and adds one menu item per icon. When offline, when the
 * menu request fails or when an icon can't be decoded, four unlabeled built-in icons are added
 * instead. The label response must fill titles and footer before initViews and setupTab read them,
 * and the field position ties tab styling to the ViewPager page.
 */
package com.mitalio.iConnect.digitalscheme.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.digitalscheme.adapter.FlyerViewPagerAdapter;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.home.model.BottomMenuBaseResponse;
import com.mitalio.iConnect.home.model.BottomNavigationEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class SchemeFlyerTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        View.OnClickListener {

    private TabLayout mTabTopLayoutScheme;
    private ViewPager mViewPagerTopSchemeTab;
    public BottomNavigationView mBottomNavigationView;
    private RetrofitInterface apiInterface;
    private List<BottomNavigationEntity> bottomMenuList;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * One entry per tab, set only by the label response; it becomes the single entry "No Data"
     * when parsing the header throws.
     */
    private String[] titles;
    /**
     * Footer titles read from the response and passed to the adapter alongside titles; stays null
     * if the "footer" array is empty.
     */
    private String [] footer;
    /**
     * Index of the highlighted tab; starts at 0 and is changed only by updateTab.
     */
    private int position = 0;
    /**
     * Holds the subscriptions of both server requests made by this screen.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    /**
     * Set to "HomePageFragment" by setBottomNavigation.
     */
    private String fragmentTag="";

    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.schemeflyer_tab_layout);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        mTabTopLayoutScheme = findViewById(R.id.tabLayoutScheme);
        mViewPagerTopSchemeTab = findViewById(R.id.viewPagerSchemeTab);
        mBottomNavigationView = findViewById(R.id.bottomNavigation);
        findViewById(R.id.ivbackScheme).setOnClickListener(this);
        sharedPrefsManager = new SharedPrefsManager(this);

        // The label request makes its own network check as well, so this guard only skips the
        // call.
        if (CommonUtility.isNetworkAvailable(this)) {
            getSchemeFlyerLabelApi();
        }

        // Offline fallback: four items with ids 0 to 3 and empty titles. An empty title matches
        // none of the names in the selection listener, so tapping these items opens nothing.
        if (!CommonUtility.isNetworkAvailable(this)) {
            Menu menu = mBottomNavigationView.getMenu();
            mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
            mBottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_UNLABELED);
            menu.add(Menu.NONE, 0, Menu.NONE, "").setIcon(R.drawable.catalog);
            menu.add(Menu.NONE, 1, Menu.NONE, "").setIcon(R.drawable.price);
            menu.add(Menu.NONE, 2, Menu.NONE, "").setIcon(R.drawable.scheme);
            menu.add(Menu.NONE, 3, Menu.NONE, "").setIcon(R.drawable.connect);
        } else {
            hitBottomNavigationApi();
        }

        // Runs right away, before either response arrives, so the listener is in place before any
        // item exists. Its LABELED mode replaces the UNLABELED mode set just above in the offline
        // case.
        setBottomNavigation();


    }


    private void getSchemeFlyerLabelApi() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }
        // The request URL is tagged with this class's simple name plus ".class", giving
        // "SchemeFlyerTabActivity.class".
        String schemeFlyerLabelUrl = ServerConfig.newUrl(ServerConfig.getSchemeFlyerLabelURL(), this, SchemeFlyerTabActivity.class.getSimpleName() + ".class");

        // Dismissed in onNext or onError, whichever the request ends with.
        showProgressDialog(this);
        apiInterface.getSchemeFlyerLabelData(schemeFlyerLabelUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        dismissProgressDialog();
                        try {

                            // Reads the whole body as a string; the body can be read only once.
                            String respo = responseBody.string();
                            JSONObject jsonObject = new JSONObject(respo);
                            // A missing "Status" or a "data" value that isn't an object throws to
                            // the outer catch, which shows the "error" toast and builds no tabs.
                            String status = jsonObject.getString("Status");

                            JSONObject data = jsonObject.getJSONObject("data");


                            // Header problems are contained here: a missing key, a first element
                            // that isn't an array or an item without "Title" or "bg_img_url"
                            // leaves titles as {"No Data"}, so the adapter still gets one page.
                            try {
                                JSONArray mJsonArray = data.getJSONArray("header");
                                // The header is a nested array and only its first inner array is
                                // used. For example
                                // {"header":[[{"Title":"A","bg_img_url":"x"},{"Title":"B","bg_img_url":"y"}]]}
                                // gives titles {"A","B"}.
                                if (mJsonArray != null && mJsonArray.length() > 0) {
                                 JSONArray innerArray = (JSONArray)mJsonArray.get(0);
                                 titles = new String[innerArray.length()];
                                 for (int j = 0; j < innerArray.length(); j++) {

                                     JSONObject childJsonObj = innerArray.getJSONObject(j);

                                     String title = childJsonObj.getString("Title");
                                     // Only the title is stored, but a missing "bg_img_url" still
                                     // throws and so triggers the "No Data" fallback.
                                     String bg_img_url = childJsonObj.getString("bg_img_url");

                                     titles[j] = title;

                                 }
                             }

                            } catch (Exception ex) {
                                ex.getMessage();
                                 titles = new String[1];
                                 titles[0] = "No Data";

                            }

                            // Unlike the header, the footer is outside the inner try, so a missing
                            // or malformed "footer" goes to the outer catch and no tabs are built.
                            JSONArray footarray = data.getJSONArray("footer");

                            if (footarray != null && footarray.length() > 0) {

                                JSONArray innerArray = (JSONArray)footarray.get(0) ;

                                footer = new String[innerArray.length()];

                                for (int i = 0; i < innerArray.length(); i++) {

                                    JSONObject childJsonObj = innerArray.getJSONObject(i);

                                    String title = childJsonObj.getString("Title");
                                    String bg_img_url = childJsonObj.getString("bg_img_url");

                                    footer[i]=title;

                                }
                            }



                            // If the header array is empty, titles is never assigned here and
                            // initViews is skipped.
                            if (titles != null && titles.length>0) {
                                initViews();
                            }

                            // Must follow initViews, because the tabs exist only after
                            // setupWithViewPager has created them from the adapter.
                            setupTab(position);



                        } catch (Exception e) {
                            e.getMessage();
                            Toast.makeText(SchemeFlyerTabActivity.this, "error", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        Toast.makeText(SchemeFlyerTabActivity.this, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("SchemeFlyer", "onComplete");
                    }
                });


    }


    private void initViews() {


        // Both branches wire the adapter, the tabs and the listener the same way; the "No Data"
        // case also hides the tab strip, so the single placeholder page shows without a tab.
        if (titles[0].equalsIgnoreCase("No Data")) {
            mViewPagerTopSchemeTab.setAdapter(new FlyerViewPagerAdapter(getSupportFragmentManager(),titles,footer));
            mTabTopLayoutScheme.setupWithViewPager(mViewPagerTopSchemeTab);
            // Routes tab taps to onTabSelected, which recolors through updateTab.
            mTabTopLayoutScheme.addOnTabSelectedListener(this);
            mViewPagerTopSchemeTab.setCurrentItem(position);
            mTabTopLayoutScheme.setVisibility(View.GONE);
        } else {
            mViewPagerTopSchemeTab.setAdapter(new FlyerViewPagerAdapter(getSupportFragmentManager(),titles,footer));
            mTabTopLayoutScheme.setupWithViewPager(mViewPagerTopSchemeTab);
            mTabTopLayoutScheme.addOnTabSelectedListener(this);
            mViewPagerTopSchemeTab.setCurrentItem(position);
        }

    }

    /**
     * Replaces every tab's view with an inflated custom_gallery_tab and writes titles[i] into it,
     * so it needs at least as many titles as there are tabs. For example, with pos 1 and three
     * tabs, tab 1 gets scheme_menu_color text and tabs 0 and 2 get gray_black.
     */
    private void setupTab(int pos) {
        int tabCount = mTabTopLayoutScheme.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab currentTab = mTabTopLayoutScheme.getTabAt(i);
            RelativeLayout tabLayout = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.custom_gallery_tab, null, false);
            RelativeLayout background = tabLayout.findViewById(R.id.relativeLayout);

            TextView textView = tabLayout.findViewById(R.id.textView);

            textView.setText(titles[i]);


            if (pos == i) {
                textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                // Both branches use a light_gray background, so only the text color tells the
                // selected tab apart.
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray_black));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            }
            // updateTab later finds textView and relativeLayout inside this custom view, so the
            // ids must stay in that layout.
            currentTab.setCustomView(background);

        }

    }

    /**
     * Recolors the custom views that setupTab created instead of inflating new ones, and records
     * pos as the current tab.
     */
    private void updateTab(int pos) {
        int tabCount = mTabTopLayoutScheme.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab currentTab = mTabTopLayoutScheme.getTabAt(i);
            RelativeLayout customView = (RelativeLayout) currentTab.getCustomView();
            // A tab without a custom view (for example, one created before setupTab ran) is
            // skipped rather than failing.
            if (customView == null) {
                continue;
            }
            TextView textView = customView.findViewById(R.id.textView);
            RelativeLayout background = customView.findViewById(R.id.relativeLayout);


            if (pos == i) {
                textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray_black));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            }
        }
        position = pos;
    }

    private void hitBottomNavigationApi() {
        if (!CommonUtility.isNetworkAvailable(this))
            return;
        String bottomMenuUrl = String.format(ServerConfig.getCustomerBottomMenuUrl());
        // This URL is tagged with HomePageFragment's simple name rather than this class's name.
        bottomMenuUrl = ServerConfig.newCustomerBottomMenuUrl(bottomMenuUrl, this, HomePageFragment.class.getSimpleName());
        apiInterface.callBottomMenuData(bottomMenuUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BottomMenuBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BottomMenuBaseResponse bottomMenuData) {
                        // The app and API status check runs for every status, using the stored
                        // token and the token in the response, before the 200 test below.
                        new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(bottomMenuData.getStatus(), SchemeFlyerTabActivity.this, bottomMenuData.getToken());
                        if (bottomMenuData.getStatus().equalsIgnoreCase("200")) {

                            // The stored token is replaced only when the response carries a
                            // non-empty one.
                            if (bottomMenuData.getToken() != null && !bottomMenuData.getToken().isEmpty()) {
                                SharedPrefsManager preferenceSettings = new SharedPrefsManager(SchemeFlyerTabActivity.this);
                                preferenceSettings.remove("token");
                                preferenceSettings.putString("token", bottomMenuData.getToken());
                            }

                            // Stored in the field because setBottomNavigationData reads
                            // bottomMenuList rather than taking a parameter.
                            bottomMenuList = bottomMenuData.getBottomMenuData();
                            if (bottomMenuData.getBottomMenuData() != null && bottomMenuData.getBottomMenuData().size() > 0) {
                                setBottomNavigationData();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        try {
                            Menu menu = mBottomNavigationView.getMenu();
                            // Here the group is also set non-exclusive (third argument false),
                            // unlike the other fallback paths.
                            mBottomNavigationView.getMenu().setGroupCheckable(0, false, false);
                            mBottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_UNLABELED);
                            menu.add(Menu.NONE, 0, Menu.NONE, "").setIcon(R.drawable.catalog);
                            menu.add(Menu.NONE, 1, Menu.NONE, "").setIcon(R.drawable.price);
                            menu.add(Menu.NONE, 2, Menu.NONE, "").setIcon(R.drawable.scheme);
                            menu.add(Menu.NONE, 3, Menu.NONE, "").setIcon(R.drawable.connect);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("BottomMenuData", "onComplete");
                    }
                });
    }

    /**
     * Starts one background download per entry that has a non-empty image URL; entries without one
     * get no menu item. Items appear as each download finishes, but the order argument (the
     * entry's index) decides where each one sits in the menu.
     */
    private void setBottomNavigationData() {
        Menu menu = mBottomNavigationView.getMenu();
        if (bottomMenuList != null && bottomMenuList.size() > 0) {
            for (int i = 0; i < bottomMenuList.size(); i++) {

                String moduleName = bottomMenuList.get(i).getModuleName();
                String moduleImage = bottomMenuList.get(i).getModuleImage();
                if (moduleImage != null && !moduleImage.isEmpty()) {
                    // Captures the loop index so the callback adds the item at this entry's
                    // position.
                    int itemIndex = i;
                    new AsyncTask<String, Integer, Drawable>() {
                        @Override
                        protected Drawable doInBackground(String... strings) {
                            Bitmap bitmap = null;
                            HttpURLConnection connection = null;
                            try {
                                URL url = new URL(moduleImage);
                                connection = (HttpURLConnection) url.openConnection();
                                connection.connect();
                                InputStream input = connection.getInputStream();
                                bitmap = BitmapFactory.decodeStream(input);
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (connection != null) connection.disconnect();
                            }
                            // Returns null when the connection fails or the stream can't be
                            // decoded as a bitmap, which selects the fallback branch in
                            // onPostExecute.
                            return bitmap == null ? null : new BitmapDrawable(getResources(), bitmap);
                        }

                        @Override
                        protected void onPostExecute(Drawable drawable) {
                            try {
                                if (drawable != null) {
                                    menu.add(Menu.NONE, itemIndex, itemIndex, moduleName).setIcon(drawable);
                                    menu.setGroupCheckable(0, false, true);
                                } else {

                                    mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
                                    mBottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_UNLABELED);
                                    menu.add(Menu.NONE, 0, Menu.NONE, "").setIcon(R.drawable.catalog);
                                    menu.add(Menu.NONE, 1, Menu.NONE, "").setIcon(R.drawable.price);
                                    menu.add(Menu.NONE, 2, Menu.NONE, "").setIcon(R.drawable.scheme);
                                    menu.add(Menu.NONE, 3, Menu.NONE, "").setIcon(R.drawable.connect);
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
    private void setBottomNavigation()
    {
        // Items are matched by title ignoring case, so they must be named "Catalog", "Price List",
        // "Scheme", "Secondary Sales" or "Gallery" to open anything. Each match opens
        // HomePageActivity with the title as the "PageName" extra.
        fragmentTag = "HomePageFragment";
        mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        mBottomNavigationView.setLabelVisibilityMode(BottomNavigationView.LABEL_VISIBILITY_LABELED);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                // Turns checking back on so the tapped item shows as selected; it was off until
                // the first tap.
                mBottomNavigationView.getMenu().setGroupCheckable(0, true, true);
                String menuName = item.getTitle().toString();
                if (menuName.equalsIgnoreCase("Catalog")) {
                    Intent intent = new Intent(SchemeFlyerTabActivity.this, HomePageActivity.class);
                    intent.putExtra("PageName", "Catalog");
                    // Only the Catalog branch adds these flags and keeps this activity open;
                    // CLEAR_TOP removes activities above an existing HomePageActivity in the task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    //move to home screen
                } else if (menuName.equalsIgnoreCase("Price List")) {
                    Intent intent = new Intent(SchemeFlyerTabActivity.this, HomePageActivity.class);
                    intent.putExtra("PageName", "Price List");

                    startActivity(intent);
                    //move to Price List
                    finish();
                } else if (menuName.equalsIgnoreCase("Scheme")) {
                    Intent intent = new Intent(SchemeFlyerTabActivity.this, HomePageActivity.class);
                    intent.putExtra("PageName", "Scheme");

                    startActivity(intent);
                    //move to Scheme
                    finish();
                } else if (menuName.equalsIgnoreCase("Secondary Sales")) {
                    Intent intent = new Intent(SchemeFlyerTabActivity.this, HomePageActivity.class);
                    intent.putExtra("PageName", "Secondary Sales");

                    startActivity(intent);
                    //move to Secondary Sales
                    finish();
                } else if (menuName.equalsIgnoreCase("Secondary Sales")) {
                    Intent intent = new Intent(SchemeFlyerTabActivity.this, HomePageActivity.class);
                    intent.putExtra("PageName", "Secondary Sales");

                    startActivity(intent);
                    //move to Secondary Sales
                    finish();
                } else if (menuName.equalsIgnoreCase("Gallery")) {
                    Intent intent = new Intent(SchemeFlyerTabActivity.this, HomePageActivity.class);
                    intent.putExtra("PageName", "Gallery");

                    startActivity(intent);
                    //move to Gallery
                    finish();
                }
                // Returns true for every title, so the item shows as selected even when no branch
                // matched.
                return true;
            }
        });
    }
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Recolors first, then moves the ViewPager to the same page so the tab and the page stay
        // in step.
        updateTab(tab.getPosition());
        mViewPagerTopSchemeTab.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {
        // Only the back icon is registered with this listener; it closes the screen.
        if(view.getId() == R.id.ivbackScheme)
        {
            finish();
        }
    }
}
