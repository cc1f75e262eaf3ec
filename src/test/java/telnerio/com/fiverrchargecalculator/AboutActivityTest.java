/*
 * Drives AboutActivity under Robolectric by clicking its share, rate and back controls, then
 * reading the intents the shadow recorded. Share must wrap its text in a titled chooser. Rate must
 * prefer the store app's market link when something resolves it, and otherwise fall back to the
 * web page.
 */
package telnerio.com.fiverrchargecalculator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import androidx.appcompat.widget.Toolbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
    /**
     * The expected share text is the fixed sentence with this link appended directly, with no
     * space between them.
     */
    private static final String WEB_PAGE = "http://play.google.com/store/apps/details?id=telnerio.com.fiverrchargecalculator";

    private final AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();

    @Test
    public void shareSendsTheStoreLinkThroughAChooser() {
        activity.findViewById(R.id.shareButtonID).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Download Gig Fee Calculator from this Url" + WEB_PAGE, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreAppOrElseTheWebPage() {
        // checkActivities(true) makes startActivity fail unless a resolver is registered. Which
        // intent got through therefore shows which branch the button took.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(WEB_PAGE));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        activity.findViewById(R.id.RateUsButtonID).performClick();
        assertEquals(WEB_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once the market intent also resolves, the same button must switch to it and add
        // FLAG_ACTIVITY_NO_HISTORY.
        Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=telnerio.com.fiverrchargecalculator"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(market, new ResolveInfo());
        activity.findViewById(R.id.RateUsButtonID).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(market.getData(), started.getData());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NO_HISTORY) != 0);
    }

    @Test
    public void backArrowFinishes() {
        ((Toolbar) activity.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertTrue(activity.isFinishing());
    }
}
