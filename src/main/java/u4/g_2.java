package u4;

import android.content.Intent;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import telnerio.com.fiverrchargecalculator.AboutActivity;
import telnerio.com.fiverrchargecalculator.MainActivity;
import telnerio.com.fiverrchargecalculator.R;

/**
 * The main toolbar's menu: About opens AboutActivity.
 */
public class g_2 implements Toolbar.OnMenuItemClickListener {
    private final MainActivity activity;

    public g_2(MainActivity activity) {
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
