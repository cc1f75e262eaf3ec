/*
 * Exercises the main fee screen under Robolectric. It covers splitting a price into buyer, seller
 * and marketplace shares, copying and sharing the summary, and input errors. It also covers back
 * handling with the drawer and exit dialog, the toolbar and drawer menus, and the rate prompt.
 * setUp gives each test a new activity. press() fills the amount field and clicks a button by id,
 * so every action goes through the real click listeners.
 */
package telnerio.com.fiverrchargecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.core.view.GravityCompat;

import com.denzcoskun.imageslider.ImageSlider;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import hotchemi.android.rate.AppRate;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // The rate prompt keeps the first application it sees; each test has a new one.
        Field singleton = AppRate.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // setup() takes the activity through create, start and resume, so its listeners and any
        // rate prompt are in place before a test acts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void press(int id, String amount) {
        if (amount != null) {
            // The field gets focus before its text changes, as it would when a user types. A null
            // amount skips this, so the button is pressed with the field left as it is.
            shadowOf(activity).setCurrentFocus(activity.amountInput);
            activity.amountInput.setText(amount);
        }
        activity.findViewById(id).performClick();
    }

    /** Robolectric draws no frames, so the drawer's slide is stepped here as a frame would. */
    private void settleDrawer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // computeScroll advances the drawer's scroller one step, and the second idle runs whatever
        // that step posts.
        activity.drawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String summary() {
        // Joins the three result views in the same labelled form that the copied and shared text
        // must contain.
        return "Buyer Will Pay = " + activity.buyerPay.getText() + "\nSeller Will Receive = "
                + activity.sellerReceived.getText() + "\nFiverr Will Receive = " + activity.fiverrReceived.getText();
    }

    @Test
    public void calculateSplitsThePrice() {
        press(R.id.calculate, "100");
        // 100 gives buyer 105.5 (the 5.5% fee added), seller 80.0 (80% of the price), and the
        // difference 25.5 as the marketplace share.
        assertEquals("Buyer Will Pay = 105.5 USD\nSeller Will Receive = 80.0 USD\nFiverr Will Receive = 25.5 USD", summary());
        press(R.id.calculate, "10");
        assertEquals("Buyer Will Pay = 10.55 USD\nSeller Will Receive = 8.0 USD\nFiverr Will Receive = 2.55 USD", summary());

        press(R.id.reset, null);
        assertEquals("Buyer Will Pay = \nSeller Will Receive = \nFiverr Will Receive = ", summary());
        assertEquals("", activity.amountInput.getText().toString());
    }

    @Test
    public void copyPutsTheSummaryOnTheClipboard() {
        press(R.id.calculate, "100");
        press(R.id.copy, null);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = clipboard.getPrimaryClip().getItemAt(0).getText().toString();
        // contains allows other text around the total and the summary; only this part is pinned.
        assertTrue(copied.contains("Total Amount = 100\n" + summary() + "\n"));
        assertEquals("Copied to clipboard", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheSummaryThroughAChooser() {
        press(R.id.calculate, "100");
        press(R.id.shareBT, null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Using-", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(summary()));
    }

    @Test
    public void missingAmountOrResultSetsAnError() {
        press(R.id.calculate, "");
        assertEquals("Please Enter Amount.", activity.amountInput.getError().toString());
        press(R.id.copy, "");
        assertEquals("Please Enter Amount.", activity.amountInput.getError().toString());
        press(R.id.copy, "100");
        assertEquals("Please Calculate Before Copy to Clipboard.", activity.amountInput.getError().toString());
        press(R.id.shareBT, "");
        assertEquals("Please Enter Amount.", activity.amountInput.getError().toString());
        press(R.id.shareBT, "100");
        assertEquals("Please Calculate Before Share.", activity.amountInput.getError().toString());
        // 3000000000 lies beyond the int range, and the screen must reject it as invalid rather
        // than calculate.
        press(R.id.calculate, "3000000000");
        assertEquals("Please Enter Valid Amount.", activity.amountInput.getError().toString());
        // None of these failed actions may start an activity such as the share chooser.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backClosesTheDrawerThenAsksBeforeExit() {
        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, the first back press only closes it, and no exit dialog may appear
        // yet.
        activity.onBackPressed();
        settleDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertNull(ShadowDialog.getLatestDialog());

        activity.onBackPressed();
        AlertDialog dialog = activity.exitDialog;
        assertTrue(dialog.isShowing());
        // The exit dialog's slider is expected to hold eight slides.
        assertEquals(8, ((ImageSlider) dialog.findViewById(R.id.image_slider)).slides.size());
        dialog.findViewById(R.id.alertNo).performClick();
        assertFalse(dialog.isShowing());
        // Answering no dismisses the dialog and keeps the activity running.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void menusOpenTheirScreensAndCloseTheDrawer() {
        activity.toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        activity.drawerLayout.openDrawer(GravityCompat.START, false);
        // A drawer item both starts its screen and closes the drawer, and settleDrawer lets that
        // close finish.
        activity.navigationView.getMenu().performIdentifierAction(R.id.currency, 0);
        assertEquals(CurrencyActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        settleDrawer();
        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.START));
        activity.navigationView.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.navigationView.getMenu().performIdentifierAction(R.id.learn, 0);
        Intent learn = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, learn.getAction());
        assertEquals("https://track.fiverr.com/visit/?bta=YOUR_AFFILIATE_ID&nci=9344", learn.getDataString());
    }

    @Test
    public void ratePromptShowsOnceInstallDaysAndLaunchesAreMet() throws Exception {
        // A first launch with a new install date must show no prompt.
        assertNull(ShadowDialog.getLatestDialog());

        SharedPreferences rate = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
        // The stored install date is moved 25 hours back so the install-days condition is met.
        // setUp then rebuilds the activity so the prompt reads the new date.
        rate.edit().putLong("android_rate_install_date", System.currentTimeMillis() - 25 * 3600_000L).commit();
        setUp();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
