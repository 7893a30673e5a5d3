/*
 * Drives HomePageActivity against the portal that PortalRule starts. Each test signs in, opens a
 * page through the PageName extra, idles the main looper so replies reach the views, then checks
 * what the screen lists, downloads and shares. Downloads are read from the shadowed
 * DownloadManager in enqueue order, and shares and settings screens from the next activity the
 * shadow saw started. Permission paths click twice: once without WRITE_EXTERNAL_STORAGE, then
 * again after granting it on the application shadow.
 */
package com.mitalio.iConnect.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.catalog.adapter.ProductDocumentAdapter;
import com.mitalio.iConnect.catalog.model.Pdf;
import com.mitalio.iConnect.home.dtos.HomeCardDto;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;
import com.mitalio.iConnect.scheme.adapter.SchemeRecyclerViewAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;

/** The product catalogue, the scheme page and the price list, opened as the drawer and "PageName" open them. */
@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * Signs in first; tests that need a different session call rule.signIn themselves and then
     * call start.
     */
    private HomePageActivity open(String page) {
        rule.signIn();
        return start(page);
    }

    /** Answers reach the screen through the main looper, as on a device (SchemeFragment asks before its view exists). */
    private HomePageActivity start(String page) {
        // Returning the scheduler unchanged undoes the rule's trampoline, so main-thread work is
        // posted to the looper and shows only after an idle call; the rule's after resets it.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        Intent intent = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", page);
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        // Runs the replies and any fragment work posted while the activity came up.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(ViewGroup list, int position) {
        // Without a layout pass the list binds no rows. Measuring with unspecified 0 specs and
        // laying out in 1000 by 1000 pixels binds the rows that fit, so only those positions
        // return a holder.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * number is the request's place in enqueue order: 0 is the first download requested.
     */
    private DownloadManager.Request download(Context context, int number) {
        return shadowOf((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).getRequest(number);
    }

    @Test
    public void pickSubCategoryAndProductThenDownloadItsDocument() {
        HomePageActivity activity = open("Catalog");
        TabLayout categories = activity.findViewById(R.id.tab_layout_category);
        TabLayout upperMenus = activity.findViewById(R.id.tab_layout_upper_menu);
        // The portal's catalogue has two categories, and Ceiling Fans is the upper menu selected
        // on opening.
        assertEquals(2, categories.getTabCount());
        assertEquals("Ceiling Fans", upperMenus.getTabAt(upperMenus.getSelectedTabPosition()).getText());

        RecyclerView headers = activity.findViewById(R.id.rv_sub_header);
        assertEquals(2, headers.getAdapter().getItemCount());
        row(headers, 0).findViewById(R.id.tv_sub_title).performClick();
        // The header click shows the products in a PopupWindow, which the application shadow keeps
        // as the latest.
        PopupWindow popup = shadowOf((Application) rule.context()).getLatestPopupWindow();
        RecyclerView products = popup.getContentView().findViewById(R.id.recycler_view);
        assertEquals(2, products.getAdapter().getItemCount());
        row(products, 0).performClick();
        // Choosing a product loads its details through a call whose reply waits on the looper.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Aero BLDC 1200", text(activity.findViewById(android.R.id.content), R.id.tv_product_name));
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_key_features)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_technical_specification)).getAdapter().getItemCount());
        ListView documents = activity.findViewById(R.id.lv_product_documents);
        assertEquals(2, documents.getAdapter().getCount());

        // getView with no recycled view builds a fresh row from the adapter; its clicks act
        // without the row being on screen.
        View document = documents.getAdapter().getView(0, null, documents);
        document.findViewById(R.id.getdata).performClick();
        WebView viewer = ShadowDialog.getLatestDialog().findViewById(R.id.wb_webview);
        // The pdf url is encoded into the viewer's url query, so its colon and slashes arrive as
        // %3A and %2F.
        assertEquals("https://docs.google.com/viewer?embedded=true&url=" + Uri.encode(rule.portal.baseUrl() + "aero_bldc_1200.pdf"), shadowOf(viewer).getLastLoadedUrl());
        document.findViewById(R.id.llPdfLayout).performClick();
        // Without the permission the first click only asks for it, and no download is enqueued.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) rule.context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        document.findViewById(R.id.llPdfLayout).performClick();
        DownloadManager.Request request = download(activity, 0);
        assertEquals(rule.portal.baseUrl() + "aero_bldc_1200.pdf", shadowOf(request).getUri().toString());
        assertEquals("Aero BLDC 1200 brochure.pdf", shadowOf(request).getTitle());

        // Picking the second upper menu requests its subheaders; the idle delivers them to the
        // same list.
        upperMenus.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("High Speed", text(row(headers, 0), R.id.tv_sub_title));
    }

    @Test
    public void aBannerOpensTheCatalogAtItsCategoryMenuAndProduct() {
        rule.signIn();
        HomePageActivity activity = start("");
        ViewPager banner = activity.findViewById(R.id.view_pager);
        banner.getChildAt(0).performClick(); // the page the pager added last: the second banner, Lighting
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout categories = activity.findViewById(R.id.tab_layout_category);
        // The banner selects its category, upper menu, subheader and product in one step.
        assertEquals("Lighting", categories.getTabAt(categories.getSelectedTabPosition()).getText());
        TabLayout upperMenus = activity.findViewById(R.id.tab_layout_upper_menu);
        assertEquals("LED Bulbs", upperMenus.getTabAt(upperMenus.getSelectedTabPosition()).getText());
        assertEquals("Smart", text(row(activity.findViewById(R.id.rv_sub_header), 0), R.id.tv_sub_title));
        assertEquals("Glow Smart 9W", text(activity.findViewById(android.R.id.content), R.id.tv_product_name));
    }

    @Test
    public void schemeCardsShowZoomableImagesAndDownloadAndShareTheirDocument() throws Exception {
        HomePageActivity activity = open("Scheme");
        RecyclerView cards = activity.findViewById(R.id.recyclerView_scheme);
        assertEquals(2, cards.getAdapter().getItemCount());
        View card = row(cards, 0);
        assertEquals("Diwali Dhamaka Scheme", text(card, R.id.tv_scheme_title));
        PhotoView picture = card.findViewById(R.id.price_image);
        // The wait allows up to 500 tries of 10 ms each, about five seconds, before the check
        // fails.
        PortalRule.assertLoaded(picture::getDrawable); // the picture the zoom acts on
        // The second portal card has no subtitle, so its subtitle view is GONE rather than blank.
        assertEquals(View.GONE, row(cards, 1).findViewById(R.id.tv_scheme_subtitle).getVisibility());

        card.findViewById(R.id.ivSchemePdf).performClick();
        // Without the permission, the scheme card opens the app's details settings screen.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
        shadowOf((Application) rule.context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        card.findViewById(R.id.ivSchemePdf).performClick();
        String link = rule.portal.baseUrl() + "diwali_dhamaka_2026.pdf";
        assertEquals(link, shadowOf(download(activity, 0)).getUri().toString());
        // Here the title is the file name at the end of the link.
        assertEquals("diwali_dhamaka_2026.pdf", shadowOf(download(activity, 0)).getTitle());

        PortalRule.assertLoaded(() -> card.findViewById(R.id.ll_scheme_header).getBackground());
        card.findViewById(R.id.ivSchemeShare).performClick();
        // The started activity is a chooser; the share itself is carried in its EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(link, share.getStringExtra(Intent.EXTRA_TEXT));
        // The image goes out as a content uri from the app's FileProvider under its shared path.
        assertEquals("content://com.mitalio.iConnect.fileprovider/shared/share_image.png", share.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // Without the read grant, the receiving app could not open that content uri.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void reusedSchemeRowsShowOnlyTheirOwnCardAndAMissingDocumentIsSkipped() throws Exception {
        // A new query value on each run makes the url unseen, so Glide has no cached copy and the
        // picture arrives only after the row is rebound.
        String picture = rule.portal.imageUrl("scheme/diwali_bg.png") + "&fresh=" + System.nanoTime();
        // The first card has a background picture and no subtitle; the second has a subtitle and
        // empty images.
        List<HomeCardDto> cards = new Gson().fromJson("[{\"backgroundImage\":\"" + picture + "\",\"mainImage\":\"\"},"
                + "{\"subTitle\":\"5% extra\",\"backgroundImage\":\"\",\"mainImage\":\"\"}]", new TypeToken<List<HomeCardDto>>() { }.getType());
        SchemeRecyclerViewAdapter adapter = new SchemeRecyclerViewAdapter(rule.context(), cards);
        // One holder bound to position 0 and then to position 1 stands for a row the list reuses.
        SchemeRecyclerViewAdapter.ViewHolder row = adapter.createViewHolder(new FrameLayout(rule.context()), 0);
        adapter.bindViewHolder(row, 0);
        adapter.bindViewHolder(row, 1);
        assertEquals(View.VISIBLE, row.mTvSchemeSubTitle.getVisibility());
        // At most 100 waits of 20 ms, two seconds in all, for a picture that must not land.
        for (int i = 0; i < 100 && row.mSchemeLinBackground.getBackground() == null; i++) { // the first card's picture would come late
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Still null: the first card's late picture was not applied to the row now showing the
        // second card.
        assertNull(row.mSchemeLinBackground.getBackground());

        // A single null entry: binding it shows the toast rather than failing.
        ProductDocumentAdapter documents = new ProductDocumentAdapter(rule.context(), Collections.singletonList((Pdf) null));
        documents.bindViewHolder(documents.createViewHolder(new FrameLayout(rule.context()), 0), 0);
        assertEquals("No pdf is available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void priceListTabsShowEachCategorysPrices() throws InterruptedException {
        HomePageActivity activity = open("Price List");
        TabLayout tabs = activity.findViewById(R.id.tabLayoutPrice);
        ViewPager pager = activity.findViewById(R.id.viewPagerTabList);
        // Three category tabs, Fans first, each a RecyclerView page in the pager.
        assertEquals(3, tabs.getTabCount());
        assertEquals("Fans", tabs.getTabAt(0).getText());
        RecyclerView fans = (RecyclerView) pager.getChildAt(0);
        assertEquals(2, fans.getAdapter().getItemCount());
        // Each row's subtitle joins the MRP and the dealer price in one string, here Rs 4,250 and
        // Rs 3,400.
        assertEquals("MRP Rs 4,250 | Dealer price Rs 3,400", text(row(fans, 0), R.id.tv_scheme_subtitle));
        PortalRule.assertLoaded(() -> ((ImageView) row(fans, 0).findViewById(R.id.price_image)).getDrawable());

        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        // Page 1 is read as the pager's second child, so its first row is the lamp.
        View lamp = row((RecyclerView) pager.getChildAt(1), 0);
        assertEquals("Glow Smart 9W", text(lamp, R.id.tv_scheme_title));
        assertEquals("MRP Rs 899 | Dealer price Rs 640", text(lamp, R.id.tv_scheme_subtitle));
    }

    @Test
    public void refusedSessionSignsOutAndFailedCallSaysError() {
        for (String page : new String[]{"Catalog", "Scheme", "Price List"}) {
            // Each round signs in afresh and then swaps in a token the portal refuses.
            rule.signIn().putString("token", "stale");
            HomePageActivity activity = start(page);
            // The page name is the failure message, so a failing round names its page.
            assertEquals(page, LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }

        rule.signIn();
        // With the portal down every call fails, and each page must show the error toast.
        rule.portal.stop();
        for (String page : new String[]{"Catalog", "Scheme", "Price List"}) {
            // Clears earlier toasts so that one page's toast cannot satisfy the next page's check.
            ShadowToast.reset();
            start(page);
            assertEquals(page, "error", ShadowToast.getTextOfLatestToast());
        }
    }
}
