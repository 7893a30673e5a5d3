/*
 * Drives the fan programme screens that HomePageActivity hosts in content_frame, reached by
 * starting it with the "Fan Program" page name and clicking rows of the programme menu. The field
 * activity is set by open, and every other helper reads the current fragment from it, so open must
 * run first. Helpers idle the main looper before looking, so fragment transactions and posted work
 * finish first. Tests cover the programme info popup, the hardware back key, system back and
 * on-screen back buttons, and recycled list rows. They also cover invoice history filtering, the
 * secondary-sales form with its photo upload, and gift redemption. Toasts, dialogs and data held
 * by the rule's portal are checked.
 */
package com.mitalio.iConnect.fan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.fan_activities.fragment.FanInvoiceHistoryFragment;
import com.mitalio.iConnect.fan_activities.fragment.FanInvoicePDFFragment;
import com.mitalio.iConnect.fan_activities.fragment.FanProgramFragment;
import com.mitalio.iConnect.fan_activities.fragment.FanSecondaryReportFragment;
import com.mitalio.iConnect.fan_activities.fragment.FanUploadImageFragment;
import com.mitalio.iConnect.home.activies.HomePageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FanTest {

    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * The page under test, set by open and shared by every helper below.
     */
    private HomePageActivity activity;

    /** Signs in, opens the fan programme menu from HomePageActivity and picks the menu row at that position. */
    private Fragment open(String mobile, int menuRow) {
        // The mobile chooses the signed-in account. Menu rows, as the tests using them show, are 0
        // programme info, 1 secondary sales, 2 invoice history and 3 gift redemption.
        rule.signIn(mobile);
        activity = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra(HomePageActivity.PAGE_NAME, "Fan Program")).setup().get();
        // The page name must land on the programme menu before any row is clicked.
        assertTrue(current() instanceof FanProgramFragment);
        clickRow(R.id.recycleFanProgram, menuRow, 0);
        return current();
    }

    private Fragment current() {
        // Idling first lets a pending fragment transaction commit, so the fragment returned is the
        // one the last action opened.
        idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list(int id) {
        idle();
        // Looks only inside the current screen's view, so an id from another screen gives null.
        return current().getView().findViewById(id);
    }

    /** Clicks a row of a list (the row itself when view is 0). */
    private void clickRow(int listId, int position, int view) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // rows already on screen can be clicked this way.
        View row = list(listId).findViewHolderForAdapterPosition(position).itemView;
        (view == 0 ? row : row.findViewById(view)).performClick();
    }

    private String text(int id) {
        return ((TextView) current().getView().findViewById(id)).getText().toString();
    }

    private void type(int id, String value) {
        ((EditText) current().getView().findViewById(id)).setText(value);
    }

    private void click(int id) {
        current().getView().findViewById(id).performClick();
        // Idles after the click so the screen it opens is what current returns next.
        idle();
    }

    private void assertBackToMenu(int backId) {
        click(backId);
        assertTrue(current() instanceof FanProgramFragment);
    }

    @Test
    public void programmeInformationListsItemsAndShowsTheImagePopup() {
        open(PortalRule.DEALER_MOBILE, 0);
        assertEquals("Fan Programme 2026", text(R.id.titleProgramInfo));
        assertEquals(2, list(R.id.programInfoList).getAdapter().getItemCount());

        clickRow(R.id.programInfoList, 0, 0);
        idle();
        // The popup is picked out of every dialog shown so far by carrying tvPopupSchemeName,
        // rather than being taken as the latest dialog.
        Dialog popup = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tvPopupSchemeName) != null).findFirst().get();
        assertEquals("How fan units are earned", ((TextView) popup.findViewById(R.id.tvPopupSchemeName)).getText().toString());
        assertTrue(((SubsamplingScaleImageView) popup.findViewById(R.id.ivPopupImage)).hasImage());
        popup.findViewById(R.id.tvPopupClose).performClick();

        assertBackToMenu(R.id.ivBackProgramInfo);
    }

    @Test
    public void aProgrammePictureThatFailsToLoadLeavesThePopupEmpty() {
        // Replaces the portal's answer for GetFanProgramInfoData with one item whose picture URL
        // cannot be fetched; Gson's parseString reads this lenient JSON with unquoted names.
        rule.portal.register("GetFanProgramInfoData", request -> rule.portal.ok(request, "programInfoData",
                JsonParser.parseString("[{Title:Slabs,img_url:'http://127.0.0.1:1/unreachable'}]")));
        open(PortalRule.DEALER_MOBILE, 0);
        clickRow(R.id.programInfoList, 0, 0);
        idle();
        Dialog popup = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.tvPopupSchemeName) != null).findFirst().get();
        assertTrue(popup.isShowing());
        // A failed load must leave the popup open with no image rather than closing it.
        assertFalse(((SubsamplingScaleImageView) popup.findViewById(R.id.ivPopupImage)).hasImage());
    }

    /** Presses and releases the hardware back key; answers how many screens that opened. */
    private int pressBack() {
        int[] opened = {0};
        FragmentManager.FragmentLifecycleCallbacks counter = new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentCreated(FragmentManager manager, Fragment fragment, Bundle state) {
                opened[0]++;
            }
        };
        current().getView().requestFocus(); // the screen's root, focused as the screen asks when it opens
        // With recursive false, only fragments added straight to the activity's manager are
        // counted, not child fragments.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(counter, false);
        // Both the down and up events are sent; a screen that reacted to both would open two
        // screens and make this return 2.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // Unregistered at once, so later navigation in the test is not counted.
        activity.getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(counter);
        return opened[0];
    }

    @Test
    public void theBackKeyLeavesEachScreenOnce() throws Exception {
        open(PortalRule.DEALER_MOBILE, 0);
        List<Integer> opened = new ArrayList<>();
        // Row 0 is already open from open(), so only rows 1 to 3 are clicked. Each back press must
        // create exactly the menu, giving 1 per screen, and back from the upload screen must give
        // one secondary-sales screen.
        for (int row = 0; row < 4; row++) {
            if (row > 0) {
                clickRow(R.id.recycleFanProgram, row, 0);
            }
            opened.add(pressBack());
            assertTrue(current() instanceof FanProgramFragment);
        }
        clickRow(R.id.recycleFanProgram, 1, 0);
        pickInvoicePhoto();
        opened.add(pressBack());
        assertTrue(current() instanceof FanSecondaryReportFragment);
        assertEquals(Arrays.asList(1, 1, 1, 1, 1), opened);
    }

    @Test
    public void recycledRowsDropThePreviousPictureAndName() throws Exception {
        // The first gift and invoice carry a picture and name, and the second carry none, so a row
        // reused for the second must clear what the first showed.
        String picture = rule.portal.imageUrl("gift_mixer");
        rule.portal.register("GetFanGifts", request -> rule.portal.ok(request, "giftsData",
                JsonParser.parseString("[{Id:G1,Title:Mixer,ImageUrl:'" + picture + "'},{Id:G2}]")));
        rule.portal.register("GetFanInvoiceHistory", request -> rule.portal.ok(request, "invoiceData",
                JsonParser.parseString("[{invoiceNo:A,status:Accepted,img_url:'" + picture + "'},{invoiceNo:B,status:Pending}]")));
        open(PortalRule.DEALER_MOBILE, 3);
        // The gift name must be emptied, not left as "Mixer".
        RecyclerView.ViewHolder gift = rebound(R.id.recycleFanRedeemGift, R.id.imageRewardsGiftFan);
        assertEquals("", ((TextView) gift.itemView.findViewById(R.id.tvFanGiftName)).getText().toString());

        click(R.id.ivBackRedeemGift);
        clickRow(R.id.recycleFanProgram, 2, 0);
        RecyclerView.ViewHolder invoice = rebound(R.id.recycleViewInvoiceHistory, R.id.imageInvoiceHist);
        // The reused invoice row must also hide its loading indicator.
        assertEquals(View.GONE, invoice.itemView.findViewById(R.id.progressbarFanHistory).getVisibility());
    }

    /** The list's first row, its picture loaded, bound again to the second item, which has none. */
    private RecyclerView.ViewHolder rebound(int listId, int imageId) throws Exception {
        RecyclerView list = list(listId);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(0);
        ImageView image = row.itemView.findViewById(imageId);
        PortalRule.assertLoaded(image::getDrawable);
        list.getAdapter().bindViewHolder(row, 1);
        assertNull(image.getDrawable());
        return row;
    }

    @Test
    public void invoiceHistoryFiltersByStatusAndOpensAnInvoice() {
        open(PortalRule.DEALER_MOBILE, 2);
        assertEquals("My Fan Invoices", text(R.id.titleFanInvoiceHist));
        // Two invoices unfiltered; spinner index 2 leaves one, which opens as the INV-101 PDF
        // screen.
        assertEquals(2, list(R.id.recycleViewInvoiceHistory).getAdapter().getItemCount());

        ((Spinner) current().getView().findViewById(R.id.spInvoiceFanHistory)).setSelection(2);
        assertEquals(1, list(R.id.recycleViewInvoiceHistory).getAdapter().getItemCount());
        clickRow(R.id.recycleViewInvoiceHistory, 0, R.id.imageInvoiceHist);
        assertTrue(current() instanceof FanInvoicePDFFragment);
        assertEquals("INV-101", text(R.id.titleFanInvoicePdf));

        // Back from the PDF returns to the history, and only the history's back button returns to
        // the menu.
        click(R.id.ivBackFanInvoicePdf);
        assertTrue(current() instanceof FanInvoiceHistoryFragment);
        assertBackToMenu(R.id.ivbackFanInvoiceHist);
    }

    @Test
    public void backFromAnInvoiceThenSystemBackReachesTheMenu() {
        open(PortalRule.DEALER_MOBILE, 2);
        clickRow(R.id.recycleViewInvoiceHistory, 0, R.id.imageInvoiceHist);
        click(R.id.ivBackFanInvoicePdf);
        assertTrue(current() instanceof FanInvoiceHistoryFragment);
        // After the on-screen back from the PDF, one system back must reach the menu rather than a
        // second history screen.
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(current() instanceof FanProgramFragment);
    }

    @Test
    public void submittedInvoiceShowsInTheHistoryAndAddsFanUnits() throws Exception {
        // The dealer starts with 10 fan units; after submitting a fan value of 6, the form shows
        // 16 (10 + 6) and the history grows from two invoices to three.
        open(PortalRule.DEALER_MOBILE, 1);
        assertEquals("Fan Secondary Sales", text(R.id.titleSecReportTitle));
        assertEquals("10", text(R.id.tvCouponAvailableCount));
        type(R.id.etSecInvoice, "INV-200");
        type(R.id.etSecInvoiceValue, "15000");
        type(R.id.etSecFanValue, "6");
        pickInvoicePhoto();

        click(R.id.btnUploadPic);
        // Returning from the upload screen must keep the invoice number already typed.
        assertEquals("INV-200", text(R.id.etSecInvoice));
        click(R.id.btnSubmitSecReport);
        assertEquals("Invoice uploaded, 6 fan units added", ShadowToast.getTextOfLatestToast());
        // A successful submit empties the form.
        assertEquals("", text(R.id.etSecInvoice));

        assertBackToMenu(R.id.ivBackSecReport);
        clickRow(R.id.recycleFanProgram, 2, 0);
        assertEquals(3, list(R.id.recycleViewInvoiceHistory).getAdapter().getItemCount());
        click(R.id.ivbackFanInvoiceHist);
        clickRow(R.id.recycleFanProgram, 1, 0);
        assertEquals("16", text(R.id.tvCouponAvailableCount));
    }

    /** On the secondary-sales screen: picks a photo from the gallery, which opens the upload screen. */
    private void pickInvoicePhoto() throws Exception {
        // Granted before the click, so a permission check on the gallery path finds it held.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        click(R.id.linSecUploadImage);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvGallery).performClick();
        // Peeked rather than taken, so the same intent can be handed back to receiveResult below.
        Intent pick = shadowOf(activity).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A real 40 by 30 JPEG is written so the returned file URI decodes to an actual picture.
        File photo = new File(activity.getCacheDir(), "invoice.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Delivers the gallery result as if the user picked the file; the page must then switch to
        // the upload screen.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        assertTrue(current() instanceof FanUploadImageFragment);
    }

    @Test
    public void secondaryReportRefusesMissingOrBadInput() {
        open(PortalRule.DEALER_MOBILE, 1);
        // Each row is invoice number, invoice value, fan value and the expected toast. Each row
        // fixes the previous row's failure, so each check is hit in turn; the last row fills every
        // field and still lacks a photo.
        String[][] cases = {
                {"", "", "", "Enter Invoice No"},
                {"INV-300", "0", "", "Invoice Value must be greater than zero"},
                {"INV-300", "500", "", "Enter Fan Value/Qty"},
                {"INV-300", "500", "0", "Fan value must be greater than zero"},
                {"INV-300", "500", "2", "Please upload invoice"}};
        for (String[] c : cases) {
            type(R.id.etSecInvoice, c[0]);
            type(R.id.etSecInvoiceValue, c[1]);
            type(R.id.etSecFanValue, c[2]);
            click(R.id.btnSubmitSecReport);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void redeemingAGiftSpendsTheFanUnits() {
        // This account holds 25 units. Submitting with no gift is refused, gift 0 spends all 25
        // (25 − 25 = 0), and then gift 1 is refused because no units are left.
        open("9876500000", 3);
        assertEquals("25", text(R.id.tvFanTotalValue));
        click(R.id.btnFanRedeemGiftSubmit);
        assertEquals("Select gift", ShadowToast.getTextOfLatestToast());

        clickRow(R.id.recycleFanRedeemGift, 0, R.id.imageRewardsGiftFan);
        click(R.id.btnFanRedeemGiftSubmit);
        assertEquals("Mixer Grinder redeemed for 25 fan units", ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(R.id.tvFanTotalValue));

        clickRow(R.id.recycleFanRedeemGift, 1, R.id.imageRewardsGiftFan);
        click(R.id.btnFanRedeemGiftSubmit);
        assertEquals("Total unit of fan must be greater than zero", ShadowToast.getTextOfLatestToast());
        assertBackToMenu(R.id.ivBackRedeemGift);
    }

    @Test
    public void redeemingBelowTheTargetTellsHowFarAway() {
        // With the dealer account, gift 1 costs more than the units held, so a dialog gives the
        // shortfall instead of a toast.
        open(PortalRule.DEALER_MOBILE, 3);
        clickRow(R.id.recycleFanRedeemGift, 1, R.id.imageRewardsGiftFan);
        click(R.id.btnFanRedeemGiftSubmit);
        TextView message = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.tvFanRedeemGiftMsg);
        assertEquals("You are 5 quantity away to redeem this gift", message.getText().toString());
    }
}
