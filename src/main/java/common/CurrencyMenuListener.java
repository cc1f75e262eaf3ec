/*
 * Handles toolbar menu clicks for whichever activity it is given. The About item starts
 * AboutActivity from that activity and reports the click as consumed. Every other item returns
 * false and is left unconsumed.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import telnerio.com.fiverrchargecalculator.AboutActivity;
import telnerio.com.fiverrchargecalculator.R;

/**
 * The converter toolbar's menu, and through MainMenuListener the main one's: About opens AboutActivity.
 */
public class CurrencyMenuListener implements Toolbar.OnMenuItemClickListener {
    private final Activity activity;

    public CurrencyMenuListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getItemId() == R.id.about) {
            activity.startActivity(new Intent(activity, AboutActivity.class));
            return true;
        }
        return false;
    }
}
