/*
 * Shows a three-tab rewards screen built on a ViewPager, above a bottom navigation bar that leads
 * to other sections of the home activity. onCreate builds the tabs only when the network is
 * available. Offline, it fills the bottom bar with four bundled unlabeled icons; online, it
 * requests the menu from the server and adds each item once its icon finishes downloading.
 * setupTab styles the tabs when they are built, and updateTab restyles them on each selection and
 * records the chosen index in position. setBottomNavigation runs last in onCreate and routes a
 * tapped item by its title to HomePageActivity, closing this screen.
 */
package com.mitalio.iConnect.digitalscheme.activities;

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

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;
import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.databinding.ActivityRewardsTabBinding;
import com.mitalio.iConnect.digitalscheme.adapter.RewardsViewPager;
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

public class RewardsTabActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,View.OnClickListener {


    private ActivityRewardsTabBinding activityRewardsTabBinding;
    /**
     * Tab labels, indexed the same as categoryId and the tab order. This stays null until
     * initViews runs, which happens only when the network was available in onCreate.
     */
    private String[]titles;
    /**
     * Category ids 1 to 3, handed to the pager adapter alongside titles, one per tab.
     */
    private int[]categoryId;
    /**
     * Index of the selected tab. It starts at 0, so the first tab is shown and highlighted, and
     * updateTab overwrites it on each selection.
     */
    private int position=0;
    private SharedPrefsManager sharedPrefsManager;
    private Context mContext;
    private RetrofitInterface apiInterface;
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    public BottomNavigationView mBottomNavigationView;
    private String fragmentTag="";
    /**
     * Menu entries from the last 200 response; this may be null when the response carries no menu
     * data.
     */
    private List<BottomNavigationEntity> bottomMenuList;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityRewardsTabBinding= DataBindingUtil.setContentView(this,R.layout.activity_rewards_tab);
        mBottomNavigationView = findViewById(R.id.bottomNavigation);
        activityRewardsTabBinding.ivbackCouponReward.setOnClickListener(this);
        mContext = this;
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        sharedPrefsManager = new SharedPrefsManager(this);
        // Without a network the pager gets no adapter and titles stays null, so setupTab is
        // skipped as well.
        if (CommonUtility.isNetworkAvailable(this)) {
            initViews();
            // setupTab must follow initViews, because setupWithViewPager in initViews creates the
            // tabs that setupTab styles.
            setupTab(position);
        }

        if (!CommonUtility.isNetworkAvailable(this)) {
            Menu navigationMenu = mBottomNavigationView.getMenu();
            mBottomNavigationView.getMenu().setGroupCheckable(0,false, true);
            mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
            // These items have ids 0 to 3 and empty titles, so none of them matches a route in
            // setBottomNavigation.
            navigationMenu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
            navigationMenu.add(0, 1, 0, "").setIcon(R.drawable.price);
            navigationMenu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
            navigationMenu.add(0, 3, 0, "").setIcon(R.drawable.connect);
        }else {
            hitBottomNavigationApi();
        }

