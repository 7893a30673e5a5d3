/*
 * Drives the secondary scheme report screen under Robolectric after signing in through the rule,
 * and checks the text, toasts, started intents and rows stored in the rule's portal. Most tests
 * reach the screen from the digital-scheme menu on the home page through pickRetailer. That helper
 * stores the activity it builds in the shared field report, which text and type read, so it must
 * run before them. The navigation test builds the activity directly instead. After each action
 * that may post work, idle from SchemeFlyerTest is called before asserting.
 */
package com.mitalio.iConnect.digitalscheme;

import static com.mitalio.iConnect.digitalscheme.SchemeFlyerTest.clickRow;
import static com.mitalio.iConnect.digitalscheme.SchemeFlyerTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.digitalscheme.activities.SecondarySchemeReportActivity;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondarySchemeReportTest {

    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * Activity under test, set by pickRetailer or directly by a test; text and type dereference
     * it, so calling them before it is set throws a NullPointerException.
     */
    private SecondarySchemeReportActivity report;

    /** Opens the report from the digital-scheme menu and picks the retailer at that place of the list. */
    private void pickRetailer(int position) {
        HomePageActivity home = SchemeFlyerTest.openMenu();
        clickRow(home, R.id.schemeMenuDrawerList, "Secondary Scheme Reporting");
        // Building the report from the intent the menu click started, rather than a bare one,
        // gives the report whatever extras the menu put in it.
        Intent intent = shadowOf(home).getNextStartedActivity();
        report = Robolectric.buildActivity(SecondarySchemeReportActivity.class, intent).setup().get();
        ((Spinner) report.findViewById(R.id.auto_complete_edit_text)).setSelection(position);
        idle();
    }

    /**
     * Returns the text exactly as shown, including the ":  " prefix the screen puts before each
     * dealer value.
     */
    private String text(int id) {
        return ((TextView) report.findViewById(id)).getText().toString();
    }

    private void type(int id, String text) {
        ((EditText) report.findViewById(id)).setText(text);
    }

    @Test
    public void pickARetailerAndSeeItsDetails() {
        rule.signIn();
        pickRetailer(2);
        Spinner retailers = report.findViewById(R.id.auto_complete_edit_text);
        // Four entries: the prompt at index 0 plus three retailers, so pickRetailer takes
        // positions 1 to 3.
        assertEquals(4, retailers.getAdapter().getCount());
        assertEquals("Search Dealers", retailers.getAdapter().getItem(0));
        assertEquals("Kale Fans and Fittings (R3002)", retailers.getAdapter().getItem(2));
        assertEquals(View.VISIBLE, report.findViewById(R.id.linDealerInfo).getVisibility());
        assertEquals(":  R3002", text(R.id.txtRetailerId));
        assertEquals(":  Kale Fans and Fittings", text(R.id.txtSecOwnerName));
        assertEquals(":  9811100002", text(R.id.txtSecPhoneNo));
    }

    @Test
    public void anInactivePartnerEndsTheSession() {
        SharedPrefsManager prefs = rule.signIn();
        // The third retailer shows "NA" for its phone, and choosing it starts LoginActivity and
        // leaves the stored user_id empty; signIn returns the prefs manager used to check that.
        pickRetailer(3);
        assertEquals(":  NA", text(R.id.txtSecPhoneNo));
        assertEquals(LoginActivity.class.getName(), shadowOf(report).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", prefs.getString("user_id"));
    }

    @Test
    public void reportAnInvoiceAndSeeTheCouponsEarned() {
        rule.signIn();
        pickRetailer(1);
        type(R.id.etSecInvoice, "INV-77");
        type(R.id.etSecInvoiceValue, "5400");
        report.findViewById(R.id.etSecondarySchemeDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowAlertDialog.getLatestDialog();
        // DatePickerDialog months are zero-based, so month index 10 appears as 11 in the field,
        // written day/month/year.
        picker.updateDate(2026, 10, 3);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("3/11/2026", text(R.id.etSecondarySchemeDate));
        type(R.id.etSecFanValue, "2600");
        type(R.id.etSecLightValue, "1500");

        // Submitting shows the coupons earned and stores a row in the portal's
        // secondary_scheme_reports table, found here by its invoice number; retailerId R3001
        // confirms that position 1 picked that retailer.
        report.findViewById(R.id.btnSecSchemeSub).performClick();
        idle();
        assertEquals("4", text(R.id.tvNO_of_Coupon));
        JsonObject saved = rule.portal.rows("secondary_scheme_reports", "invoiceNo", "INV-77").get(0);
        assertEquals("R3001", saved.get("retailerId").getAsString());
        assertEquals("3/11/2026", saved.get("invoiceDate").getAsString());

        // The latest dialog after submitting is the result dialog; closing it through ivSecClose
        // also empties the invoice field, leaving the form ready for another entry.
        AlertDialog done = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        done.findViewById(R.id.ivSecClose).performClick();
        assertTrue(!done.isShowing());
        assertEquals("", text(R.id.etSecInvoice));
    }

    @Test
    public void aMissingFieldIsNamedAndNothingIsSent() {
        rule.signIn();
        pickRetailer(1);
        type(R.id.etSecInvoice, "INV-78");
        type(R.id.etSecInvoiceValue, "900");
        report.findViewById(R.id.btnSecSchemeSub).performClick();
        // No date was picked and the fan and light values are empty too, yet exactly one toast
        // appears, naming the date, and no row reaches the portal.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("Enter Invoice Date", ShadowToast.getTextOfLatestToast());
        assertTrue(rule.portal.rows("secondary_scheme_reports").isEmpty());
    }

    @Test
    public void theBottomMenuOpensHomeAndBackReturns() throws Exception {
        rule.signIn();
        // Built without an intent, so no retailer is chosen; the menu is read only after idle.
        report = Robolectric.buildActivity(SecondarySchemeReportActivity.class).setup().get();
        BottomNavigationView bottom = report.findViewById(R.id.bottomNavigation);
        idle();
        Menu menu = bottom.getMenu();
        // Items are matched by their title rather than a fixed id; if none is titled "Scheme",
        // nothing starts and the next line fails on a null intent.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals("Scheme")) {
                bottom.setSelectedItemId(menu.getItem(i).getItemId());
            }
        }
        Intent next = shadowOf(report).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Scheme", next.getStringExtra("PageName"));
        // The report finishes itself as it opens the home page with PageName "Scheme".
        assertTrue(report.isFinishing());

        // A fresh activity is needed because the first one is already finishing; its back image
        // must finish it too.
        report = Robolectric.buildActivity(SecondarySchemeReportActivity.class).setup().get();
        report.findViewById(R.id.ivbackSecondaryScheme).performClick();
        assertTrue(report.isFinishing());
    }
}
