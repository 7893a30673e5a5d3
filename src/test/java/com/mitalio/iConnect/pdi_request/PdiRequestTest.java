/*
 * Robolectric tests drive the PDI request pages of HomePageActivity against the portal held by
 * PortalRule. They cover raising a request, listing and opening requests, and building the packing
 * slip, delivery challan and debit note with their images, PDFs and sharing. Each test opens a
 * page through the "PageName" extra and acts through view ids. After each tap, idle() drains the
 * main looper so portal answers and fragment changes land before the asserts. Results are read
 * from toasts, the fragment in content_frame, portal table rows and Robolectric shadows of
 * dialogs, downloads and started activities.
 */
package com.mitalio.iConnect.pdi_request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.SharedPreferenceKeys;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.home.fragments.HomePageFragment;
import com.mitalio.iConnect.pdi_request.fragments.PDIGeneratedFragment;
import com.mitalio.iConnect.pdi_request.fragments.PDIViewDetails;
import com.mitalio.iConnect.pdi_request.fragments.PDIViewRequestFragment;
import com.mitalio.iConnect.pdi_request.fragments.PdiDeliveryChallan;
import com.mitalio.iConnect.pdi_request.fragments.PdiPackingSlipFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import portal.PortalServer;

@RunWith(RobolectricTestRunner.class)
public class PdiRequestTest {

    /**
     * A new test instance is built for every test, so each test gets its own rule and portal, and
     * handlers or rows a test changes do not carry over.
     */
    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * Set by open(). Every view helper below reads it, so open() or openRequest() must run before
     * them, and they act on the activity opened last.
     */
    HomePageActivity activity;

    /**
     * Runs before every test, so each one starts signed in with the same scheduler and storage
     * setup.
     */
    @Before
    public void signIn() throws Exception {
        rule.signIn();
        // answers reach the screens through the main looper, as on a device
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        // as on a device, the public folders (Download/) lie in the external storage the FileProvider shares from
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
    }

