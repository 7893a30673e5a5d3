/*
 * Robolectric tests walk the contest journey against PortalRule's fake portal: the home page's
 * contest banner, the terms dialog, and the tab activity whose Contest, Summary and Details tabs
 * upload pictures, take poll answers and show past entries. Robolectric's tab shadows are replaced
 * by pass-through ones so the framework TabHost runs. TabActivities builds each tab's screen
 * itself and keeps it in a static map by tab id, which tests read to reach a tab. Tests change
 * portal rows or handlers before opening a screen, and drain the main looper before checking
 * results that arrive later.
 */
package com.mitalio.iConnect.contest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.contest.activities.ContestTabActivity;
import com.mitalio.iConnect.contest.activities.DialogTermsConditionActivity;
import com.mitalio.iConnect.contest.activities.SummaryActivity;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.home.activies.HomePageActivity;
import com.mitalio.iConnect.login.activities.LoginActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowViewGroup;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ContestTest.RealTabActivity.class, ContestTest.RealTabHost.class, ContestTest.RealTabSpec.class, ContestTest.TabActivities.class})
public class ContestTest {

    /** Robolectric's own TabActivity/TabHost/TabSpec shadows stand an empty tab host in; these let the framework's code run. */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivityGroup {
    }

    // With no @Implementation methods of its own, TabHost's own methods run the framework's code.
    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    /** Tab content activities, started the Robolectric way (its ActivityThread can't launch embedded activities). */
    @Implements(LocalActivityManager.class)
    public static class TabActivities {
        /**
         * Holds tab screens by tab id, static so tests can reach what a tab host built. An id
         * already present is returned again rather than started anew, so tests clear the map
         * before building a second tab activity.
         */
        static final Map<String, Activity> started = new HashMap<>();

