/*
 * Finishes the converter activity given at construction when its toolbar navigation arrow is
 * clicked, which closes that screen.
 */
package common;

import android.view.View;

import telnerio.com.fiverrchargecalculator.CurrencyActivity;

/**
 * The converter toolbar's back arrow.
 */
public class CurrencyNavigationListener implements View.OnClickListener {
    private final CurrencyActivity activity;

    public CurrencyNavigationListener(CurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