    /**
     * Builds a new HomePageActivity whose "PageName" extra picks the first page. setup() takes it
     * through create, start and resume, and idle() then lets the answers queued during that fill
     * the page. It replaces the activity field, so later helpers act on this new activity.
     */
    HomePageActivity open(String page) {
        Intent intent = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", page);
        activity = Robolectric.buildActivity(HomePageActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Runs every task already queued on the paused main looper, including portal answers posted
     * there, without moving the clock.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks and then drains the looper, so the toast, dialog or fragment change caused by the
     * tap's answer is visible to the next assert.
     */
    void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Does not idle. Tests type before a click, and the click drains the looper.
     */
    void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The fragment now placed in content_frame. Tests check its class to know which page is
     * showing.
     */
    Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    /**
     * Reopens the request list, clicks each laid-out row whose number matches, then asserts that
     * the details page shows that number. Only the row views built so far are searched. If none
     * matches, the final lookup of tv_requestnovalue fails instead of passing quietly.
     */
    void openRequest(String requestNo) {
        open("View PDI Request");
        RecyclerView list = activity.findViewById(R.id.rvPDIRequest);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_pdi_row_request_no)).getText().toString().equals(requestNo)) {
                row.performClick();
                idle();
            }
        }
        assertEquals(requestNo, text(R.id.tv_requestnovalue));
    }

    /**
     * The form checks run in a fixed order: division, quantity, the limit of fifty, then date.
     * Each submit shows the toast of the first check that fails.
     */
    @Test
    public void raiseARequestWithTheChecksOfTheForm() {
        open("PDI Request");
        Spinner division = activity.findViewById(R.id.sp_pdi_request_division);
        assertEquals(3, division.getCount());
        click(R.id.btn_pdi_request_submit);
        assertEquals("Please Select Division", ShadowToast.getTextOfLatestToast());

        // Position 0 is the starting selection that the form refuses. Position 1 is the first real
        // division, shown later as FAN.
        division.setSelection(1);
        idle();
        click(R.id.btn_pdi_request_submit);
        assertEquals("Please Enter Quantity", ShadowToast.getTextOfLatestToast());
        // 60 is over the cap and gets the "fifty" toast. 20 passes on to the date check.
        type(R.id.sp_pdi_request_qnty, "60");
        click(R.id.btn_pdi_request_submit);
        assertEquals("Quantity should be less than fifty", ShadowToast.getTextOfLatestToast());
        type(R.id.sp_pdi_request_qnty, "20");
        click(R.id.btn_pdi_request_submit);
        assertEquals("Please Select Date", ShadowToast.getTextOfLatestToast());

        // Tapping the field opens a DatePickerDialog, and its positive button accepts the default
        // date, which is today.
        click(R.id.sp_pdi_request_next_date);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // Formatted with Locale.US so the digits match the yyyy-MM-dd text the field shows.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        assertEquals(today, text(R.id.sp_pdi_request_next_date));
        click(R.id.btn_pdi_request_submit);

        // The three seeded requests end in 001 to 003, so the new one is numbered 004.
        assertEquals("PDI request PDI-D1001-004 has been raised", ShadowToast.getTextOfLatestToast());
        assertTrue(screen() instanceof PDIViewRequestFragment);
        RecyclerView list = activity.findViewById(R.id.rvPDIRequest);
        // After the save the list page opens with 3 + 1 = 4 rows, and row 0 holds the newest
        // request.
        assertEquals(4, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();
        idle();
        assertEquals("PDI-D1001-004", text(R.id.tv_requestnovalue));
        assertEquals("FAN", text(R.id.tv_divsionvalue));
        assertEquals("20", text(R.id.tv_quantityvalue));
        assertEquals("PENDING", text(R.id.tv_statusvalue));
        assertEquals(today, text(R.id.tv_scheduledate));
    }

    /**
     * Each request status unlocks different documents. A pending request has no packing slip. The
     * challan needs a saved packing slip, and the debit note needs a saved challan.
     */
    @Test
    public void myRequestsAndTheDocumentsEachOneAllows() {
        open("View PDI Request");
        RecyclerView list = activity.findViewById(R.id.rvPDIRequest);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("PDI-D1001-003", ((TextView) list.getChildAt(0).findViewById(R.id.tv_pdi_row_request_no)).getText());
        openRequest("PDI-D1001-003");
        assertEquals("PENDING", text(R.id.tv_statusvalue));
        click(R.id.btn_packingslip);
        // PDI-D1001-003 is still PENDING, so the packing slip button finds nothing.
        assertEquals("Data not Found", ShadowToast.getTextOfLatestToast());

        openRequest("PDI-D1001-002");
        assertEquals("APPROVED", text(R.id.tv_statusvalue));
        assertEquals("8", text(R.id.tv_acceptquantityvalue));
        assertEquals("03-12-2026", text(R.id.tv_createddatevalue));
        // The approved request shows its accepted quantity, and the pdiviewdetails_lineight row
        // becomes visible.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pdiviewdetails_lineight).getVisibility());
        click(R.id.btn_debitnote);
        // PDI-D1001-002 has no delivery challan saved yet, so the debit note is refused before the
        // challan page opens.
        assertEquals("Please submit delivery chalan.", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_deliverychallan);
        assertTrue(screen() instanceof PdiDeliveryChallan);
        // The challan page comes prefilled with the state and GSTIN served by the portal.
        assertEquals("Maharashtra", text(R.id.et_address));
        assertEquals("27AABCB1234C1Z5", text(R.id.et_gstin));
        click(R.id.deliverychallan_backimage);
        assertTrue(screen() instanceof PDIViewDetails);

        openRequest("PDI-D1001-001");
        click(R.id.btn_deliverychallan);
        // PDI-D1001-001 has no packing slip saved, so the challan is refused one step earlier.
        assertEquals("Please submit packing slip.", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Opens the date picker from the given field and accepts its default date, so the field holds
     * today.
     */
    void pickToday(int id) {
        click(id);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * When the division list call fails, the spinner holds no real division, and submit must still
     * stop at the division check without saving anything.
     */
    @Test
    public void withoutTheDivisionListTheRequestStillAsksForADivision() {
        // Replaces the portal's answer for this call with code 500, which carries the caller's
        // token back so the session stays signed in.
        rule.portal.register("GetCatalogMenuFooterData", request -> PortalServer.answer("500", request.user.get("token").getAsString(), "Try later"));
        List<String> sent = new ArrayList<>();
        // Records the division_id of every save and refuses it. An empty list at the end proves no
        // save was sent.
        rule.portal.register("SavePDIRequest", request -> {
            sent.add(request.param("division_id"));
            return PortalServer.answer("0", request.user.get("token").getAsString(), "Refused");
        });
        open("PDI Request");
        type(R.id.sp_pdi_request_qnty, "20");
        pickToday(R.id.sp_pdi_request_next_date);
        click(R.id.btn_pdi_request_submit);
        assertEquals("Please Select Division", ShadowToast.getTextOfLatestToast());
        assertTrue(sent.isEmpty());
    }

    /** Taps, then leaves the screen (back, else the home page) before the portal's answer, queued on the main looper, arrives. */
    void tapThenLeave(int id) {
        // The click only queues the portal's answer. The page is left before idle() runs, so the
        // answer arrives after its fragment is gone.
        activity.findViewById(id).performClick();
        // popBackStackImmediate returns false when nothing is on the back stack, as for a page
        // opened straight from the intent. Then openPage("") shows the home page, and
        // executePendingTransactions makes the swap finish before the queued answer is run.
        if (!activity.getSupportFragmentManager().popBackStackImmediate()) {
            activity.openPage("");
            activity.getSupportFragmentManager().executePendingTransactions();
        }
        idle();
    }

    /**
     * Each submit or download answer reaches a page that has already been left. The page must
     * ignore it: no page change, no download, no success dialog and no RxJava error.
     */
    @Test
    public void answersArrivingAfterTheScreenIsLeftAreDropped() {
        List<Throwable> crashes = new ArrayList<>();
        // Errors RxJava cannot deliver go to this handler instead of being thrown, and the last
        // assert requires that none arrived.
        RxJavaPlugins.setErrorHandler(crashes::add);
        open("PDI Request");
        ((Spinner) activity.findViewById(R.id.sp_pdi_request_division)).setSelection(1);
        type(R.id.sp_pdi_request_qnty, "20");
        pickToday(R.id.sp_pdi_request_next_date);
        tapThenLeave(R.id.btn_pdi_request_submit);
        // A successful save would open the request list. Seeing the home page shows the late
        // answer changed nothing.
        assertTrue(screen() instanceof HomePageFragment);

        openRequest("PDI-D1001-002");
        // PDI-D1001-002 already has a packing slip, so this opens the page with the download
        // button.
        click(R.id.btn_packingslip);
        tapThenLeave(R.id.btn_downloadoriginal);
        assertTrue(screen() instanceof PDIViewDetails);
        // Leaving before the answer means no download is queued.
        assertEquals(0, shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).getRequestCount());

        click(R.id.btn_deliverychallan);
        type(R.id.et_remark, "Sent by road");
        tapThenLeave(R.id.delchallanbtn_submit);
        // The latest dialog is still one opened earlier, not a success dialog holding
        // tvOK_delchallan, so the late challan answer opened none.
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK_delchallan));

        openRequest("PDI-D1001-002");
        click(R.id.btn_debitnote);
        type(R.id.et_debitnoteno, "DN-77");
        pickToday(R.id.et_issuedate);
        type(R.id.et_ewaybillno, "EWB123");
        type(R.id.et_deliverycharefno, "DC-5");
        type(R.id.et_challanotherrefno, "INV-9");
        tapThenLeave(R.id.submitbtn_debitnote);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tvOK_debitnote));
        // An empty list means no late answer raised an error through RxJava.
        assertEquals(Arrays.asList(), crashes);
    }

    /**
     * Fills the last row of main_layout_pdi, which is the row the + button added most recently.
     * The storage location is always SL01.
     */
    void fillCarton(String packed, String carton) {
        ViewGroup rows = activity.findViewById(R.id.main_layout_pdi);
        View row = rows.getChildAt(rows.getChildCount() - 1);
        ((EditText) row.findViewById(R.id.et_packslip_storageLoc)).setText("SL01");
        ((EditText) row.findViewById(R.id.et_packslip_packed)).setText(packed);
        ((EditText) row.findViewById(R.id.et_packslip_cartonNo)).setText(carton);
    }

    /**
     * The first submit is refused, and the same slip is sent again. Both sends carry a
     * pdi_packing_slip array of size 1, so the retry does not append the entry a second time.
     */
    @Test
    public void aPackingSlipSentAgainAfterARefusalCarriesItOnce() {
        List<Integer> slips = new ArrayList<>();
        rule.portal.register("SavePDIPackingSlip", request -> {
            // Records how many entries each sent body's pdi_packing_slip array holds, then refuses
            // the save with code 0.
            slips.add(request.body.getAsJsonObject().getAsJsonArray("pdi_packing_slip").size());
            return PortalServer.answer("0", request.user.get("token").getAsString(), "Please try again");
        });
        openRequest("PDI-D1001-001");
        click(R.id.btn_packingslip);
        fillCarton("6", "C1");
        click(R.id.btnPackSlipAdd);
        fillCarton("4", "C2");
        click(R.id.btnPackSlipAdd);
        click(R.id.btnPackSlipSub);
        assertEquals("Please try again", ShadowToast.getTextOfLatestToast());
        click(R.id.btnPackSlipSub);
        assertEquals(Arrays.asList(1, 1), slips);
    }

    /** The url of the download the screen just queued, and what the portal serves there. */
    String downloaded() throws Exception {
        // Takes the last request queued with the shadow DownloadManager and fetches its URL from
        // the portal. ISO-8859-1 maps each byte to one char, so the PDF bytes can be searched as
        // text.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        String url = shadowOf(downloads.getRequest(downloads.getRequestCount() - 1)).getUri().toString();
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.ISO_8859_1);
        }
    }

    /** Share, once the download has landed where the screen keeps its path: the PDF goes out with its subject. */
    void shareAfterDownload(int share, String pdf, String subject) throws Exception {
        // The shadow download manager only records requests and writes nothing. The PDF is
        // therefore written here, under the path the screen stored in KEY_Image_Path, with its
        // parent folders created first.
        File file = new File(new SharedPrefsManager(activity).getString(SharedPreferenceKeys.KEY_Image_Path));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), pdf.getBytes(StandardCharsets.ISO_8859_1));
        click(share);
        // Sharing starts a chooser, and the actual share intent is carried in its EXTRA_INTENT.
        Intent sent = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", sent.getType());
        assertEquals(subject, sent.getStringExtra(Intent.EXTRA_SUBJECT));
        // The stream must be the FileProvider URI of that file for this authority, and the read
        // flag lets the receiving app open it.
        assertEquals(FileProvider.getUriForFile(activity, "com.mitalio.iConnect.fileprovider", file), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((sent.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** Taps the view that opens the gallery and returns a picked photo through the host's result. */
    void pick(View opener) throws Exception {
        // The tap starts the gallery picker for a result. Idling first lets it be started before
        // the test reads it.
        opener.performClick();
        idle();
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A real 60 by 40 JPEG is written, so the page has an actual image to decode and
            // upload.
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Pops the picker intent the page started, then hands back RESULT_OK with the photo's file
        // URI, as the gallery would.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
    }

    /**
     * Uploaded document rows of PDI-D1001-002 for one type, such as "DC" for challan images or
     * "DN" for debit note images.
     */
    List<JsonObject> documents(String type) {
        return rule.portal.rows("pdi_documents", "RequestNo", "PDI-D1001-002", "RequestType", type);
    }

    /**
     * A view inside the grid's child at a position. Only laid-out children exist, so the position
     * must be on screen.
     */
    View slot(int grid, int position, int view) {
        return ((RecyclerView) activity.findViewById(grid)).getChildAt(position).findViewById(view);
    }

    /**
     * Fills the packing slip carton by carton, submits it, then downloads, shares and uploads its
     * PDF.
     */
    @Test
    public void fillAndSubmitThePackingSlipThenItsPdf() throws Exception {
        // Granted so picking an image from the gallery is allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openRequest("PDI-D1001-001");
        click(R.id.btn_packingslip);
        assertTrue(screen() instanceof PdiPackingSlipFragment);
        assertEquals("Brightfield Power Co. Chakan", text(R.id.txtPackSlipPlantName));
        assertEquals("27AAFCS5678K1Z2", text(R.id.txtPackSlipDistGSTIN_No));

        fillCarton("4", "C1");
        click(R.id.btnPackSlipAdd);
        fillCarton("2", "C2");
        click(R.id.btnPackSlipAdd);
        fillCarton("5", "C3");
        click(R.id.btnPackSlipAdd);
        // The third carton's 5 exceeds what is left, so the row is refused and stays in place.
        assertEquals("Packed quantity cannot be greater than total.", ShadowToast.getTextOfLatestToast());
        click(R.id.btnPackSlipSub);
        // Submit is blocked while quantity remains unpacked. Changing that carton to 4 then
        // completes the form.
        assertEquals("Please enter complete quantity for this material first, so you have to click on + button", ShadowToast.getTextOfLatestToast());
        fillCarton("4", "C3");
        click(R.id.btnPackSlipAdd);
        assertEquals("Form is completed. Please Submit it.", ShadowToast.getTextOfLatestToast());
        click(R.id.btnPackSlipSub);
        // The confirmation dialog's OK sends the slip, and the generated page then shows, with
        // Save_Flag_PackingSlip set to "1".
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK).performClick();
        idle();
        assertTrue(screen() instanceof PDIGeneratedFragment);
        assertEquals("1", rule.portal.rows("pdi_requests", "RequestNo", "PDI-D1001-001").get(0).get("Save_Flag_PackingSlip").getAsString());

        click(R.id.btnGenShare);
        // Sharing needs a downloaded file first.
        assertEquals("No Data Found. First download then share", ShadowToast.getTextOfLatestToast());
        click(R.id.btn_downloadoriginal);
        String pdf = downloaded();
        // In PDF text, parentheses are written escaped, so "(SL01)" appears as \(SL01\), which the
        // Java literal spells "\\(SL01\\)".
        assertTrue(pdf.startsWith("%PDF") && pdf.contains("Carton C1: Aero Ceiling Fan 1200 Brown x 4 \\(SL01\\)") && pdf.contains("Carton C3: Breeze"));
        shareAfterDownload(R.id.btnGenShare, pdf, "PackingSlip Request No.PDI-D1001-001");

        click(R.id.btnUploadPdf);
        // Upload is refused until a document has been picked.
        assertEquals("No document has been uploaded", ShadowToast.getTextOfLatestToast());
        pick(activity.findViewById(R.id.generatedfrag_relthree));
        // Picking an image through generatedfrag_relthree reveals the upload panel.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rel_upload_doc).getVisibility());
        click(R.id.btnSubmitDoc);
        assertEquals("Document has been uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("1", rule.portal.rows("pdi_requests", "RequestNo", "PDI-D1001-001").get(0).get("PackingSlip_UploadFlag").getAsString());
        // The upload sets PackingSlip_UploadFlag and adds exactly one PS document row.
        assertEquals(1, rule.portal.rows("pdi_documents", "RequestNo", "PDI-D1001-001", "RequestType", "PS").size());
    }

    /**
     * Saves the delivery challan, then uploads, deletes and reorders its images, submits them, and
     * downloads and shares its PDF.
     */
    @Test
    public void createTheDeliveryChallanThenItsImagesAndPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        openRequest("PDI-D1001-002");
        click(R.id.btn_deliverychallan);
        click(R.id.delchallanbtn_submit);
        // The remark is the only field checked before the confirmation dialog.
        assertEquals("Please Enter Remark", ShadowToast.getTextOfLatestToast());
        type(R.id.et_remark, "Sent by road");
        click(R.id.delchallanbtn_submit);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK_delchallan).performClick();
        idle();
        int grid = R.id.recyclerViewUploadDeliveryChallanGenerated;
        // The grid offers three image slots, and the submit button stays hidden until an image is
        // present.
        assertEquals(3, ((RecyclerView) activity.findViewById(grid)).getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.btnSubUploadDeliveryChallanGenerated).getVisibility());

        // Picking into a slot uploads at once, adding one DC row, and the delete icon removes it
        // again.
        pick(slot(grid, 0, R.id.iv_invoice_image));
        assertEquals("Document has been uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals(1, documents("DC").size());
        slot(grid, 0, R.id.iv_invoice_delete).performClick();
        idle();
        assertEquals("Image has been deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(0, documents("DC").size());
        pick(slot(grid, 1, R.id.iv_invoice_image));
        // The photo picked into slot 1 is shown in slot 0, with its delete controls visible and
        // its add text hidden, while slot 1 goes back to offering add.
        assertEquals(View.VISIBLE, slot(grid, 0, R.id.iv_invoice_delete).getVisibility());
        assertEquals(View.VISIBLE, slot(grid, 0, R.id.tv_invoice_delete).getVisibility()); // the words follow the picture
        assertEquals(View.GONE, slot(grid, 0, R.id.tv_invoice_add).getVisibility());
        assertEquals(View.VISIBLE, slot(grid, 1, R.id.tv_invoice_add).getVisibility());
        click(R.id.btnSubUploadDeliveryChallanGenerated);
        assertEquals("Image has been uploaded", ShadowToast.getTextOfLatestToast());
        // Submitting hides the grid and sets DeliveryChallan_UploadFlag to "1".
        assertEquals(View.GONE, activity.findViewById(grid).getVisibility());
        assertEquals("1", rule.portal.rows("pdi_requests", "RequestNo", "PDI-D1001-002").get(0).get("DeliveryChallan_UploadFlag").getAsString());

        click(R.id.btnDownloadUploadDeliveryChallanGenerated);
        String pdf = downloaded();
        // The two spaces before the number are part of the PDF's title text.
        assertTrue(pdf.contains("Delivery Challan  PDI-D1001-002") && pdf.contains("Remark: Sent by road"));
        shareAfterDownload(R.id.btnShareUploadDeliveryChallanGenerated, pdf, "DeliveryChallan Request No.PDI-D1001-002");
    }

    /**
     * Saves the debit note through each of its checks, then uploads and deletes an image, submits,
     * and downloads and shares the PDF.
     */
    @Test
    public void createTheDebitNoteThenItsImagesAndPdf() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Marks the challan as saved directly in the portal table, so the debit note is not
        // refused as at the earlier "Please submit delivery chalan." toast.
        rule.portal.rows("pdi_requests", "RequestNo", "PDI-D1001-002").get(0).addProperty("Save_Flag_DeliveryChallan", "1");
        openRequest("PDI-D1001-002");
        click(R.id.btn_debitnote);
        // The state comes prefilled from the portal, as on the challan page.
        assertEquals("Maharashtra", text(R.id.et_gstinstate));
        click(R.id.submitbtn_debitnote);
        assertEquals("Please Enter Debit Note No.", ShadowToast.getTextOfLatestToast());
        type(R.id.et_debitnoteno, "DN-77");
        click(R.id.submitbtn_debitnote);
        assertEquals("Please Enter Issue Date", ShadowToast.getTextOfLatestToast());
        click(R.id.et_issuedate);
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        type(R.id.et_ewaybillno, "EWB123");
        click(R.id.submitbtn_debitnote);
        // The e-way bill is typed but never refused here. The next check reached is the delivery
        // challan reference.
        assertEquals("Please Enter Delivery Challan Ref no.", ShadowToast.getTextOfLatestToast());
        type(R.id.et_deliverycharefno, "DC-5");
        type(R.id.et_challanotherrefno, "INV-9");
        click(R.id.submitbtn_debitnote);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvOK_debitnote).performClick();
        idle();

        int grid = R.id.recyclerViewUploadDebitNoteGenerated;
        pick(slot(grid, 0, R.id.iv_invoice_image));
        assertEquals(1, documents("DN").size());
        slot(grid, 0, R.id.iv_invoice_delete).performClick();
        idle();
        assertEquals(0, documents("DN").size());
        // After the delete, slot 0 is free again and takes the new picture.
        pick(slot(grid, 0, R.id.iv_invoice_image));
        click(R.id.btnSubUploadDebitNoteGenerated);
        assertEquals("Image has been uploaded", ShadowToast.getTextOfLatestToast());
        assertEquals("1", rule.portal.rows("pdi_requests", "RequestNo", "PDI-D1001-002").get(0).get("DebitNote_UploadFlag").getAsString());
        click(R.id.btnDownloadUploadDebitNoteGenerated);
        // The PDF prints the issue date as dd-MM-yyyy, unlike the yyyy-MM-dd the date field shows.
        String today = new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(new Date());
        String pdf = downloaded();
        assertTrue(pdf.contains("Debit note DN-77 of " + today + ", e-way bill EWB123, challan ref DC-5, other ref INV-9"));
        shareAfterDownload(R.id.btnShareUploadDebitNoteGenerated, pdf, "DebitNote RequestNo.PDI-D1001-002");
    }
}
