/*
 * Tests the currency converter against an HttpServer started once per class from a JSON file of
 * rates; the activity finds it through the rates.url system property. open() builds the activity
 * and drains the main looper, so the fetch result is applied before any assertion. The cases cover
 * a first fetch against a later visit, error and incomplete responses, no network, the conversion,
 * and the toolbar and learn card.
 */
package telnerio.com.fiverrchargecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.Spinner;

import androidx.appcompat.widget.Toolbar;

import com.sun.net.httpserver.HttpServer;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import rates.RatesServer;

/** Runs the converter against the rates server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
public class CurrencyActivityTest {
    private static HttpServer server;
    private static String url;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from the bound address to
        // build the base URL.
        server = RatesServer.start(0, Path.of("stubs/server/rates/rates.json"));
        url = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterClass
    public static void stopServer() {
        server.stop(0);
    }

    @Before
    public void newProcess() {
        // usdRate is static and survives between activities, so each test resets it first. Within
        // one test, a second open() sees what the first left there.
        CurrencyActivity.usdRate = "";
        System.setProperty("rates.url", url + "/latest");
        // The fetch runs at once instead of on a pool thread; its result still comes through the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private CurrencyActivity open() {
        CurrencyActivity activity = Robolectric.buildActivity(CurrencyActivity.class).setup().get();
        // Draining the main looper delivers the task's result, and any toast, before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void firstVisitFetchesAndLaterVisitsShowTheSavedRates() {
        CurrencyActivity activity = open();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && !progress.isShowing());
        assertEquals("EUR 0.92", activity.eurView.getText().toString());
        assertEquals("BDT 109.7", activity.bdtView.getText().toString());
        assertNull(ShadowToast.getLatestToast());

        // Pointing the second visit at an unreachable path means no fetch can succeed. The rates
        // shown, with no toast, must come from what the first visit kept.
        System.setProperty("rates.url", url + "/unreachable");
        activity = open();
        assertEquals("JPY 151.6", activity.jpyView.getText().toString());
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void errorStatusOrUnreadableBodyIsAServerError() throws Exception {
        System.setProperty("rates.url", url + "/missing");
        CurrencyActivity activity = open();
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
        assertEquals("", activity.eurView.getText().toString());
        // A failed fetch leaves the static rate null, not the value the test set before it.
        assertNull(CurrencyActivity.usdRate);

        Path partial = Files.createTempFile("rates", ".json");
        // This body parses as JSON but holds only USD and EUR, and it must still count as a server
        // error.
        Files.writeString(partial, "{\"USD\":1,\"EUR\":0.92}");
        HttpServer broken = RatesServer.start(0, partial);
        System.setProperty("rates.url", "http://localhost:" + broken.getAddress().getPort() + "/latest");
        ShadowToast.reset();
        open();
        broken.stop(0);
        assertEquals("Server Error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineOpensInternetSetup() {
        Context context = RuntimeEnvironment.getApplication();
        // Clearing the active network makes the activity treat the device as offline before any
        // progress dialog is built.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        CurrencyActivity activity = open();
        assertEquals(InternetSetupActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void convertsTheAmountIntoTheSelectedCurrency() {
        CurrencyActivity activity = open();
        activity.amountInput.setText("10");
        activity.calculateButton.performClick();
        assertEquals("9.2 EUR", activity.resultView.getText().toString());

        ((Spinner) activity.findViewById(R.id.spinnerFirst)).setSelection(9);
        // Idling the looper lets the spinner deliver its new selection to the selection listener
        // before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        activity.calculateButton.performClick();
        // Position 9 is expected to be PKR, where 10 USD becomes 2785.0.
        assertEquals("2785.0 PKR", activity.resultView.getText().toString());

        activity.resetButton.performClick();
        assertEquals("", activity.resultView.getText().toString());
        assertEquals("", activity.amountInput.getText().toString());
        activity.calculateButton.performClick();
        // With the amount cleared, calculate must refuse and mark the input instead of producing a
        // result.
        assertEquals("Please Enter USD", activity.amountInput.getError().toString());
    }

    @Test
    public void learnCardBackArrowAndMenu() {
        CurrencyActivity activity = open();
        activity.learnCard.performClick();
        Intent learn = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://track.fiverr.com/visit/?bta=YOUR_AFFILIATE_ID&nci=9344", learn.getDataString());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.about, 0);
        assertEquals(AboutActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        toolbar.getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
