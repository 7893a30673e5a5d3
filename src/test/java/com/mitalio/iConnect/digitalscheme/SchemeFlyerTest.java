/*
 * Tests the digital-scheme menu and the scheme flyer screens under Robolectric, and supplies
 * helpers that RewardsTest reuses. openMenu starts HomePageActivity on its digital-scheme page,
 * clickRow taps a menu row by its text, and idle drains the paused main looper so posted work and
 * portal replies settle before any assertion. texts flattens a view tree into TextView strings,
 * each followed by '|', which tabs and flyers use to compare tab labels and flyer rows as one
 * string. shown searches nested fragment managers, because each category tab hosts the header-tab
 * fragment, which in turn hosts its own footer pages.
 */
package com.mitalio.iConnect.digitalscheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabWidget;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.ContestTest;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.digitalscheme.activities.CouponStatusTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.RewardsTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SchemeFlyerMainTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SchemeFlyerTabActivity;
import com.mitalio.iConnect.digitalscheme.activities.SecondarySchemeReportActivity;
import com.mitalio.iConnect.digitalscheme.adapter.SchemeListAdapter;
import com.mitalio.iConnect.digitalscheme.dto.schemeFlyerDataDto;
import com.mitalio.iConnect.digitalscheme.fragment.DigitalSchemeFragment;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerCategoryFragment;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerRetailerTabFragment;
import com.mitalio.iConnect.digitalscheme.fragment.SchemeFlyerTabFragment;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SchemeFlyerTest {

    @Rule
    public PortalRule rule = new PortalRule();

    static void idle() {
        // Under the paused looper, posted messages run only when drained; every click, selection
        // or activity start in these tests is followed by this call.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static HomePageActivity openMenu() {
        // The "Digital Scheme" PageName extra makes the home page show the scheme menu; setup()
        // runs create through resume, and the idle lets the menu request fill the list.
        HomePageActivity home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("PageName", "Digital Scheme")).setup().get();
        idle();
        return home;
    }

    static void clickRow(Activity activity, int list, String text) {
        RecyclerView recycler = activity.findViewById(list);
        // Only rows that are laid out as children are searched. The first row whose flattened text
        // contains the string wins, so a label that is a substring of an earlier row's text would
        // pick that earlier row.
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            if (texts(row).contains(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        // The message lists every visible row's text, so a renamed or missing menu entry shows
        // what was there instead.
        throw new AssertionError(text + " not in " + texts(recycler));
    }

    static String texts(View view) {
        // TextView subclasses such as Button and EditText also end the walk here, and their text
        // is included.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        // Depth-first in child order; a null view or a view that is neither a TextView nor a
        // ViewGroup adds nothing. A row holding "Fans" and "Current" gives "Fans|Current|".
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The page a pager shows, nested pages too: FragmentStatePagerAdapter leaves the menu visible on it alone. */
    static <T extends Fragment> T shown(FragmentManager manager, Class<T> type) {
        // The list grows while it is walked, so this is breadth-first: each added fragment's
        // children are appended and checked in turn. The first fragment of the type with a visible
        // menu and a created view wins.
        List<Fragment> fragments = new ArrayList<>(manager.getFragments());
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.get(i);
            if (type.isInstance(fragment) && fragment.isMenuVisible() && fragment.getView() != null) {
                return type.cast(fragment);
            }
            // Only added fragments have their child managers read, because asking a fragment that
            // is not attached for its child manager throws.
            if (fragment.isAdded()) {
                fragments.addAll(fragment.getChildFragmentManager().getFragments());
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " shown");
    }

    static String tabs(TabLayout tabs) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // A tab without a custom view passes null, which texts turns into an empty string, so
            // such a tab adds nothing.
            out.append(texts(tabs.getTabAt(i).getCustomView()));
        }
        return out.toString();
    }

    /** The flyer rows of the header and footer tabs shown. */
    static String flyers(FragmentActivity activity) {
        // Two levels: the visible category page inside the activity, then the visible header page
        // inside that category's child manager.
        SchemeFlyerTabFragment header = shown(activity.getSupportFragmentManager(), SchemeFlyerTabFragment.class);
        SchemeFlyerCategoryFragment footer = shown(header.getChildFragmentManager(), SchemeFlyerCategoryFragment.class);
        return texts(footer.getView().findViewById(R.id.schemeList));
    }

    static void selectTab(View root, int tabLayout, int position) {
        ((TabLayout) root.findViewById(tabLayout)).getTabAt(position).select();
        // Selecting the tab switches its pager; the idle lets the new page attach and load its
        // flyers before they are read.
        idle();
    }

    @Test
    public void menuEntriesComeFromTheServerAndOpenTheirScreens() {
        rule.signIn();
        HomePageActivity home = openMenu();
        // The four entries and their order come from the portal's reply, not from the layout.
        assertEquals("Scheme Flyer|Secondary Scheme Reporting|Coupon Status|Rewards|", texts(home.findViewById(R.id.schemeMenuDrawerList)));

        clickRow(home, R.id.schemeMenuDrawerList, "Secondary Scheme Reporting");
        // getNextStartedActivity removes the intent it returns, so each check sees only what the
        // click just before it started.
        assertEquals(SecondarySchemeReportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickRow(home, R.id.schemeMenuDrawerList, "Coupon Status");
        assertEquals(CouponStatusTabActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        // "Scheme Flyer" and "Rewards" open the screens the flyer and rewards tests start from
    }

    @Test
    public void flyersBrowseByHeaderAndFooterAndBackReturnsToTheMenu() {
        rule.signIn();
        HomePageActivity home = openMenu();
        clickRow(home, R.id.schemeMenuDrawerList, "Scheme Flyer");
        // Category tabs belong to the activity; the Current and Upcoming tabs belong to the
        // visible category's fragment, so they are looked up from that fragment's view.
        assertEquals("Fans|Lighting|Switches|", tabs(home.findViewById(R.id.tabLayoutScheme)));
        View header = shown(home.getSupportFragmentManager(), SchemeFlyerTabFragment.class).getView();
        assertEquals("Current|Upcoming|", tabs(header.findViewById(R.id.tabLayoutScheme1)));
        assertEquals("Summer Fan Bonanza|Valid till 30/06/2026|Ceiling Fan Combo|Valid till 31/07/2026|", flyers(home));

        selectTab(header, R.id.tabLayoutScheme1, 1);
        assertEquals("Monsoon Fan Offer|Valid till 30/09/2026|", flyers(home));
        // Switching the category to index 2 shows that category's own header and footer pages, as
        // the new flyer rows show.
        selectTab(home.getWindow().getDecorView(), R.id.tabLayoutScheme, 2);
        assertEquals("Modular Switch Week|Valid till 15/08/2026|", flyers(home));

        home.findViewById(R.id.ivbackScheme).performClick();
        idle();
        // The back arrow returns the home page's content frame to the scheme menu fragment.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DigitalSchemeFragment);
    }

    @Test
    public void aRecycledFlyerRowShowsOnlyItsOwnFlyer() throws Exception {
        // The second item is an empty object, so every field is null; after rebinding, the row
        // must show no text and no image.
        RecyclerView.Adapter adapter = new SchemeListAdapter(rule.context(), Arrays.asList(new Gson().fromJson("[{Title: 'Summer Fan Bonanza',"
                + " validity: 'Valid till 30/06/2026', img_url: '" + rule.portal.imageUrl("scheme/monsoon_bg.png") + "'}, {}]", schemeFlyerDataDto[].class)), null);
        // bind lays the row out at 400 by 400, which gives the image loader a size to load into.
        RecyclerView.ViewHolder row = RewardsTest.bind(adapter, 0);
        ImageView image = row.itemView.findViewById(R.id.flyerRoundedImageView);
        PortalRule.assertLoaded(image::getDrawable);
        adapter.bindViewHolder(row, 1);
        assertEquals("", CouponStatusTest.texts(row.itemView));
        assertNull(image.getDrawable());
    }

    @Test
    public void flyerOpensFullScreenAndDownloads() throws Exception {
        rule.signIn();
        HomePageActivity home = openMenu();
        clickRow(home, R.id.schemeMenuDrawerList, "Scheme Flyer");
        SchemeFlyerTabFragment header = shown(home.getSupportFragmentManager(), SchemeFlyerTabFragment.class);
        RecyclerView list = shown(header.getChildFragmentManager(), SchemeFlyerCategoryFragment.class).getView().findViewById(R.id.schemeList);

        list.getChildAt(1).performClick();
        idle();
        // Other dialogs may be showing at the same time, so the flyer popup is picked as the one
        // that holds the full-screen image view.
        Dialog dialog = ShadowDialog.getShownDialogs().stream().filter(shown -> shown.findViewById(R.id.ivPopupImage) != null).findFirst().get();
        assertEquals("Ceiling Fan Combo", ((TextView) dialog.findViewById(R.id.tvPopupSchemeName)).getText().toString());
        SubsamplingScaleImageView image = dialog.findViewById(R.id.ivPopupImage);
        // The image decodes after a posted step; getSWidth and getSHeight report the source
        // picture's size, 600 by 800, once it is loaded.
        idle();
        assertEquals(600, image.getSWidth());
        assertEquals(800, image.getSHeight());
        dialog.findViewById(R.id.tvPopupClose).performClick();
        assertTrue(!dialog.isShowing());

        // The download icon of the first row enqueues exactly one DownloadManager request, whose
        // URI names that flyer's id.
        list.getChildAt(0).findViewById(R.id.iVflyerDownload).performClick();
        DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertTrue(shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString().endsWith("SchemeFlyerImage?id=F1"));
    }

    @Test
    @Config(shadows = {ContestTest.RealTabHost.class, ContestTest.RealTabSpec.class})
    public void flyerActivitiesLoadTheLabelsAndTheBottomMenuOpensHome() {
        rule.signIn();
        SchemeFlyerTabActivity activity = Robolectric.buildActivity(SchemeFlyerTabActivity.class).setup().get();
        idle();
        assertEquals("Fans|Lighting|Switches|", tabs(activity.findViewById(R.id.tabLayoutScheme)));

        BottomNavigationView bottom = activity.findViewById(R.id.bottomNavigation);
        Menu menu = bottom.getMenu();
        // The item is found by its title, because the bottom menu is built from server data;
        // selecting it starts the home page on that page and finishes this screen.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Price List")) {
                bottom.setSelectedItemId(menu.getItem(i).getItemId());
            }
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Price List", next.getStringExtra("PageName"));
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(SchemeFlyerTabActivity.class).setup().get();
        // A fresh activity is needed because the previous one is already finishing; the back arrow
        // simply finishes it.
        activity.findViewById(R.id.ivbackScheme).performClick();
        assertTrue(activity.isFinishing());

        Intent page = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", "Scheme Flyer Main");
        // "Scheme Flyer Main" makes the home page start SchemeFlyerMainTabActivity; that intent is
        // used to build it.
        Intent byHeader = shadowOf(Robolectric.buildActivity(HomePageActivity.class, page).setup().get()).getNextStartedActivity();
        SchemeFlyerMainTabActivity main = Robolectric.buildActivity(SchemeFlyerMainTabActivity.class, byHeader).setup().get();
        idle();
        TabWidget headers = main.findViewById(android.R.id.tabs);
        assertEquals("Fans|Lighting|Switches|", texts(headers));
        assertEquals("Summer Fan Bonanza|Valid till 30/06/2026|Ceiling Fan Combo|Valid till 31/07/2026|", flyers(main));
        // Header tabs here are a TabWidget, so the tab view is clicked directly; header 1 shows
        // its own first page of flyers.
        headers.getChildTabViewAt(1).performClick();
        idle();
        View header = shown(main.getSupportFragmentManager(), SchemeFlyerTabFragment.class).getView();
        assertEquals("Current|Upcoming|", tabs(header.findViewById(R.id.tabLayoutScheme1)));
        assertEquals("LED Festive Lights|Valid till 31/10/2026|", flyers(main));
    }

    @Test
    public void bottomMenusKeepTheServersOrderWhicheverIconArrivesFirst() {
        rule.signIn();
        for (Class<? extends Activity> screen : Arrays.asList(SchemeFlyerTabActivity.class, CouponStatusTabActivity.class,
                RewardsTabActivity.class, SecondarySchemeReportActivity.class)) {
            List<Runnable> downloads = new ArrayList<>();
            // While the screen is set up, every AsyncTask is held in the list instead of running,
            // so the order in which the tasks finish can be chosen.
            ShadowPausedAsyncTask.overrideExecutor(downloads::add);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // Later tasks run at once on the calling thread, so this screen's setup holds nothing
            // back from the next iteration.
            ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
            Collections.reverse(downloads); // the last icon arrives first
            downloads.forEach(Runnable::run);
            idle();
            Menu menu = ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).getMenu();
            StringBuilder titles = new StringBuilder();
            for (int i = 0; i < menu.size(); i++) {
                titles.append(menu.getItem(i).getTitle()).append('|');
            }
            // The screen's simple name is the failure message, so a wrong order names the screen
            // that produced it.
            assertEquals(screen.getSimpleName(), "Catalog|Price List|Scheme|Gallery|", titles.toString());
        }
    }

    @Test
    public void offlineAndRefusedSessions() {
        SharedPrefsManager prefs = rule.signIn();
        ConnectivityManager connectivity = (ConnectivityManager) rule.context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the same network can be restored for the second half of the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        HomePageActivity home = openMenu();
        // Offline, the menu list never receives an adapter, so no request result is shown.
        assertNull(((RecyclerView) home.findViewById(R.id.schemeMenuDrawerList)).getAdapter());
        SchemeFlyerTabActivity offline = Robolectric.buildActivity(SchemeFlyerTabActivity.class).setup().get();
        // Offline, the bottom menu still holds four items, so it does not depend on the portal
        // reply.
        assertEquals(4, ((BottomNavigationView) offline.findViewById(R.id.bottomNavigation)).getMenu().size());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // A token the portal does not accept makes the next request fail as an expired session.
        prefs.putString("token", "stale");
        home = openMenu();
        // The refused session sends the user to LoginActivity and clears the stored user_id, which
        // reads back empty.
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getString("user_id"));
    }

    /**
     * Text of the first category's Current page, shared by the tests that only check that the list
     * filled again.
     */
    private static final String SUMMER = "Summer Fan Bonanza|Valid till 30/06/2026|Ceiling Fan Combo|Valid till 31/07/2026|";

    @Test
    public void flyerPagesShowAgainAfterTheMenu() {
        rule.signIn();
        HomePageActivity home = openMenu();
        clickRow(home, R.id.schemeMenuDrawerList, "Scheme Flyer");
        // Back arrow to the menu, then a system back returns to the flyer screen, whose list must
        // be filled again rather than left empty.
        home.findViewById(R.id.ivbackScheme).performClick();
        idle();
        home.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(SUMMER, texts(home.findViewById(R.id.schemeList)));
    }

    @Test
    @Config(shadows = {ContestTest.RealTabHost.class, ContestTest.RealTabSpec.class})
    public void flyersByHeaderSurviveTheScreenBeingRecreated() {
        rule.signIn();
        Intent page = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", "Scheme Flyer Main");
        Intent byHeader = shadowOf(Robolectric.buildActivity(HomePageActivity.class, page).setup().get()).getNextStartedActivity();
        ActivityController<SchemeFlyerMainTabActivity> main = Robolectric.buildActivity(SchemeFlyerMainTabActivity.class, byHeader).setup();
        idle();
        // recreate() destroys the activity and rebuilds it from saved state; the restored
        // fragments must still load their flyers.
        main.recreate();
        idle();
        assertEquals(SUMMER, flyers(main.get()));
    }

    @Test
    public void retailerTabShowsItsOwnPagesKeepsItsTabOnRefreshAndAfterLeaving() {
        rule.signIn();
        // Built with a category and its header names; its tabs and pages are its own rather than
        // those of an activity.
        Fragment retailer = SchemeFlyerRetailerTabFragment.newInstance("Fans", new String[]{"Current", "Upcoming"});
        assertTrue(retailer instanceof SchemeFlyerRetailerTabFragment);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, retailer).commit();
        idle();
        assertEquals(SUMMER, texts(host.findViewById(R.id.schemeList)));

        // The refresh broadcast goes through LocalBroadcastManager; after it, the first tab must
        // keep the selected colour and the second the plain one.
        LocalBroadcastManager.getInstance(host).sendBroadcast(new Intent("WSD_DIST_REFRESH"));
        idle();
        TabLayout tabs = host.findViewById(R.id.tabLayoutScheme1);
        assertEquals(host.getColor(R.color.scheme_menu_color), ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.textView)).getCurrentTextColor());
        assertEquals(host.getColor(R.color.gray_black), ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.textView)).getCurrentTextColor());

        // Replacing the fragment destroys its view, and popping the back stack builds it again, so
        // the list must refill after the pop.
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new Fragment()).addToBackStack(null).commit();
        idle();
        host.getSupportFragmentManager().popBackStack();
        idle();
        assertEquals(SUMMER, texts(host.findViewById(R.id.schemeList)));
    }
}
