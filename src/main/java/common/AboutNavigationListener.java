/*
 * Closes the About screen when its toolbar navigation arrow is clicked, by finishing the activity
 * passed in at construction.
 */
package common;

import android.view.View;

import telnerio.com.fiverrchargecalculator.AboutActivity;

/**
 * The About toolbar's back arrow.
 */
public class AboutNavigationListener implements View.OnClickListener {
    private final AboutActivity activity;

    public AboutNavigationListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
