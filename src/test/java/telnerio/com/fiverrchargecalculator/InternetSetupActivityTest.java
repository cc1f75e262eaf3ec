/*
 * Checks the screen shown when the device is offline. One button opens the system
 * internet-connectivity panel. The other re-checks the network: while offline it stays put with a
 * toast, and once a network is back it moves on to MainActivity.
 */
package telnerio.com.fiverrchargecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InternetSetupActivityTest {
    private final InternetSetupActivity activity = Robolectric.buildActivity(InternetSetupActivity.class).setup().get();

    @Test
    public void checkWifiOpensTheConnectivityPanel() {
        activity.findViewById(R.id.checkWifi).performClick();
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void checkNowGoesOnOnlyWhenOnline() {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network Robolectric starts with is saved so it can be restored after the
        // offline check.
        NetworkInfo online = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        activity.findViewById(R.id.checkNow).performClick();
        assertEquals("Please turn on your internet connection. Then check again.", ShadowToast.getTextOfLatestToast());
        // While offline no activity may start and this screen must stay open, so the user can
        // retry.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        shadowOf(manager).setActiveNetworkInfo(online);
        activity.findViewById(R.id.checkNow).performClick();
        assertEquals("Internet connection successful.", ShadowToast.getTextOfLatestToast());
        // When online, the check starts MainActivity and finishes this screen so it is not left
        // behind.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
