/*
 * Routes navigation drawer taps on the main screen. The currency and About items start their
 * activities, and the learn item opens a fixed link through MainActivity.openUrl. After that, the
 * drawer on the start side is closed.
 */
package common;

import android.content.Intent;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.material.navigation.NavigationView;

import telnerio.com.fiverrchargecalculator.AboutActivity;
import telnerio.com.fiverrchargecalculator.CurrencyActivity;
import telnerio.com.fiverrchargecalculator.MainActivity;
import telnerio.com.fiverrchargecalculator.R;

/**
 * The drawer's menu: each item opens its screen or link, then the drawer closes.
 */
public class DrawerItemListener implements NavigationView.OnNavigationItemSelectedListener {
    private final MainActivity activity;

    public DrawerItemListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.currency) {
            activity.startActivity(new Intent(activity, CurrencyActivity.class));
        } else if (id == R.id.about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
        } else if (id == R.id.learn) {
            MainActivity.openUrl(activity, "https://track.fiverr.com/visit/?bta=YOUR_AFFILIATE_ID&nci=9344");
        }
        // This runs for every item, matched or not, so the drawer closes after any tap. Returning
        // true tells NavigationView to mark the item as selected.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }
}
