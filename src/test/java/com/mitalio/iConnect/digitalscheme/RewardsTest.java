/*
 * Drives the dealer rewards screens under Robolectric against the portal that PortalRule exposes.
 * Each scenario signs in, opens Rewards from the digital-scheme menu, moves the reward pager to
 * the redeem, history or unscratched-card page, and then checks texts, dialogs and the portal's
 * own rows. tab() and page() find a page's view by asking FragmentManager which fragment owns each
 * pager child, so they do not depend on the order in which the pager keeps its children. bind() is
 * shared with SchemeFlyerTest to replay row recycling on a single holder, and scratch() replays a
 * wiping gesture on a card. The activity field must be set, by openFromMenu or by building
 * RewardsTabActivity, before tab() reads the pager from it.
 */
package com.mitalio.iConnect.digitalscheme;

import static com.mitalio.iConnect.digitalscheme.CouponStatusTest.idle;
import static com.mitalio.iConnect.digitalscheme.CouponStatusTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.Gson;
import com.mitalio.iConnect.PortalRule;
import com.mitalio.iConnect.R;
import com.mitalio.iConnect.core.base_config.SharedPrefsManager;
import com.mitalio.iConnect.core.utilities.OnGridViewItemClickListener;
import com.mitalio.iConnect.digitalscheme.activities.RewardsTabActivity;
import com.mitalio.iConnect.digitalscheme.adapter.RewardsViewPager;
import com.mitalio.iConnect.digitalscheme.adapter.RecyclerViewDigitalDealerGiftCardAdapter;
import com.mitalio.iConnect.digitalscheme.adapter.RedeemGiftListAdapter;
import com.mitalio.iConnect.digitalscheme.adapter.RewardHistoryAdapter;
import com.mitalio.iConnect.digitalscheme.dto.GiftDataDto;
import com.mitalio.iConnect.digitalscheme.dto.RewardHistoryDto;
import com.mitalio.iConnect.digitalscheme.dto.SuperDigitalCouponGiftDto;
import com.mitalio.iConnect.digitalscheme.fragment.DigitalSchemeFragment;
import com.mitalio.iConnect.digitalscheme.fragment.RedeemGiftFragment;
import com.mitalio.iConnect.digitalscheme.fragment.RewardCouponHistoryFragment;
import com.mitalio.iConnect.digitalscheme.fragment.UnscratchedCouponFragment;
import com.mitalio.iConnect.home.activies.HomePageActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardsTest {

    /**
     * JUnit builds a new rule for each test, so portal rows that one test changes, such as a
     * redeemed card, do not carry into the next.
     */
    @Rule
    public PortalRule rule = new PortalRule();

    /**
     * Read by tab() and by the back-arrow and started-activity checks, so every test that uses
     * those sets it first.
     */
    private AppCompatActivity activity;

    @Before
    public void signIn() {
        // Runs before every test, so each screen starts with a session; the scratch test later
        // reads the stored user_id back to prove that session survived.
        rule.signIn();
    }

    /** Rewards as the user opens them: the digital-scheme menu's "Rewards" entry in the home page. */
    private void openFromMenu() {
        // openMenu idles after building HomePageActivity, and clickRow idles after the click, so
        // the rewards pager is in place when this returns.
        activity = SchemeFlyerTest.openMenu();
        SchemeFlyerTest.clickRow(activity, R.id.schemeMenuDrawerList, "Rewards");
    }

    /** Shows that tab and gives its page's view. */
    private View tab(int position, Class<? extends Fragment> page) {
        ViewPager pager = activity.findViewById(R.id.viewPagerRewardTab);
        // Passing false jumps straight to the page without a scroll animation; the idle that
        // follows lets the pager attach that page's fragment before the lookup.
        pager.setCurrentItem(position, false);
        idle();
        return page(pager, page);
    }

    /** The view of the pager's page of that type, as the pager on the screen holds it. */
    private static View page(ViewPager pager, Class<? extends Fragment> page) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Matching by fragment class rather than by child index is needed because the pager's
            // child order need not follow page order; findFragment walks up from the view to the
            // fragment that owns it.
            if (page.isInstance(FragmentManager.findFragment(pager.getChildAt(i)))) {
                return pager.getChildAt(i);
            }
        }
        // Null when no child belongs to such a fragment, for example before the page is attached;
        // text() on that null then fails with a NullPointerException.
        return null;
    }

    private static String text(View root, int id) {
        // The cast means the id must name a TextView, or a subclass such as EditText or Button.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void redeemingAGiftAsksPayTmForANumberLowersThePointsAndShowsInTheHistory() throws Exception {
        // Starts at 1500 points; the first submit has no gift selected, so it only raises the
        // toast and opens no dialog.
        openFromMenu();
        View root = tab(0, RedeemGiftFragment.class);
        assertEquals("Rs 1500", text(root, R.id.tvTotalValueAvailable));
        root.findViewById(R.id.btnRedeemGiftSubmit).performClick();
        assertEquals("Select gift", ShadowToast.getTextOfLatestToast());

        // The grid is read through rows first so that its tiles exist as children before each
        // tile's picture is checked.
        rows(root, R.id.gvRewardGift);
        RecyclerView gifts = root.findViewById(R.id.gvRewardGift);
        for (int i = 0; i < gifts.getChildCount(); i++) {
            ImageView tile = gifts.getChildAt(i).findViewById(R.id.imageRewardsGift);
            PortalRule.assertLoaded(tile::getDrawable);
        }
        gifts.getChildAt(0).findViewById(R.id.imageRewardsGift).performClick(); // PayTm
        // With the first tile selected, submit opens the number dialog; the two clicks that follow
        // show that an empty entry and a malformed number each leave the dialog open with its own
        // message.
        root.findViewById(R.id.btnRedeemGiftSubmit).performClick();
        AlertDialog payTm = ShadowAlertDialog.getLatestAlertDialog();
        EditText number = payTm.findViewById(R.id.etRedeemMobNumber);
        payTm.findViewById(R.id.btnRedeemSub).performClick();
        assertEquals("Enter your mobile number", text(payTm.getWindow().getDecorView(), R.id.tvRedeemMobNumberValidation));
        number.setText("1234567890");
        payTm.findViewById(R.id.btnRedeemSub).performClick();
        assertEquals("Invalid mobile number", text(payTm.getWindow().getDecorView(), R.id.tvRedeemMobNumberValidation));
        number.setText("9876543210");
        payTm.findViewById(R.id.btnRedeemSub).performClick();
        idle();

        // After a valid number the number dialog is gone and the latest alert is the success
        // dialog; once it is closed, the page total reads 0 because the whole 1500 was spent.
        assertFalse(payTm.isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ivGiftSuccessClose).performClick();
        assertEquals("Rs 0", text(root, R.id.tvTotalValueAvailable));
        root = tab(1, RewardCouponHistoryFragment.class);
        // Before this redeem the history header read Rs 800 (see the next test); 800 + 1500 =
        // 2300.
        assertEquals("Rs 2300", text(root, R.id.tvTotalValueAvailable));
        // Rows are split on '|' and index 2 is the third entry, the new one; its date field
        // depends on the day the test runs, so the regex removes any year-month-day field before
        // comparing.
        assertEquals(":  RW-0003 :  PayTm :  1500 :  Pending", rows(root, R.id.rewardHistoryList).split("\\|")[2]
                .replaceAll(":  20\\d\\d-\\d\\d-\\d\\d ", ""));
    }

    @Test
    public void historyFiltersByStatusShowsTheVoucherAndBackReturnsToTheMenu() {
        openFromMenu();
        View root = tab(1, RewardCouponHistoryFragment.class);
        // Unfiltered, the history holds two entries, counted as the two pieces of the '|'-joined
        // rows string.
        assertEquals("Rs 800", text(root, R.id.tvTotalValueAvailable));
        assertEquals(2, rows(root, R.id.rewardHistoryList).split("\\|").length);
        Spinner status = root.findViewById(R.id.spRewardHistory);
        // Spinner selection callbacks are posted to the main looper, so idle() must run before the
        // list reflects the filter; position 1 leaves only the pending entry.
        status.setSelection(1);
        idle();
        assertEquals(":  RW-0002 :  2026-11-01 :  2026-11-03 :  PayTm :  300 :  Pending", rows(root, R.id.rewardHistoryList));
        status.setSelection(2);
        idle();
        RecyclerView list = root.findViewById(R.id.rewardHistoryList);
        rows(root, R.id.rewardHistoryList);
        // Position 2 leaves exactly one entry, the one carrying a voucher, which is the row
        // clicked next.
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).findViewById(R.id.rewardvoucherDetail).performClick();
        AlertDialog voucher = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("AMZ-7KQ2-99XD", text(voucher.getWindow().getDecorView(), R.id.tvGiftCardCode));
        assertEquals("2027-10-05", text(voucher.getWindow().getDecorView(), R.id.tvExpiary));

        voucher.findViewById(R.id.ivVoucherClose).performClick();
        // The back arrow sits on the activity, not on the page, and returns the home page's
        // content frame to the scheme menu fragment.
        activity.findViewById(R.id.ivbackCouponReward).performClick();
        idle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof DigitalSchemeFragment);
    }

    @Test
    public void recycledRowsShowOnlyTheirOwnEntry() throws Exception {
        Gson gson = new Gson();
        // Gson's fromJson reads leniently, so the unquoted names and single quotes parse; the
        // names must match the DTO fields exactly, for example Amount. The second item sets only
        // its gift name, so after recycling the row must show that name and nothing left over from
        // the first item.
        RecyclerView.ViewHolder row = bind(new RewardHistoryAdapter(rule.context(), Arrays.asList(gson.fromJson("[{serialNo: 'RW-1', assignDate: '2026-11-01',"
                + " redeemDate: '2026-11-03', giftName: 'PayTm', Amount: '300', giftStatus: 'Pending'}, {giftName: 'Amazon'}]", RewardHistoryDto[].class)), null), 0, 1);
        assertEquals(":  Amazon", CouponStatusTest.texts(row.itemView));

        RecyclerView.Adapter gifts = new RedeemGiftListAdapter(rule.context(), Arrays.asList(gson.fromJson(
                "[{id: 'G1', imageUrl: '" + rule.portal.imageUrl("gifts/paytm.png") + "'}, {id: 'G2'}]", GiftDataDto[].class)), null);
        row = bind(gifts, 0);
        ImageView tile = row.itemView.findViewById(R.id.imageRewardsGift);
        PortalRule.assertLoaded(tile::getDrawable);
        gifts.bindViewHolder(row, 1);
        assertNull(tile.getDrawable());

        List<String> clicked = new ArrayList<>();
        // The first card has both images; the second has an empty scratch image. bind leaves the
        // holder on that second card, and the click must neither reach the listener's
        // five-argument method (clicked stays empty) nor leave a picture in the card view.
        row = bind(new RecyclerViewDigitalDealerGiftCardAdapter(rule.context(), Arrays.asList(gson.fromJson("[{serialCode: 'SC-1', scratchImage: 'a',"
                + " unscratchImage: 'b'}, {serialCode: 'SC-2', scratchImage: ''}]", SuperDigitalCouponGiftDto[].class)), new OnGridViewItemClickListener() {
            public void onItemCLicked(View v, int position, String id, String value) { }
            public void onItemCLicked(View v, int position, String id, String value, String file) { clicked.add(id); }
        }), 0, 1);
        row.itemView.performClick();
        assertNull(((ImageView) row.itemView.findViewById(R.id.imageView_gift_card_dealer_customise)).getDrawable());
        assertEquals("[]", clicked.toString());
    }

    /** A list's row, laid out, bound to each item in turn as scrolling recycles it. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    static RecyclerView.ViewHolder bind(RecyclerView.Adapter adapter, int... items) {
        // View type 0 and an unattached FrameLayout parent are enough for these adapters to
        // inflate a row; the holder is never put into a RecyclerView.
        RecyclerView.ViewHolder row = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // EXACTLY forces 400 by 400 whatever the layout asks for, so image loaders that wait for a
        // size get one.
        int size = View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY);
        row.itemView.measure(size, size);
        row.itemView.layout(0, 0, 400, 400); // a size for the pictures it loads
        // Every item binds the same holder in the order given, so bind(adapter, 0, 1) returns a
        // row that showed item 0 and now shows item 1, just as scrolling would reuse it.
        for (int item : items) {
            adapter.bindViewHolder(row, item);
        }
        return row;
    }

    @Test
    public void scratchingACardPastAThirdRedeemsItOnceAndTheListRefreshes() throws InterruptedException {
        openFromMenu();
        View root = tab(2, UnscratchedCouponFragment.class);
        rows(root, R.id.recyclerViewDigitalDlrGiftcard);
        RecyclerView cards = root.findViewById(R.id.recyclerViewDigitalDlrGiftcard);
        // Two unscratched cards at the start; after the first is redeemed the adapter must drop to
        // one.
        assertEquals(2, cards.getAdapter().getItemCount());
        Dialog dialog = scratch(cards);
        PortalRule.assertLoaded(() -> ((ImageView) dialog.findViewById(R.id.iv_dealer_gift)).getDrawable()); // the prize

        // The portal row itself records the redeem, which proves the request was sent and not just
        // that the list changed.
        assertEquals("yes", rule.portal.rows("scratch_cards", "serialCode", "SC-0001").get(0).get("redeemed").getAsString());
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals(null, shadowOf(activity).getNextStartedActivity()); // no second, refused redeem ending the session
        dialog.findViewById(R.id.bt_dealer_ok).performClick();
        idle();
        assertFalse(dialog.isShowing());

        // the other card, meanwhile redeemed elsewhere: the portal refuses it, and the dealer stays signed in on the tab
        rule.portal.rows("scratch_cards", "serialCode", "SC-0002").get(0).addProperty("redeemed", "yes");
        // scratch() again opens whichever card is now first, which is the remaining one after the
        // list refresh.
        scratch(cards);
        assertEquals("This card is already redeemed", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // The refusal shows only a toast: no login screen is started and the stored user id is
        // still set.
        assertEquals("D1001", new SharedPrefsManager(activity).getString("user_id"));
    }

    /** Opens the first card of the list and wipes it past a third. */
    private static Dialog scratch(RecyclerView cards) {
        // Opens the card's dialog; the dialog is the latest shown, so it is read back through
        // ShadowDialog.
        cards.getChildAt(0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View scratch = dialog.findViewById(R.id.scratch_view);
        // The view is never measured inside the dialog, so it is given the 400 by 400 area the
        // touch coordinates assume.
        scratch.layout(0, 0, 400, 400);
        long t = SystemClock.uptimeMillis();
        scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The moves run y = 10, 50, ..., 370, ten in all, and x switches between 390 and 10
        // because y % 80 is 10 on every other step (10, 90, 170...). The zigzag sweeps the width
        // every 40 px and wipes well over a third.
        for (int y = 10; y <= 400; y += 40) {
            scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, y % 80 == 10 ? 390 : 10, y, 0));
        }
        scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
        scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 200, 0));
        scratch.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 200, 200, 0));
        // Lets the reveal callback, the redeem request and the list refresh finish before the
        // caller asserts.
        idle();
        return dialog;
    }

    @Test
    public void rewardsActivityOpensByItsPageNameAndItsBottomMenuGoesHome() {
        Intent page = new Intent(rule.context(), HomePageActivity.class).putExtra("PageName", "Rewards");
        // HomePageActivity asked for the "Rewards" page does not show it itself but starts
        // RewardsTabActivity; that intent is then used to build the rewards screen directly.
        Intent rewards = shadowOf(Robolectric.buildActivity(HomePageActivity.class, page).setup().get()).getNextStartedActivity();
        assertEquals(RewardsTabActivity.class.getName(), rewards.getComponent().getClassName());
        activity = Robolectric.buildActivity(RewardsTabActivity.class, rewards).setup().get();
        idle();
        assertEquals("Rs 1500", text(tab(0, RedeemGiftFragment.class), R.id.tvTotalValueAvailable));

        ((BottomNavigationView) activity.findViewById(R.id.bottomNavigation)).setSelectedItemId(2);
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomePageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Scheme", home.getStringExtra("PageName"));
    }

    @Test
    public void rewardPagesShowAgainAfterTheMenuAndAPagerOpenedOnTheHistoryLoadsIt() {
        openFromMenu();
        // Back arrow to the menu, then a system back returns to the rewards pager; both pages must
        // fill their totals again rather than stay blank.
        assertEquals("Rs 800", text(tab(1, RewardCouponHistoryFragment.class), R.id.tvTotalValueAvailable));
        activity.findViewById(R.id.ivbackCouponReward).performClick();
        idle();
        activity.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals("Rs 1500", text(tab(0, RedeemGiftFragment.class), R.id.tvTotalValueAvailable));
        assertEquals("Rs 800", text(tab(1, RewardCouponHistoryFragment.class), R.id.tvTotalValueAvailable));

        // a pager that opens on the history tab makes the page visible before it is added
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(host);
        pager.setId(R.id.viewPagerRewardTab);
        pager.setAdapter(new RewardsViewPager(host.getSupportFragmentManager(), new String[]{"REDEEM GIFT", "COUPONS HISTORY"}, new int[]{1, 2}));
        // The current item is set before the pager is attached to any window, which is the order
        // the existing comment describes.
        pager.setCurrentItem(1);
        host.setContentView(pager);
        idle();
        assertEquals("Rs 800", text(page(pager, RewardCouponHistoryFragment.class), R.id.tvTotalValueAvailable));
    }

    @Test
    public void theBannerTitleShowsBesideThePoints() {
        // Registered before the menu opens, so the very first GetRedeemGift request gets this
        // reply, with a bannerTitle, in place of the default.
        rule.portal.register("GetRedeemGift", request -> rule.portal.ok(request, "data", rule.portal.table("gifts"),
                "pointsCount", "1500", "bannerTitle", "Points to redeem"));
        openFromMenu();
        View root = tab(0, RedeemGiftFragment.class);
        assertEquals("Rs 1500", text(root, R.id.tvTotalValueAvailable));
        assertEquals("Points to redeem", text(root, R.id.tvTotalValueAvailableTitle));
    }

    @Test
    public void scratchingOnAfterTheRedeemSendsNoSecondOne() throws Exception {
        openFromMenu();
        View root = tab(2, UnscratchedCouponFragment.class);
        rows(root, R.id.recyclerViewDigitalDlrGiftcard);
        ((RecyclerView) root.findViewById(R.id.recyclerViewDigitalDlrGiftcard)).getChildAt(0).performClick();
        ScratchView scratch = ShadowDialog.getLatestDialog().findViewById(R.id.scratch_view);
        // The listener is private to ScratchView, so reflection reads back the one the fragment
        // installed and calls it the way the library would.
        Field listener = ScratchView.class.getDeclaredField("revealListener");
        listener.setAccessible(true);
        // the scratch library reports each new share wiped until the card is bare
        for (float percent : new float[]{0.45f, 0.6f, 0.8f}) {
            ((ScratchView.IRevealListener) listener.get(scratch)).onRevealPercentChangedListener(scratch, percent);
            idle();
        }
        // Every reported share is above a third, yet the card is redeemed once; a second request
        // would be refused and raise a toast, so no toast at all shows that only one request was
        // sent.
        assertEquals("yes", rule.portal.rows("scratch_cards", "serialCode", "SC-0001").get(0).get("redeemed").getAsString());
        assertEquals(null, ShadowToast.getTextOfLatestToast()); // no refused second redeem
    }
}
