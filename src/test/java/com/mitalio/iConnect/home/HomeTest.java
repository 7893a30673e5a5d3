/*
 * Checks HomePageActivity behaviour: which drawer entries and bottom menu items it shows, and how
 * a PageName extra picks the fragment in content_frame. It also covers the deep-link handler, a
 * picked file forwarded over the app's event bus, banner timers ending with the page, cards with
 * an odd colour value, grid cell reuse, and a stale token leading back to sign-in. home builds the
 * activity with an optional page name and idles the main looper so loaded data is shown before the
 * test looks.
 */
package com.mitalio.iConnect.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitalio.iConnect.HEBApplication;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.fragments.ProductServiceFragment;
import com.mitalio.iConnect.core.deeplinking.DeeplinkingHandler;
import com.mitalio.iConnect.core.events.PDIRequestUriEvent;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.adapter.GridAdapter;
import com.mitalio.iConnect.home.dtos.ImageDto;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.login.activities.LoginActivity;
import com.mitalio.iConnect.pdi_request.fragments.PDIGeneratedFragment;
import com.mitalio.iConnect.scheme.fragment.SchemeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public PortalRule rule = new PortalRule();

    private HomePageActivity home(String pageName) {
        Intent intent = new Intent(rule.context(), HomePageActivity.class);
        // A null page name leaves the extra out, giving the default home page.
        if (pageName != null) {
            intent.putExtra("PageName", pageName);
        }
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void drawerAndBottomMenuShowTheModulesTheServerPermits() throws Exception {
        rule.signIn();
        HomePageActivity activity = home(null);

        RecyclerView drawer = activity.findViewById(R.id.nav_recycler_view);
        // Measuring and laying out the drawer makes the RecyclerView create its child views;
        // without this, getChildAt returns null.
        drawer.measure(0, 0);
        drawer.layout(0, 0, 600, 4000);
        assertEquals(10, drawer.getAdapter().getItemCount());
        assertEquals("Schemes", ((TextView) drawer.getChildAt(0).findViewById(R.id.nav_text)).getText().toString());

        BottomNavigationView bottomMenu = activity.findViewById(R.id.bottomNavigation);
        Menu menu = bottomMenu.getMenu();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            titles.add(menu.getItem(i).getTitle().toString());
        }
        assertEquals("[Catalog, Price List, Scheme, Gallery]", titles.toString());
        // Icons load asynchronously, so assertLoaded is handed a supplier to check again rather
        // than a value read once.
        PortalRule.assertLoaded(() -> ((ImageView) drawer.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        PortalRule.assertLoaded(() -> menu.getItem(0).getIcon());

        // The second drawer entry opens ProductServiceFragment, and the bottom item at index 2,
        // "Scheme", opens SchemeFragment.
        drawer.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof ProductServiceFragment);
        bottomMenu.setSelectedItemId(menu.getItem(2).getItemId());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page(activity) instanceof SchemeFragment);
    }

    @Test
    public void aPageNameWithoutAScreenStaysOnTheHomePage() {
        rule.signIn();
        // "Gallery" is a bottom menu title, but as a page name it leaves HomePageFragment in
        // place.
        assertTrue(page(home("Gallery")) instanceof HomePageFragment);
    }

    private static Fragment page(HomePageActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    @Test
    public void cardActionOpensTheHomePageWithThePageItNames() {
        // The page name is URL-encoded in the path; the handler must pass it on decoded, as "Price
        // List", and then finish.
        Intent intent = new Intent(rule.context(), DeeplinkingHandler.class).setData(Uri.parse("iconnect://page/Price%20List"));
        ActivityController<DeeplinkingHandler> handler = Robolectric.buildActivity(DeeplinkingHandler.class, intent).setup();
        Intent next = shadowOf(handler.get()).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Price List", next.getStringExtra("PageName"));
        assertTrue(handler.get().isFinishing());
    }

    @Test
    public void aPickedFileIsPostedForThePdiScreen() {
        rule.signIn();
        HomePageActivity activity = home(null);
        List<Object> events = new ArrayList<>();
        // Subscribing before the result arrives lets the event be recorded; the first event posted
        // must be the URI event.
        HEBApplication.getApplication().bus().toObservable().subscribe(events::add);
        Uri file = Uri.parse("content://documents/challan.pdf");
        Intent request = new Intent(Intent.ACTION_GET_CONTENT);
        // Starting with the PDI request code lets receiveResult deliver the result under that
        // code, matched by the same intent.
        activity.startActivityForResult(request, PDIGeneratedFragment.PICK_FILE_REQUEST);
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, ((PDIRequestUriEvent) events.get(0)).getUri());
    }

    private static long timerThreads() {
        // java.util.Timer names its thread "Timer-" followed by a number, so this counts live
        // timer threads.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.isAlive() && t.getName().startsWith("Timer-")).count();
    }

    @Test
    public void everyBannersTimerStopsWithThePage() throws Exception {
        rule.signIn();
        // Copying the banner row adds a second banner card, so two banner timers must stop.
        rule.portal.table("home_cards").add(rule.portal.rows("home_cards", "name", "banner").get(0).deepCopy());
        // Baseline taken before the page exists, since timers from elsewhere may already run.
        long timers = timerThreads();
        ActivityController<HomePageActivity> controller = Robolectric.buildActivity(HomePageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        controller.pause().stop().destroy();
        // Timer threads may end a little after the page is destroyed, so the count is polled up to
        // 100 times, 10 ms apart, about one second in all.
        for (int i = 0; i < 100 && timerThreads() > timers; i++) {
            Thread.sleep(10);
        }
        assertEquals(timers, timerThreads());
    }

    @Test
    public void cardsWithAColourTheAppCannotReadStillShow() {
        rule.signIn();
        for (String card : new String[]{"scheme_main", "quick_links", "fan_program"}) {
            // Three cards get a three-digit colour value, yet all six cards must still appear.
            rule.portal.rows("home_cards", "name", card).get(0).addProperty("titleColor", "#FFF");
        }
        ViewGroup cards = home(null).findViewById(R.id.main_layout);
        assertEquals(6, cards.getChildCount());
    }

    @Test
    public void aReusedGridCellShowsOnlyItsOwnPicture() throws Exception {
        // The nanoTime parameter makes the URL unique, so no cached copy of the picture can arrive
        // at once.
        String picture = rule.portal.imageUrl("home/tile_bg.png") + "&fresh=" + System.nanoTime();
        List<ImageDto> items = new Gson().fromJson("[{\"backgroundImage\":\"" + picture + "\"},{}]",
                new TypeToken<List<ImageDto>>() { }.getType());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GridAdapter adapter = new GridAdapter(activity, items);
        GridView grid = new GridView(activity);
        // The cell made for item 0 is passed back in as the reused view for item 1, which has no
        // picture, as a GridView would when recycling.
        View cell = adapter.getView(1, adapter.getView(0, null, grid), grid);
        ImageView background = cell.findViewById(R.id.img_background);
        for (int i = 0; i < 100 && background.getDrawable() == null; i++) { // the first item's picture would come late
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After waiting up to 100 × 20 ms, item 0's late picture must not have landed in the cell
        // now showing item 1.
        assertNull(background.getDrawable());
    }

    @Test
    public void anExpiredSessionGoesBackToSignIn() {
        // The token is replaced before the page is built; the page must then start LoginActivity.
        rule.signIn().putString("token", "stale");
        HomePageActivity activity = home(null);
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
