/*
 * Shows a three-tab coupon screen (received, issued history, available) on a ViewPager, plus a
 * bottom navigation bar filled from a server call. onCreate builds the tabs through initViews and
 * then setupTab, but only when the network is up. Offline it puts four unlabeled icon items in the
 * bottom bar instead of calling the server. hitBottomNavigationApi fetches the menu list on the io
 * scheduler and hands it to setBottomNavigationData on the main thread, which downloads each icon
 * in its own AsyncTask and adds the item when the image arrives. Tab changes flow through
 * onTabSelected into updateTab, and bottom-item taps open HomePageActivity and finish this screen.
 */
package com.mitalio.iConnect.digitalscheme.activities;

import android.annotation.SuppressLint;
import android.content.Context;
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.databinding.ActivityCouponStatusTabBinding;
import com.mitalio.iConnect.digitalscheme.adapter.CouponViewPager;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.home.model.BottomMenuBaseResponse;
import com.mitalio.iConnect.home.model.BottomNavigationEntity;
import com.mitalio.iConnect.pricelist.dto.PriceListHeaderEntity;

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

public class CouponStatusTabActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    /**
     * Tab labels, indexed by tab position in setupTab, so this must hold at least as many entries
     * as the TabLayout has tabs.
     */
    private String[] titles;
    /**
     * Index of the highlighted tab; starts at 0, is read by initViews and setupTab for the initial
     * selection, and is rewritten by updateTab.
     */
    private int position = 0;
    /**
     * Receives the subscription from each network call in onSubscribe.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private String fragmentTag = "";

    private Context mContext;
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    public BottomNavigationView mBottomNavigationView;
    /**
     * Menu entries from the last successful bottom-menu response; null until one arrives.
     */
    private List<BottomNavigationEntity> bottomMenuList;
    private ActivityCouponStatusTabBinding activityCouponStatusTabBinding;
    /**
     * Category ids parallel to titles: entry i belongs to the tab labelled titles[i].
     */
    private int categoryId[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before any activityCouponStatusTabBinding view is touched, so
        // this runs before the listeners and tab setup below.
        activityCouponStatusTabBinding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_status_tab);
        mContext = CouponStatusTabActivity.this;
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(CouponStatusTabActivity.this);
        mBottomNavigationView = findViewById(R.id.bottomNavigation);
        activityCouponStatusTabBinding.ivbackCoupon.setOnClickListener(this);
        // Tabs are built only when online; offline the ViewPager gets no adapter, so the TabLayout
        // has no tabs and nothing is drawn in the tab strip.
        if (CommonUtility.isNetworkAvailable(this)) {
            initViews();
            setupTab(position);
        }

        // Offline fallback adds four items with ids 0 to 3 and blank titles; because the selection
        // listener matches on titles, tapping any of them does nothing beyond returning true.
        if (!CommonUtility.isNetworkAvailable(this)) {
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
        // Runs after the offline items are added or the request is started, so the labeled mode
        // set there replaces the unlabeled mode chosen in the offline branch.
        setBottomNavigation();
    }

    /**
     * Reads parent categories from the price-list header endpoint; on success the loop fills
     * titles and categoryId from the response, and then initViews, when titles is non-empty, sets
     * both arrays to its own three fixed entries and rebuilds the adapter before setupTab styles
     * the tabs.
     */
    private void getPriceListHeaderData() {
        if (!CommonUtility.isNetworkAvailable(mContext)) {
            return;
        }
        // The request URL is tagged with the simple name of SchemeFlyerTabActivity plus ".class",
        // giving "SchemeFlyerTabActivity.class".
        String priceListUrl = ServerConfig.newUrl(ServerConfig.getPriceListHeaderURL(),
                mContext, SchemeFlyerTabActivity.class.getSimpleName() + ".class");

        // The progress dialog opened here is closed in onNext and in onError, not in onComplete.
        CommonUtility.showProgressDialog(mContext);
        apiInterface.getPriceListHeader(priceListUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<PriceListHeaderEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(PriceListHeaderEntity priceListHeaderEntity) {
                        // Dismissed before any status test so the dialog closes for every
                        // response, including non-200 ones.
                        CommonUtility.dismissProgressDialog();

                        String statusCode = priceListHeaderEntity.getStatus();
                        // The status and returned token go to AppVersionUtility for every
                        // response, before the success check below.
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(statusCode, mContext, priceListHeaderEntity.getToken());
                        // Status is compared as a string, ignoring case; only "200" replaces the
                        // stored token and touches the tabs.
                        if (priceListHeaderEntity.getStatus().equalsIgnoreCase("200")) {

                            SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(mContext);
                            sharedPrefsManager.remove("token");
                            sharedPrefsManager.putString("token", priceListHeaderEntity.getToken());
                            try {

                                // A null or empty category list leaves the current tabs and arrays
                                // as they are.
                                if (priceListHeaderEntity.getParentCategory() != null && priceListHeaderEntity.getParentCategory().size() > 0) {
                                    titles = new String[priceListHeaderEntity.getParentCategory().size()];
                                    categoryId = new int[priceListHeaderEntity.getParentCategory().size()];

                                    for (int i = 0; i < priceListHeaderEntity.getParentCategory().size(); i++) {
                                        titles[i] = priceListHeaderEntity.getParentCategory().get(i).getParentcategoryname();
                                        categoryId[i] = priceListHeaderEntity.getParentCategory().get(i).getId();
                                    }
                                    if (titles != null && titles.length > 0) {
                                        initViews();
                                    }
                                    setupTab(position);
                                }
                            } catch (Exception e) {
                                // Exceptions while building the tabs are caught here, so they
                                // never reach the observer's onError and no toast is shown for
                                // them.
                                e.getMessage();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        CommonUtility.dismissProgressDialog();
                        // Network or parsing failures close the dialog and show a short "error"
                        // toast.
                        Toast.makeText(mContext, "error", Toast.LENGTH_SHORT).show();
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("HomeData", "onComplete");

                    }
                });
    }


    /**
     * Wires the ViewPager to a CouponViewPager built from three fixed titles and ids 1, 2 and 3.
     * setupWithViewPager then makes the TabLayout follow the adapter's pages, which is why
     * setupTab must run after this method and not before.
     */
    private void initViews() {
        titles = new String[3];
        categoryId = new int[3];

        titles[0] = "COUPONS RECIEVED";
        titles[1] = "COUPONS ISSUED HISTORY";
        titles[2] = "COUPONS AVAILABLE";

        categoryId[0] = 1;
        categoryId[1] = 2;
        categoryId[2] = 3;

        // Titles and ids go in by matching index, so "COUPONS ISSUED HISTORY" is paired with id 2.
        activityCouponStatusTabBinding.viewPagerCouponTab.setAdapter(new CouponViewPager(getSupportFragmentManager(), titles,categoryId));
        activityCouponStatusTabBinding.tabLayoutCoupon.setupWithViewPager(activityCouponStatusTabBinding.viewPagerCouponTab);
        activityCouponStatusTabBinding.tabLayoutCoupon.addOnTabSelectedListener(this);
        // Reopens the last recorded tab, which is 0 on first creation.
        activityCouponStatusTabBinding.viewPagerCouponTab.setCurrentItem(position);

    }

    /**
     * Gives every tab an inflated custom_gallery_tab view. The tab at selectedIndex gets
     * scheme_menu_color text and the rest gray_black; both branches set the same light_gray
     * background, so text colour alone marks the selection.
     */
    @SuppressLint("ResourceType")
    private void setupTab(int selectedIndex) {
        int tabCount = activityCouponStatusTabBinding.tabLayoutCoupon.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tab = activityCouponStatusTabBinding.tabLayoutCoupon.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.custom_gallery_tab, null, false);
            RelativeLayout background = relativeLayout.findViewById(R.id.relativeLayout);
            TextView tabTextView = relativeLayout.findViewById(R.id.textView);
            // titles[i] is read for each tab, so a tab count larger than titles.length would throw
            // here.
            tabTextView.setText(titles[i]);

            if (selectedIndex == i) {
                tabTextView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            } else {
                tabTextView.setTextColor(getResources().getColor(R.color.gray_black));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            }
            // The inner RelativeLayout found by id becomes the custom view, which updateTab later
            // casts back and searches for textView.
            tab.setCustomView(background);
        }

    }

    /**
     * Recolours the existing custom views instead of inflating new ones; tabs without a custom
     * view, because setupTab has not yet run, are skipped. For example, selecting tab 2 of 3 gives
     * tab 2 scheme_menu_color text, tabs 0 and 1 gray_black text, and sets position to 2.
     */
    private void updateTab(int position) {
        int size = activityCouponStatusTabBinding.tabLayoutCoupon.getTabCount();
        for (int i = 0; i < size; i++) {
            TabLayout.Tab tab = activityCouponStatusTabBinding.tabLayoutCoupon.getTabAt(i);
            RelativeLayout relativeLayout = (RelativeLayout) tab.getCustomView();

            if (relativeLayout != null) {
                TextView textView = relativeLayout.findViewById(R.id.textView);
                RelativeLayout background = relativeLayout.findViewById(R.id.relativeLayout);
                if (position == i) {
                    textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                    background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.gray_black));
                    background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                }
            }
        }
        // Kept so that a later initViews call reopens this tab.
        this.position = position;

    }

    /**
     * Fetches the bottom menu entries; onCreate calls this only when online, and this early return
     * repeats that check for any other caller.
     */
    private void hitBottomNavigationApi() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            return;
        }


        String getCustomerBottomMenuUrl = String.format(ServerConfig.getCustomerBottomMenuUrl());
        // The URL is tagged with the simple name of HomePageFragment.
        final String newUrl = ServerConfig.newCustomerBottomMenuUrl(getCustomerBottomMenuUrl, this, HomePageFragment.class.getSimpleName());

        apiInterface.callBottomMenuData(newUrl)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BottomMenuBaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BottomMenuBaseResponse bottomMenuBaseResponse) {
                        String statusCode = bottomMenuBaseResponse.getStatus();
                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        appVersionUtility.checkAppApiStatus(statusCode, CouponStatusTabActivity.this, bottomMenuBaseResponse.getToken());
                        // Only a "200" status updates the token and the menu; other codes only
                        // pass through the version check above.
                        if (bottomMenuBaseResponse.getStatus().equalsIgnoreCase("200")) {
                            //SUCCESS

                            if (bottomMenuBaseResponse.getToken() != null && !bottomMenuBaseResponse.getToken().isEmpty()) {
                                SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(CouponStatusTabActivity.this);
                                sharedPrefsManager.remove("token");
                                sharedPrefsManager.putString("token", bottomMenuBaseResponse.getToken());
                            }

                            // The list is stored even when empty, but items are added only when it
                            // has at least one entry.
                            bottomMenuList = bottomMenuBaseResponse.getBottomMenuData();
                            if (bottomMenuBaseResponse.getBottomMenuData() != null && bottomMenuBaseResponse.getBottomMenuData().size() > 0) {
                                setBottomNavigationData();
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On failure the bar gets the same four blank-titled icon items as the
                        // offline path, and the mode is switched back to unlabeled.
                        try {
                            Menu menu = mBottomNavigationView.getMenu();
                            mBottomNavigationView.getMenu().setGroupCheckable(0, false, false);
                            mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
                            menu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                            menu.add(0, 1, 0, "").setIcon(R.drawable.price);
                            menu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                            menu.add(0, 3, 0, "").setIcon(R.drawable.connect);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onComplete() {
                        CommonUtility.printLog("BottomMenuData", "onComplete");

                    }
                });
    }

    /**
     * Starts one AsyncTask per entry with a non-empty image URL; entries without an image never
     * get a menu item. Downloads may finish in any order, but each item uses its list index as
     * both id and order, so an entry at index 2 that finishes first still sorts after items 0 and
     * 1 once they are added.
     */
    private void setBottomNavigationData() {
        final Menu menu = mBottomNavigationView.getMenu();
        if (bottomMenuList != null && bottomMenuList.size() > 0) {
            for (int i = 0; i < bottomMenuList.size(); i++) {
                final String moduleName = bottomMenuList.get(i).getModuleName();
                final String moduleImage = bottomMenuList.get(i).getModuleImage();
                if (moduleImage != null && !moduleImage.isEmpty()) {
                    // Final copy of i so the inner class captures this entry's index.
                    final int itemIndex = i;
                    // Download the menu icon off the main thread, then add the item
                    new AsyncTask<String, Integer, Drawable>() {
                        @Override
                        protected Drawable doInBackground(String... strings) {
                            URL url = null;
                            Bitmap mybitmap = null;
                            HttpURLConnection connection = null;
                            try {
                                url = new URL(moduleImage);
                                connection = (HttpURLConnection) url.openConnection();
                                connection.connect();
                                InputStream input = connection.getInputStream();
                                mybitmap = BitmapFactory.decodeStream(input);
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (connection != null) connection.disconnect();
                            }
                            // A failed download or an undecodable image yields null, which
                            // onPostExecute treats as failure.
                            return mybitmap == null ? null : new BitmapDrawable(getResources(), mybitmap);
                        }

                        @Override
                        protected void onPostExecute(Drawable result) {

                            try {
                                if (result != null) {
                                    // The title is moduleName, which the selection listener
                                    // compares against its known page names.
                                    menu.add(0, itemIndex, itemIndex, moduleName).setIcon(result);
                                    menu.setGroupCheckable(0, false, true);

                                } else {
                                    // A failed icon adds the four blank-titled fallback items with
                                    // ids 0 to 3; this runs once for every failed download.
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
     * Items start non-checkable so no entry looks selected when the screen opens; the first tap
     * makes the group checkable.
     */
    private void setBottomNavigation() {
        fragmentTag = "HomePageFragment";
        mBottomNavigationView.getMenu().setGroupCheckable(0, false, true);
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        mBottomNavigationView.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        mBottomNavigationView.getMenu().setGroupCheckable(0, true, true);
                        // Dispatch is by title, ignoring case. Each matched title starts
                        // HomePageActivity with that title as the "PageName" extra and then
                        // finishes this activity; titles that match none of the names, such as the
                        // blank fallback items, cause no navigation.
                        String itemString = item.getTitle().toString();

                        if (itemString.equalsIgnoreCase("Catalog")) {
                            Intent intent = new Intent(CouponStatusTabActivity.this, HomePageActivity.class);
                            intent.putExtra("PageName", "Catalog");
                            startActivity(intent);
                            finish();
                        } else if (itemString.equalsIgnoreCase("Price List")) {
                            Intent intent = new Intent(CouponStatusTabActivity.this, HomePageActivity.class);
                            intent.putExtra("PageName", "Price List");
                            startActivity(intent);
                            finish();
                        } else if (itemString.equalsIgnoreCase("Scheme")) {
                            Intent intent = new Intent(CouponStatusTabActivity.this, HomePageActivity.class);
                            intent.putExtra("PageName", "Scheme");
                            startActivity(intent);
                            finish();
                        } else if (itemString.equalsIgnoreCase("Secondary Sales")) {
                            Intent intent = new Intent(CouponStatusTabActivity.this, HomePageActivity.class);
                            intent.putExtra("PageName", "Secondary Sales");
                            startActivity(intent);
                            finish();
                        } else if (itemString.equalsIgnoreCase("Secondary Sales")) {
                            Intent intent = new Intent(CouponStatusTabActivity.this, HomePageActivity.class);
                            intent.putExtra("PageName", "Secondary Sales");
                            startActivity(intent);
                            finish();
                        } else if (itemString.equalsIgnoreCase("Gallery")) {
                            Intent intent = new Intent(CouponStatusTabActivity.this, HomePageActivity.class);
                            intent.putExtra("PageName", "Gallery");
                            startActivity(intent);
                            finish();
                        }
                        // Returns true for every item, so the tapped item is shown as selected
                        // even when nothing was matched.
                        return true;
                    }
                });
    }

    /**
     * Passes the new position to updateTab, which recolours all tabs at once; that is why the
     * unselected and reselected callbacks below do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        updateTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Only the back icon is registered with this listener, in onCreate, and tapping it closes the
     * screen.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivbackCoupon) {
            finish();
        }
    }
}
