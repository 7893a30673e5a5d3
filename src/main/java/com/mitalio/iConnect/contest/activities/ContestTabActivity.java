/*
 * Builds a tab screen whose set of tabs depends on two server calls made in sequence. onCreate
 * only prepares the TabHost and starts the contest marquee request; the tabs are added later, in
 * initViewTabPager, at the end of whichever request path finishes. If the first picture entry has
 * its flag set and a non-empty marquee id, a second request fetches the dealer image count into
 * imagescount, and that value picks the two-tab or three-tab layout. The selected tab's title is
 * drawn in white and the others in "#0EC1CC", re-applied on every tab change.
 */
package com.mitalio.iConnect.contest.activities;

import android.app.ProgressDialog;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.dto.ContestImageCountEntity;
import com.mitalio.iConnect.contest.dto.ContestMarqueEntity;
import com.mitalio.iConnect.contest.dto.DealerImageCountEntity;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.CommonUtility;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.dtos.ContestPictureData;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ContestTabActivity extends TabActivity {
    private static final String TAG = "ContestTabActivity";
    private TabHost host;
    private RetrofitInterface apiInterface;
    /**
     * Holds the subscriptions of both network requests so that onDestroy can drop them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private List<ContestPictureData> marqueData;
    private List<DealerImageCountEntity> imageCountData;
    private SharedPrefsManager sharedPrefsManager;
    /**
     * Copied from the first picture entry; with marqueId it decides whether the image count
     * request is made.
     */
    private boolean flag = false;
    boolean isConfigChanged = false;
    /**
     * marqueId stays null unless the image count request was started, and onComplete of the
     * marquee request relies on that; imagescount stays null when no count arrives, which selects
     * the three-tab layout.
     */
    String marqueId, imagescount,marqueText;
    /**
     * Created anew on each showProgressDialog call; dismissProgressDialog only acts on the latest
     * one.
     */
    private ProgressDialog progressDialog;
    private ViewPager mViewPager;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_contest_tab);

        sharedPrefsManager = new SharedPrefsManager(this);

        initToolbar();
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);

        // The host is prepared here but left empty, because the tab set is unknown until the
        // server answers.
        host = getTabHost();
        host.setup();

        // The tabs exist only after this request chain ends, offline included, since every exit
        // path calls initViewTabPager.
        getContestMarque();

    }

    /**
     * Wires the toolbar: the back icon acts like the system back key, and the title image opens
     * the home page.
     */
    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);

        ImageView ivBack = toolbar.findViewById(R.id.ivback);
        toolbar.setTitle("");

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        ImageView imageView = toolbar.findViewById(R.id.title);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContestTabActivity.this, HomePageActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so back from the home page
                // does not return here.
                finish();
            }
        });
    }

    /**
     * Adds the tabs for the current imagescount and colours their titles; it is meant to run once
     * the requests have finished, because each call adds another full set of tabs.
     */
    private void initViewTabPager() {
        // An image count of "2" hides the Contest tab
        if ("2".equalsIgnoreCase(imagescount)) {
            TabHost.TabSpec spec1 = host.newTabSpec("Summary");
            spec1.setContent(R.id.tab2);
            // The intent given here replaces the view id set on the line above, so the tab shows
            // SummaryActivity.
            spec1.setContent(new Intent(this, SummaryActivity.class));

            spec1.setIndicator("Summary");
            host.addTab(spec1);

            TabHost.TabSpec spec2 = host.newTabSpec("Details");
            spec2.setContent(R.id.tab3);
            spec2.setContent(new Intent(this, DetailsActivity.class));
            spec2.setIndicator("Details");
            host.addTab(spec2);
            // Child 0 is the tab the host shows first, so its title starts white and the rest
            // start in the unselected colour.
            TextView tv = host.getTabWidget()
                    .getChildAt(0)
                    .findViewById(android.R.id.title);
            tv.setTextColor(Color.parseColor("#ffffff"));
            TextView tv2 = host.getTabWidget()
                    .getChildAt(1)
                    .findViewById(android.R.id.title);
            tv2.setTextColor(Color.parseColor("#0EC1CC"));

        } else {


            // Any other imagescount value, null included, gives Contest, Summary and Details, with
            // Contest shown first.
            TabHost.TabSpec spec1 = host.newTabSpec("Contest");
            spec1.setContent(R.id.tab1);
            spec1.setContent(new Intent(this, ContestActivity.class));
            spec1.setIndicator("Contest");
            host.addTab(spec1);

            TabHost.TabSpec spec2 = host.newTabSpec("Summary");
            spec2.setContent(R.id.tab2);
            spec2.setContent(new Intent(this, SummaryActivity.class));
            spec2.setIndicator("Summary");
            host.addTab(spec2);

            TabHost.TabSpec spec3 = host.newTabSpec("Details");
            spec3.setContent(R.id.tab3);
            spec3.setContent(new Intent(this, DetailsActivity.class));
            spec3.setIndicator("Details");
            host.addTab(spec3);

            TextView tv1 = host.getTabWidget()
                    .getChildAt(0)
                    .findViewById(android.R.id.title);
            tv1.setTextColor(Color.parseColor("#ffffff"));

            TextView tv2 = host.getTabWidget()
                    .getChildAt(1)
                    .findViewById(android.R.id.title);
            tv2.setTextColor(Color.parseColor("#0EC1CC"));


            TextView tv3 = host.getTabWidget()
                    .getChildAt(2)
                    .findViewById(android.R.id.title);
            tv3.setTextColor(Color.parseColor("#0EC1CC"));
        }

        // Registered after the tabs are added, so the starting colours above stay as set until the
        // user switches tabs.
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

            @Override
            public void onTabChanged(String tabId) {
                updateTabs();
            }
        });

    }

    /**
     * Walks every tab indicator and recolours its title: white if selected, "#0EC1CC" otherwise.
     * With three tabs and Details selected, index 2 turns white and indices 0 and 1 turn
     * "#0EC1CC".
     */
    private void updateTabs() {
        for (int j = 0; j < host.getTabWidget().getChildCount(); j++) {
            if (host.getTabWidget().getChildAt(j).isSelected()) {

                TextView textView = host.getTabWidget()
                        .getChildAt(j)
                        .findViewById(android.R.id.title);
                textView.setTextColor(Color.parseColor("#ffffff"));
            } else {
                TextView textView = host.getTabWidget()
                        .getChildAt(j)
                        .findViewById(android.R.id.title);
                textView.setTextColor(Color.parseColor("#0EC1CC"));

            }
        }


    }

    /**
     * Offline, the tabs are built at once with imagescount null, which gives the three-tab layout.
     */
    private void getContestMarque() {
        if (!CommonUtility.isNetworkAvailable(this)) {
            initViewTabPager();
            return;
        }

        String URL = ServerConfig.newUrl(ServerConfig.getContestMarqueUrl(), this, ContestTabActivity.class.getSimpleName() + ".class");

        apiInterface.getContestMarqueData(URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContestMarqueEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ContestMarqueEntity response) {


                        AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                        // The status is checked against the stored token before any branching on
                        // "200".
                        appVersionUtility.checkAppApiStatus(response.getStatus(), ContestTabActivity.this, response.getToken());
                        try {

                            if (response.getStatus().equalsIgnoreCase("200")) {
                                sharedPrefsManager.remove("token");
                                // On success the stored token is replaced with the one in the
                                // response, for use by the next request.
                                sharedPrefsManager.putString("token", response.getToken());
                                marqueData = response.getPictureData();
                                if (marqueData != null && marqueData.size() > 0) {
                                    flag = marqueData.get(0).getFlag();
                                    // Only the first entry counts. The image count is requested
                                    // only when its flag is true and its marquee id is non-empty;
                                    // otherwise marqueId stays null and onComplete builds the
                                    // tabs.
                                    if (flag && marqueData.get(0).getMarqueeId() != null && !marqueData.get(0).getMarqueeId().isEmpty()) {
                                        marqueId = marqueData.get(0).getMarqueeId();

                                        getDealerImageCount(marqueId);
                                    }
                                }
                            }


                        } catch (Exception e) {
                            // The exception is only printed; if it came before marqueId was set,
                            // onComplete still builds the tabs.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // A failed marquee request still shows the screen, using the three-tab
                        // layout.
                        initViewTabPager();
                    }

                    @Override
                    public void onComplete() {
                        // no running contest, so no image count was asked for: the tabs are set up here
                        if (marqueId == null) {
                            initViewTabPager();
                        }
                    }
                });

    }


    /**
     * Second step of the chain, run only for a flagged contest; it ends in initViewTabPager on
     * every path: offline, error or completion.
     */
    private void getDealerImageCount(String marqueeId) {
        if (!CommonUtility.isNetworkAvailable(this)) {
            initViewTabPager();
            return;
        }

        // The dialog cannot be cancelled, so the user waits until onNext, onError or onComplete
        // dismisses it.
        showProgressDialog();
        String URL = ServerConfig.newImageCountUrl(ServerConfig.getDealerImageCountUrl(), this, ContestTabActivity.class.getSimpleName() + ".class", marqueeId);

        apiInterface.getDealerImageCounData(URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ContestImageCountEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(ContestImageCountEntity response) {

                        try {
                            dismissProgressDialog();

                            AppVersionUtility appVersionUtility = new AppVersionUtility(sharedPrefsManager.getString("token"));
                            appVersionUtility.checkAppApiStatus(response.getStatus(), ContestTabActivity.this, response.getToken());

                            // Only a "200" status stores the new token and reads the count.
                            if (response.getStatus().equalsIgnoreCase("200")) {
                                sharedPrefsManager.remove("token");
                                sharedPrefsManager.putString("token", response.getToken());
                                imageCountData = response.getImageCountData();

                                if (imageCountData != null && imageCountData.size() > 0) {
                                    // Only the first entry's count is kept: "2" later gives
                                    // Summary and Details, and any other value gives all three
                                    // tabs.
                                    imagescount = imageCountData.get(0).getImagescount();

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {


                        dismissProgressDialog();
                        e.printStackTrace();
                        // On failure imagescount keeps whatever it held, normally null, so the
                        // three-tab layout is used.
                        initViewTabPager();

                    }

                    @Override
                    public void onComplete() {
                        dismissProgressDialog();
                        CommonUtility.printLog(TAG, "onComplete");
                        try {

                            // The tabs are built here, after onNext has stored imagescount.
                            initViewTabPager();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

    }

    public void showProgressDialog() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        // The checks let this run when no dialog was ever created or it is already gone, as in
        // onDestroy.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the subscriptions stops callbacks from reaching this screen after it is
        // destroyed, and dismissing the dialog keeps it from outliving the window.
        compositeDisposable.clear();
        dismissProgressDialog();
        super.onDestroy();
    }


}
