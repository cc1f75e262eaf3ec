package common;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import telnerio.com.fiverrchargecalculator.AboutActivity;
import telnerio.com.fiverrchargecalculator.CurrencyActivity;
import telnerio.com.fiverrchargecalculator.R;

/**
 * The converter toolbar's menu: About opens AboutActivity.
 */
public class CurrencyMenuListener implements Toolbar.OnMenuItemClickListener {
    private final CurrencyActivity activity;

    public CurrencyMenuListener(CurrencyActivity activity) {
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