        /**
         * Replaces LocalActivityManager.startActivity, the call a tab host makes to show an
         * intent-backed tab.
         */
        @Implementation
        protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
            // Switching back to a tab finds its id here and reuses the same screen.
            if (!started.containsKey(id)) {
                // The intent needs an explicit component; the named class must be an Activity, or
                // asSubclass throws ClassCastException.
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Runs create, start, postCreate with no saved state, then resume, so the screen
                // ends resumed with its intent, as a visible tab would be.
                started.put(id, Robolectric.buildActivity(type, intent).create().start().postCreate(null).resume().get());
            }
            return started.get(id).getWindow();
        }
    }

    @Rule
    public PortalRule rule = new PortalRule();

    // Runs before each test: clears RxAndroid plugin overrides and forgets tab screens started by
    // a previous test.
    @Before
    public void answersOnTheMainLooper() {
        RxAndroidPlugins.reset();
        TabActivities.started.clear();
    }

    // Runs everything queued on the main looper, such as posted request results.
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The contest terms, with a percent sign and a hash as real terms have. */
    private void termsWithPercentAndHash() {
        // Appends to the first terms_conditions row in place, so only terms requests made after
        // this call return the longer text.
        JsonObject terms = rule.portal.rows("terms_conditions").get(0);
        terms.addProperty("TermsConditionData", terms.get("TermsConditionData").getAsString() + "<p>Win 100% cashback, prize #1.</p>");
    }

    /** The text a WebView shows: loadData's data is read as a URL (cut at '#', %xx decoded), loadDataWithBaseURL's as it is. */
    private static String shown(WebView view) {
        // For example, loadData with 'prize %231' decodes to 'prize #1', while a raw 'prize #1' is
        // cut to 'prize ', failing the tests' check for the hash.
        if (shadowOf(view).getLastLoadDataWithBaseURL() != null) {
            return shadowOf(view).getLastLoadDataWithBaseURL().data;
        }
        return Uri.decode(shadowOf(view).getLastLoadData().data.split("#")[0]);
    }

    /** The contest page from the home hub, its banner tapped: the screen it opens. */
    private Intent tapBanner(HomePageActivity home) {
        // getNextStartedActivity removes the intent it returns, so each tap is read once; a tap
        // that starts nothing gives null.
        home.findViewById(R.id.iv_contest_banner).performClick();
        return shadowOf(home).getNextStartedActivity();
    }

    private HomePageActivity contestPage() {
        return Robolectric.buildActivity(HomePageActivity.class, new Intent().putExtra("PageName", "Contest")).setup().get();
    }

    // Signs in, builds the tabs from the banner's intent, selects the tab by tag and drains the
    // looper so that tab's loads have finished.
    private ContestTabActivity openTabs(String mobile, String tag) {
        rule.signIn(mobile);
        ContestTabActivity tabs = Robolectric.buildActivity(ContestTabActivity.class, tapBanner(contestPage())).setup().get();
        tabs.getTabHost().setCurrentTabByTag(tag);
        idle();
        return tabs;
    }

    // A first visit shows the marquee and stores its id and the user data; accepting the terms
    // records IS_ACCEPT, after which the same banner opens the tabs.
    @Test
    public void newDealerSeesTheContestAcceptsTheTermsAndReachesTheTabs() {
        SharedPrefsManager prefs = rule.signIn();
        // Must come before contestPage so the dialog's terms include the percent sign and hash.
        termsWithPercentAndHash();
        HomePageActivity home = contestPage();
        assertEquals("Festive display contest: send 2 pictures of your fan display and answer the poll",
                ((TextView) home.findViewById(R.id.tv_mywidget_marque)).getText().toString());
        assertEquals("CT2026", prefs.getString("MarqueeId"));
        assertTrue(prefs.getString("user_data").contains("Sharma Electricals"));
        Intent terms = tapBanner(home);
        assertEquals(DialogTermsConditionActivity.class.getName(), terms.getComponent().getClassName());

        DialogTermsConditionActivity dialog = Robolectric.buildActivity(DialogTermsConditionActivity.class, terms).setup().get();
        String html = shown(dialog.findViewById(R.id.tv_key_feature));
        // html is the failure message, so a failed check prints the text the WebView got.
        assertTrue(html, html.contains("<h3>Contest terms</h3>") && html.contains("Win 100% cashback, prize #1."));
        dialog.findViewById(R.id.tvAcceptDialog).performClick();
        assertEquals("yes", prefs.getString("IS_ACCEPT"));
        assertEquals(ContestTabActivity.class.getName(), shadowOf(dialog).getNextStartedActivity().getComponent().getClassName());
        assertTrue(dialog.isFinishing());
        assertEquals(ContestTabActivity.class.getName(), tapBanner(home).getComponent().getClassName());
    }

    @Test
    public void dealerSendsPicturesAndPollAnswersThatTheServerCounts() {
        // Tab ids in started are the tab tags, so the current tag finds the contest screen.
        Activity contest = TabActivities.started.get(openTabs("9876500000", "Contest").getTabHost().getCurrentTabTag());
        assertEquals("Kolkata Distributors", ((TextView) contest.findViewById(R.id.tvContestDistName)).getText().toString());
        // The portal already holds one picture for this dealer, of the two allowed.
        assertEquals("Pictures sent: 1 of 2", ((TextView) contest.findViewById(R.id.tvContestImageCount)).getText().toString());

        contest.findViewById(R.id.btnContestUploadPic).performClick();
        Intent pick = shadowOf(contest).getNextStartedActivityForResult().intent;
        // No stream is registered for this URI, so it can't be read and the screen shows the error
        // toast.
        shadowOf(contest).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/none")));
        assertEquals("This picture can't be read, please choose another", ShadowToast.getTextOfLatestToast());

        Uri photo = Uri.parse("content://media/shop.jpg");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A small real JPEG, so decoding succeeds where the unregistered URI failed.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        shadowOf(contest.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(jpeg.toByteArray()));
        contest.findViewById(R.id.btnContestUploadPic).performClick();
        shadowOf(contest).receiveResult(shadowOf(contest).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(photo));
        idle();
        assertEquals("Picture saved: 2 of 2 sent", ShadowToast.getTextOfLatestToast());
        // Both picture rows now sit in the portal, the second from this upload.
        assertEquals(2, rule.portal.rows("contest_pictures", "user_id", "D1002").size());
        assertEquals(View.GONE, contest.findViewById(R.id.btnContestUploadPic).getVisibility());

        contest.findViewById(R.id.btnContestSubmitPoll).performClick();
        assertEquals("Please answer all the questions", ShadowToast.getTextOfLatestToast());
        LinearLayout poll = contest.findViewById(R.id.linContestPoll);
        assertEquals(1, poll.getChildCount());
        ((RadioButton) poll.getChildAt(0).findViewById(R.id.radioButton2)).setChecked(true);
        contest.findViewById(R.id.btnContestSubmitPoll).performClick();
        idle();
        assertEquals("Thank you, 1 answers saved", ShadowToast.getTextOfLatestToast());
        // Choosing radioButton2 on question 2 stores the answer '5'.
        assertEquals("5", rule.portal.rows("contest_poll_answers", "user_id", "D1002", "QuestionId", "2").get(0).get("Answer").getAsString());
        assertEquals(0, poll.getChildCount());

        // two pictures sent: the contest tab is no longer offered
        TabActivities.started.clear();
        // Built with no intent after clearing started, so its tab screens are new and reflect the
        // finished picture count.
        ContestTabActivity tabs = Robolectric.buildActivity(ContestTabActivity.class).setup().get();
        assertEquals(2, tabs.getTabWidget().getTabCount());
        assertEquals("Summary", tabs.getTabHost().getCurrentTabTag());
    }

    // The date spinner starts on the later day; switching days replaces the poll rows and shows or
    // hides the picture.
    @Test
    public void summaryShowsTheChosenDaysPicturesAndAnswers() {
        // D1002 sent a picture and answered one question on 2026-12-01; here another answer on a later day
        JsonObject later = new JsonObject();
        later.addProperty("user_id", "D1002");
        later.addProperty("Date", "2026-12-03");
        later.addProperty("QuestionId", 2);
        later.addProperty("Answer", "3");
        // Added before the tabs open, so the summary's request includes it.
        rule.portal.table("contest_poll_answers").add(later);
        Activity summary = TabActivities.started.get(openTabs("9876500000", "Summary").getTabHost().getCurrentTabTag());
        // Two distinct days: the earlier rows and the one added here.
        assertEquals("Sent on 2 days", ShadowToast.getTextOfLatestToast());
        Spinner dates = summary.findViewById(R.id.spinner_summary_contest);
        assertEquals("2026-12-03", dates.getSelectedItem());
        assertEquals("1) How many stars does the most efficient fan rating have?|3|", summaryRows(summary));

        // Position 1 is the earlier day, with a picture and a different question.
        dates.setSelection(1);
        idle();
        assertEquals(View.VISIBLE, summary.findViewById(R.id.iv_summary_first_img).getVisibility());
        assertEquals("1) Which fan sells most in your shop?|Table fan|", summaryRows(summary));
        assertTrue(((RadioButton) summary.findViewById(R.id.radioButton1)).isChecked());

        dates.setSelection(0);
        idle();
        assertEquals(View.GONE, summary.findViewById(R.id.iv_summary_first_img).getVisibility());
        assertEquals("1) How many stars does the most efficient fan rating have?|3|", summaryRows(summary));
    }

    /** The summary's poll rows: each question and the answer shown under it. */
    private static String summaryRows(Activity summary) {
        LinearLayout poll = summary.findViewById(R.id.linSummaryPoll);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < poll.getChildCount(); i++) {
            rows.append(((TextView) poll.getChildAt(i).findViewById(R.id.tvPollQuestion)).getText()).append('|')
                    .append(((RadioButton) poll.getChildAt(i).findViewById(R.id.radioButton1)).getText()).append('|');
        }
        return rows.toString();
    }

    // The Details WebView shows the stored terms plus the added text, and the scheme image has a
    // drawable.
    @Test
    public void detailsShowTheSchemeImageAndTheTerms() {
        termsWithPercentAndHash();
        Activity details = TabActivities.started.get(openTabs("9876500000", "Details").getTabHost().getCurrentTabTag());
        String html = shown(details.findViewById(R.id.terms_conditions_list));
        assertTrue(html, html.contains("One entry per dealer.") && html.contains("Win 100% cashback, prize #1."));
        assertNotNull(((ImageView) details.findViewById(R.id.iv_detail)).getDrawable());
    }

    @Test
    public void theTabsShowWithoutAnImageCountOrARunningContest() {
        rule.signIn();
        // Replaces the image-count handler with an answer whose ImageCountData is empty.
        rule.portal.register("GetDealerImageCount", request -> rule.portal.ok(request, "ImageCountData", new JsonArray()));
        assertEquals(3, Robolectric.buildActivity(ContestTabActivity.class).setup().get().getTabWidget().getTabCount());

        rule.portal.table("contests").remove(0);
        TabActivities.started.clear();
        assertEquals(3, Robolectric.buildActivity(ContestTabActivity.class).setup().get().getTabWidget().getTabCount());
    }

    // Screens destroyed while their requests wait must hide their dialogs and, once the requests
    // finish, show no toast.
    @Test
    public void contestScreensLeftWhileLoadingDropTheirAnswers() {
        rule.signIn("9876500000");
        TestScheduler io = new TestScheduler(); // requests wait until it runs them
        // Installed before the screens are built, so their requests queue on io.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> io);
        ActivityController<HomePageActivity> home = Robolectric.buildActivity(HomePageActivity.class,
                new Intent().putExtra("PageName", "Contest")).setup();
        ActivityController<SummaryActivity> summary = Robolectric.buildActivity(SummaryActivity.class).setup();
        home.destroy();
        summary.destroy();
        // Destroying each screen must have hidden any dialog it showed.
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
        // The held requests run only now, after both screens are gone.
        io.triggerActions();
        idle();
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void anExpiredSessionEndsAtTheContestPage() {
        rule.signIn().putString("token", "expired");
        HomePageActivity home = contestPage();
        assertTrue(ShadowToast.showedToast("Your session has expired, please sign in again"));
        assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