        // This runs on both paths and after the offline branch, so its LABELED mode replaces the
        // UNLABELED mode set just above.
        setBottomNavigation();

    }
    /**
     * Sets up the pager with three fixed pages. titles[i] and categoryId[i] describe the same
     * page, so both arrays must keep the same length and order.
     */
    private void initViews() {
        titles=new String[3];
        categoryId=new int[3];
        titles[0]="REDEEM GIFT";
        titles[1]="COUPONS HISTORY";
        titles[2]="UNSCRATCHED COUPONS";
        categoryId[0]=1;
        categoryId[1]=2;
        categoryId[2]=3;
        activityRewardsTabBinding.viewPagerRewardTab.setAdapter(new RewardsViewPager(getSupportFragmentManager(),titles,categoryId));
        // Creates one tab per adapter page; setupTab later replaces each tab's view with a custom
        // one.
        activityRewardsTabBinding.tabLayoutReward.setupWithViewPager(activityRewardsTabBinding.viewPagerRewardTab);
        // Registered after the tabs exist, so that each later selection, whether by a tap or a
        // pager swipe, restyles the tabs through updateTab.
        activityRewardsTabBinding.tabLayoutReward.addOnTabSelectedListener(this);
        activityRewardsTabBinding.viewPagerRewardTab.setCurrentItem(position);

    }
    /**
     * Gives every tab a view inflated from custom_gallery_tab and labeled from titles[i]. The
     * selected index gets scheme_menu_color text and the others get gray_black, while all of them
     * share the light_gray background. Because titles is indexed by tab position, the tab count
     * must not exceed titles.length, which is 3.
     */
    private void setupTab(int selectedTabPosition) {
        int tabCount = activityRewardsTabBinding.tabLayoutReward.getTabCount();

        for (int i = 0; i < tabCount; i++) {

            TabLayout.Tab tab = activityRewardsTabBinding.tabLayoutReward.getTabAt(i);

            LayoutInflater layoutInflater = LayoutInflater.from(mContext);
            RelativeLayout tabview = (RelativeLayout) layoutInflater.inflate(R.layout.custom_gallery_tab, null, false);

            RelativeLayout background=tabview.findViewById(R.id.relativeLayout);
            TextView textView = tabview.findViewById(R.id.textView);

            textView.setText(titles[i]);

            if (selectedTabPosition == i) {
                textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
            } else {
                textView.setTextColor(getResources().getColor(R.color.gray_black));
                background.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));

            }

            // The view set here is the relativeLayout found inside the inflated layout. updateTab
            // casts this view back to RelativeLayout and searches it for textView and
            // relativeLayout.
            tab.setCustomView(background);
        }
    }

    /**
     * Restyles the existing custom tab views instead of inflating new ones, and skips any tab that
     * has no custom view. For example, selecting tab 2 turns its text scheme_menu_color, turns
     * tabs 0 and 1 gray_black, and then sets position to 2.
     */
    private void updateTab(int selectedTabPosition) {
        int tabCount = activityRewardsTabBinding.tabLayoutReward.getTabCount();
        for (int i = 0; i < tabCount; i++) {
            TabLayout.Tab tabCustom = activityRewardsTabBinding.tabLayoutReward.getTabAt(i);
            RelativeLayout tabLayout = (RelativeLayout) tabCustom.getCustomView();


            if (tabLayout != null) {
                TextView textView = tabLayout.findViewById(R.id.textView);
                RelativeLayout relativeLayout=tabLayout.findViewById(R.id.relativeLayout);

                if (selectedTabPosition == i) {
                    textView.setTextColor(getResources().getColor(R.color.scheme_menu_color));
                    relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                } else {
                    textView.setTextColor(getResources().getColor(R.color.gray_black));
                    relativeLayout.setBackground(ResourcesCompat.getDrawable(getResources(), R.color.light_gray, null));
                }
            }
        }
        // position is read only by initViews and setupTab, which both run from onCreate.
        position=selectedTabPosition;
    }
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
     * Requests the customer bottom menu on an IO thread and handles the reply on the main thread.
     * ServerConfig builds the URL, with HomePageFragment's simple name as the caller tag. When
     * offline, no request is made and the bar is left unchanged.
     */
    private void hitBottomNavigationApi() {
        if (CommonUtility.isNetworkAvailable(RewardsTabActivity.this)) {
            String action = ServerConfig.getCustomerBottomMenuUrl();
            String bottomMenuAction = String.format(action);
            String mainurl = ServerConfig.newCustomerBottomMenuUrl(bottomMenuAction, this, HomePageFragment.class.getSimpleName());
            apiInterface.callBottomMenuData(mainurl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<BottomMenuBaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Kept in compositeDisposable so that this subscription can be
                            // disposed together with any others.
                            compositeDisposable.add(d);
                        }

                        @Override
                        public void onNext(BottomMenuBaseResponse bottomMenuResponse) {

                            // Runs before the status check, so AppVersionUtility receives the
                            // stored token and the response's status and token for every reply,
                            // including replies other than 200.
                            AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                            appVersionUtility.checkAppApiStatus(bottomMenuResponse.getStatus(), RewardsTabActivity.this, bottomMenuResponse.getToken());

                            // The status is compared as the text "200"; any other status adds no
                            // menu items from this reply.
                            if (bottomMenuResponse.getStatus().equalsIgnoreCase("200")) {
                                // The stored token is replaced only when the reply carries a
                                // non-empty one.
                                if (bottomMenuResponse.getToken() != null && !bottomMenuResponse.getToken().isEmpty()) {
                                    SharedPrefsManager sharedPrefsManager = new SharedPrefsManager(RewardsTabActivity.this);
                                    sharedPrefsManager.remove("token");
                                    sharedPrefsManager.putString("token", bottomMenuResponse.getToken());
                                }
                                // Stored even when null; menu items are built only when the list
                                // has at least one entry.
                                bottomMenuList = bottomMenuResponse.getBottomMenuData();
                                if (bottomMenuResponse.getBottomMenuData()!=null && bottomMenuResponse.getBottomMenuData().size() >0) {
                                    setBottomNavigationData();
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // On failure the bar falls back to the same four bundled, unlabeled
                            // icons used offline. Any exception while doing so is only logged.
                            e.printStackTrace();
                            try {
                                Menu navigationMenu = mBottomNavigationView.getMenu();
                                mBottomNavigationView.getMenu().setGroupCheckable(0, false, false);
                                mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
                                navigationMenu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                                navigationMenu.add(0, 1, 0, "").setIcon(R.drawable.price);
                                navigationMenu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                                navigationMenu.add(0, 3, 0, "").setIcon(R.drawable.connect);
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
    }


    /**
     * Adds one menu item for each entry that has a non-empty image URL, each after its own
     * background download; entries without an image get no item. Item id and order are both the
     * list index, so items are placed by list position even when downloads finish out of order.
     * For example, if entry 2's icon arrives before entry 0's, entry 0 is still placed before it.
     */
    private void setBottomNavigationData() {
        Menu navigationMenu = mBottomNavigationView.getMenu();
        if (bottomMenuList != null && bottomMenuList.size() > 0) {

            for (int i = 0; i < bottomMenuList.size(); i++) {

                final String moduleName = bottomMenuList.get(i).getModuleName();
                final String moduleImage = bottomMenuList.get(i).getModuleImage();
                if (moduleImage!=null && !moduleImage.isEmpty()) {
                    // A final copy of the loop index, captured by the task below because the loop
                    // variable itself cannot be captured.
                    final int itemIndex = i;

                    // Downloads the module icon off the main thread, then adds the menu item
                    new AsyncTask<String, Integer, Drawable>() {

                        @Override
                        protected Drawable doInBackground(String... params) {
                            InputStream is = null;
                            Bitmap myBitmap = null;
                            HttpURLConnection connection = null;
                            try {
                                URL url = new URL(moduleImage);
                                connection = (HttpURLConnection) url.openConnection();
                                connection.connect();
                                is = connection.getInputStream();
                                myBitmap = BitmapFactory.decodeStream(is);
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            } finally {
                                if (connection != null) connection.disconnect();
                            }
                            // The bitmap is wrapped with the activity's resources so that the
                            // drawable uses the screen density. A null result signals failure to
                            // onPostExecute.
                            return myBitmap == null ? null : new BitmapDrawable(getResources(), myBitmap);
                        }

                        @Override
                        protected void onPostExecute(Drawable drawable) {
                            try {
                                if (drawable != null) {
                                    navigationMenu.add(0, itemIndex, itemIndex, moduleName).setIcon(drawable);
                                    // The group stays uncheckable, so no item is highlighted until
                                    // the user taps one.
                                    navigationMenu.setGroupCheckable(0, false, true);
                                } else {
                                    // A failed download adds the four bundled icons with ids 0 to
                                    // 3 and empty titles, the same as the offline path.
                                    mBottomNavigationView.getMenu().setGroupCheckable(0,false, true);
                                    mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_UNLABELED);
                                    navigationMenu.add(0, 0, 0, "").setIcon(R.drawable.catalog);
                                    navigationMenu.add(0, 1, 0, "").setIcon(R.drawable.price);
                                    navigationMenu.add(0, 2, 0, "").setIcon(R.drawable.scheme);
                                    navigationMenu.add(0, 3, 0, "").setIcon(R.drawable.connect);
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
     * Prepares the bar with nothing checked and labels shown, then installs the listener that
     * turns a tap into navigation. Each recognised title, compared ignoring case, starts
     * HomePageActivity with that title as the PageName extra and finishes this activity. Any other
     * title, such as the empty titles of the bundled icons, does nothing but is still reported as
     * handled.
     */
    private void setBottomNavigation() {
        fragmentTag = "HomePageFragment";
        mBottomNavigationView.getMenu().setGroupCheckable(0,false, true);
        mBottomNavigationView.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        mBottomNavigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Checking is enabled only once the user taps, so that the tapped item can appear
                // selected.
                mBottomNavigationView.getMenu().setGroupCheckable(0,true, true);
                String header = item.getTitle().toString();
                if (header.equalsIgnoreCase("Catalog")) {
                    Intent intent=new Intent(RewardsTabActivity.this,HomePageActivity.class);
                    intent.putExtra("PageName","Catalog");
                    startActivity(intent);
                    finish();
                } else if (header.equalsIgnoreCase("Price List"))
                {
                    Intent intent=new Intent(RewardsTabActivity.this,HomePageActivity.class);
                    intent.putExtra("PageName","Price List");
                    startActivity(intent);
                    finish();
                }else if (header.equalsIgnoreCase("Scheme"))
                {
                    Intent intent=new Intent(RewardsTabActivity.this,HomePageActivity.class);
                    intent.putExtra("PageName","Scheme");
                    startActivity(intent);
                    finish();
                }else if (header.equalsIgnoreCase("Secondary Sales"))
                {
                    Intent intent=new Intent(RewardsTabActivity.this,HomePageActivity.class);
                    intent.putExtra("PageName","Secondary Sales");
                    startActivity(intent);
                    finish();
                }else if (header.equalsIgnoreCase("Secondary Sales"))
                {
                    Intent intent=new Intent(RewardsTabActivity.this,HomePageActivity.class);
                    intent.putExtra("PageName","Secondary Sales");
                    startActivity(intent);
                    finish();
                }else if (header.equalsIgnoreCase("Gallery"))
                {
                    Intent intent=new Intent(RewardsTabActivity.this,HomePageActivity.class);
                    intent.putExtra("PageName","Gallery");
                    startActivity(intent);
                    finish();
                }
                // Returning true tells BottomNavigationView to show the item as selected.
                return true;
            }

        });

    }


    @Override
    public void onClick(View v) {
        // Only ivbackCouponReward is registered with this listener, in onCreate; tapping it closes
        // the screen.
        switch (v.getId()){
            case R.id.ivbackCouponReward:
                finish();
                break;
        }
    }
}
