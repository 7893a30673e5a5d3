/*
 * Hosts the main screens: a toolbar with a drawer toggle, a drawer list of permitted modules, a
 * bottom menu, and a content frame. The drawer, the bottom menu and the "PageName" extra at first
 * launch all navigate through openPage. openPage either starts a separate Activity or swaps a
 * fragment into the frame. At creation the activity fetches the drawer permissions and the bottom
 * menu. It also listens on the application bus to show or hide the toolbar and menu, and it
 * forwards picked-file results onto the bus. All subscriptions share one CompositeDisposable,
 * which is cleared in onDestroy.
 */
package com.mitalio.iConnect.home.activies;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mitalio.iConnect.HEBApplication;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.dto.ProductCatalog;
import com.mitalio.iConnect.catalog.fragments.ProductServiceFragment;
import com.mitalio.iConnect.contest.fragments.ContestMainFragment;
import com.mitalio.iConnect.core.api.ServerConfig;
import com.mitalio.iConnect.core.base_config.BaseActivity;
import com.mitalio.iConnect.quize.fragment.QuizePageFragment;
import com.mitalio.iConnect.core.base_config.RetrofitClient;
import com.mitalio.iConnect.core.base_config.RetrofitInterface;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.events.HomePageVisibleEvent;
import com.mitalio.iConnect.core.events.PDIRequestUriEvent;
import com.mitalio.iConnect.core.utilities.AppVersionUtility;
import com.mitalio.iConnect.core.utilities.OnRecyclerViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.activities.CouponStatusTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.RewardsTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SchemeFlyerMainTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SchemeFlyerTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SecondarySchemeReportActivity;
import com.mitalio.iConnect.home.adapter.NavDrawerRecyclerViewAdapter;
import com.mitalio.iConnect.home.dtos.CustomerPermissionDto;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.home.model.BottomMenuBaseResponse;
import com.mitalio.iConnect.home.model.BottomNavigationEntity;
import com.mitalio.iConnect.pdi_request.fragments.PDIRequestFragment;
import com.mitalio.iConnect.pdi_request.fragments.PDIViewRequestFragment;
import com.mitalio.iConnect.pricelist.fragment.PriceFragment;
import com.mitalio.iConnect.scheme.fragment.SchemeFragment;
import com.mitalio.iConnect.digitalscheme.fragment.DigitalSchemeFragment;
import com.mitalio.iConnect.fan_activities.fragment.FanProgramFragment;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class HomePageActivity extends BaseActivity implements OnRecyclerViewItemClickListener {

    /**
     * This Intent extra names the page to open on first creation. A missing extra becomes "" in
     * openPage, which gives the home page.
     */
    public static final String PAGE_NAME = "PageName";

    private final CompositeDisposable compositeDisposable = new CompositeDisposable();
    private RetrofitInterface apiInterface;
    private SharedPrefsManager sharedPrefsManager;
    private DrawerLayout drawerLayout;
    private RecyclerView navRecyclerView;
    private BottomNavigationView bottomNavigationView;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        toolbar = findViewById(R.id.toolbar_layout);
        setSupportActionBar(toolbar);
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navRecyclerView = findViewById(R.id.nav_recycler_view);
        navRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        bottomNavigationView = findViewById(R.id.bottomNavigation);
        // Bottom items are titled with module names, so an item's title doubles as the page name
        // for openPage. Returning true reports the selection as handled.
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            openPage(item.getTitle().toString());
            return true;
        });
        sharedPrefsManager = new SharedPrefsManager(this);
        apiInterface = RetrofitClient.getInstance().create(RetrofitInterface.class);
        // This bus subscription lasts until onDestroy. Events other than HomePageVisibleEvent are
        // ignored. A visible flag of false hides both bars with GONE, so the content can use their
        // space.
        compositeDisposable.add(HEBApplication.getApplication().bus().toObservable().subscribe(event -> {
            if (event instanceof HomePageVisibleEvent) {
                int visibility = ((HomePageVisibleEvent) event).isVisible() ? View.VISIBLE : View.GONE;
                toolbar.setVisibility(visibility);
                bottomNavigationView.setVisibility(visibility);
            }
        }));
        // Only first creation reads the extra. On recreation the fragment manager restores the
        // frame's fragment, and opening the page again would replace it.
        if (savedInstanceState == null) {
            openPage(getIntent().getStringExtra(PAGE_NAME));
        }
        // Both requests start together and finish independently. A failure in either only prints
        // the stack trace and leaves that part unfilled.
        getCustomerPermissionData();
        hitBottomNavigationApi();
    }

    /** Opens the screen a module or page name stands for; a name with no screen stays on the home page. */
    public void openPage(String pageName) {
        // null is mapped to "" so that the switch statements below never see null, since switching
        // on a null String throws. "" matches no case.
        String name = pageName == null ? "" : pageName;
        if (pageActivity(name) != null) {
            startActivity(new Intent(this, pageActivity(name)));
            // If the frame already holds a fragment, the Activity opens on top and the frame stays
            // unchanged. Otherwise the home page is placed underneath. For example, a first launch
            // with "Rewards" starts RewardsTabActivity, finds the frame empty, sets name to "",
            // and commits HomePageFragment.
            if (getSupportFragmentManager().findFragmentById(R.id.content_frame) != null) {
                return;
            }
            name = ""; // the home page underneath
        }
        Fragment fragment = pageFragment(name);
        // The swap is not added to the back stack, so Back does not return to the page it
        // replaced.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
    }

    /** The one mapping from module/page name to screen, shared by the drawer, "PageName" and DeeplinkingHandler. */
    static Fragment pageFragment(String pageName) {
        // Matching is exact and case-sensitive, and every call builds a new fragment. An unknown
        // or empty name gives HomePageFragment. pageName must not be null; openPage maps null to
        // "" first.
        switch (pageName) {
            case "Contest":
                return new ContestMainFragment();
            case "Quiz":
                return QuizePageFragment.newInstance("60", "0");
            case "Catalog":
                return ProductServiceFragment.newInstance(-1, "");
            case "Scheme":
                return new SchemeFragment();
            case "Price List":
                return new PriceFragment();
            case "Digital Scheme":
                return DigitalSchemeFragment.newInstance("", "");
            case "PDI Request":
                return new PDIRequestFragment();
            case "View PDI Request":
                return new PDIViewRequestFragment();
            case "Fan Program":
                return FanProgramFragment.newInstance("", "");
            default:
                return new HomePageFragment();
        }
    }

    /** The page names that stand for an Activity of their own (screens nothing else starts). */
    static Class<?> pageActivity(String pageName) {
        // Every other name gives null, which openPage takes to mean "use pageFragment". None of
        // these names matches a pageFragment case; for example, "Scheme Flyer" differs from
        // "Scheme".
        switch (pageName) {
            case "Rewards":
                return RewardsTabActivity.class;
            case "Scheme Flyer":
                return SchemeFlyerTabActivity.class;
            case "Scheme Flyer Main":
                return SchemeFlyerMainTabActivity.class;
            case "Coupon Status":
                return CouponStatusTabActivity.class;
            case "Secondary Scheme Reporting":
                return SecondarySchemeReportActivity.class;
            default:
                return null;
        }
    }

    /** The drawer: the modules the customer is permitted to use. */
    private void getCustomerPermissionData() {
        String url = ServerConfig.newUrl(ServerConfig.getCustomerPermissionUrl(), this, HomePageActivity.class.getSimpleName() + ".class");
        compositeDisposable.add(apiInterface.getCustomerPermissionData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((CustomerPermissionDto permission) -> {
                    // Each response's status and token go to AppVersionUtility, together with the
                    // stored token, before the status is checked.
                    new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(permission.getStatus(), this, permission.getToken());
                    // Only an exact "200" fills the drawer. With the literal first, a null status
                    // simply fails the check. Any other status leaves the drawer empty.
                    if ("200".equals(permission.getStatus())) {
                        // This activity is the drawer's listener, so a drawer tap arrives in the
                        // three-argument onItemCLicked below.
                        navRecyclerView.setAdapter(new NavDrawerRecyclerViewAdapter(this, permission.getPermissionData(), this));
                    }
                }, Throwable::printStackTrace));
    }

    /** The bottom menu, built as the digital-scheme screens build theirs: one item per module, titled by its name. */
    private void hitBottomNavigationApi() {
        // This URL uses newCustomerBottomMenuUrl and HomePageFragment's simple name without a
        // ".class" suffix, unlike the permission request.
        String url = ServerConfig.newCustomerBottomMenuUrl(ServerConfig.getCustomerBottomMenuUrl(), this, HomePageFragment.class.getSimpleName());
        compositeDisposable.add(apiInterface.callBottomMenuData(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BottomMenuBaseResponse bottomMenuData) -> {
                    new AppVersionUtility(sharedPrefsManager.getString("token")).checkAppApiStatus(bottomMenuData.getStatus(), this, bottomMenuData.getToken());
                    // The menu is rebuilt only when the status is "200" and the list is non-null.
                    // Otherwise the bottom menu is left as it is.
                    if ("200".equals(bottomMenuData.getStatus()) && bottomMenuData.getBottomMenuData() != null) {
                        setBottomNavigationData(bottomMenuData.getBottomMenuData());
                    }
                }, Throwable::printStackTrace));
    }

    private void setBottomNavigationData(List<BottomNavigationEntity> bottomMenuList) {
        Menu menu = bottomNavigationView.getMenu();
        // Clearing first means a second call replaces the items instead of adding duplicates.
        menu.clear();
        for (int i = 0; i < bottomMenuList.size(); i++) {
            // Each item's id is its list index and its title is the module name, which openPage
            // receives on selection. For example, ["Scheme", "Price List"] gives ids 0 and 1. The
            // items go into group Menu.NONE, which is 0.
            MenuItem item = menu.add(Menu.NONE, i, Menu.NONE, bottomMenuList.get(i).getModuleName());
            // Each icon loads asynchronously and is set on its own item once ready. Until then the
            // item has no icon. onLoadCleared does nothing, so a loaded icon stays in place.
            Glide.with(this).load(bottomMenuList.get(i).getModuleImage()).into(new CustomTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    item.setIcon(resource);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        }
        // All items were added in group 0, so this makes every bottom item non-checkable. No item
        // stays highlighted after a tap.
        menu.setGroupCheckable(0, false, true);
    }

    @Override
    public void onItemCLicked(View v, int position) {
    }

    @Override
    public void onItemCLicked(View v, int position, String moduleName) {
        // The drawer is closed before navigating, so the new page is not hidden behind it.
        drawerLayout.closeDrawer(GravityCompat.START);
        openPage(moduleName);
    }

    @Override
    public void onItemCLicked_filter(View v, int position, String filter, List<ProductCatalog> mList) {
    }

    /** A file picked for a PDI document comes back here; PDIGeneratedFragment waits for it on the bus. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked. Any successful result that carries a URI is forwarded, while
        // cancelled or empty results send nothing.
        if (resultCode == RESULT_OK && data != null && data.getData() != null) {
            HEBApplication.getApplication().bus().send(new PDIRequestUriEvent(data.getData()));
        }
    }

    @Override
    protected void onDestroy() {
        // clear() disposes the bus subscription and any request still running, so no callback
        // reaches this activity's views afterwards.
        compositeDisposable.clear();
        super.onDestroy();
    }
}
