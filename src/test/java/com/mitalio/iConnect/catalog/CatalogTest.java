package com.mitalio.iConnect.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CatalogTest {

    @Rule
    public PortalRule rule = new PortalRule();

    private HomePageActivity open(String page) {
        rule.signIn();
        return start(page);
    }

    private HomePageActivity start(String page) {
        Intent intent = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", page);
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static View row(RecyclerView list, int position) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickSubCategoryAndProductThenDownloadItsDocument() {
        HomePageActivity activity = open("Catalog");
        TabLayout categories = activity.findViewById(R.id.tab_layout_category);
        TabLayout upperMenus = activity.findViewById(R.id.tab_layout_upper_menu);
        assertEquals(2, categories.getTabCount());
        assertEquals("Ceiling Fans", upperMenus.getTabAt(upperMenus.getSelectedTabPosition()).getText());

        RecyclerView headers = activity.findViewById(R.id.rv_sub_header);
        assertEquals(2, headers.getAdapter().getItemCount());
        row(headers, 0).findViewById(R.id.tv_sub_title).performClick();
        PopupWindow popup = shadowOf((Application) rule.context()).getLatestPopupWindow();
        RecyclerView products = popup.getContentView().findViewById(R.id.recycler_view);
        assertEquals(2, products.getAdapter().getItemCount());
        row(products, 0).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Aero BLDC 1200", ((TextView) activity.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals(3, ((ListView) activity.findViewById(R.id.lv_key_features)).getAdapter().getCount());
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.rv_technical_specification)).getAdapter().getItemCount());
        ListView documents = activity.findViewById(R.id.lv_product_documents);
        assertEquals(2, documents.getAdapter().getCount());

        View document = documents.getAdapter().getView(0, null, documents);
        document.findViewById(R.id.llPdfLayout).performClick();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf((Application) rule.context()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        document.findViewById(R.id.llPdfLayout).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals(rule.portal.baseUrl() + "aero_bldc_1200.pdf", shadowOf(request).getUri().toString());
        assertEquals("Aero BLDC 1200 brochure.pdf", shadowOf(request).getTitle());
    }

    @Test
    public void refusedSessionSignsOutAndFailedCallSaysError() {
        rule.signIn().putString("token", "stale");
        HomePageActivity activity = start("Catalog");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((TabLayout) activity.findViewById(R.id.tab_layout_category)).getTabCount());

        rule.signIn();
        rule.portal.stop();
        start("Catalog");
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }
}
