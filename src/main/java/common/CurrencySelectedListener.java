/*
 * Copies the spinner's chosen item into the converter activity's public selectedCurrency field
 * each time the selection changes.
 */
package common;

import android.view.View;
import android.widget.AdapterView;

import telnerio.com.fiverrchargecalculator.CurrencyActivity;

/**
 * Keeps the converter's selectedCurrency in step with the spinner.
 */
public class CurrencySelectedListener implements AdapterView.OnItemSelectedListener {
    private final CurrencyActivity activity;

    public CurrencySelectedListener(CurrencyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The item's toString is stored, so the field holds whatever text the adapter item gives.
        // Clearing the selection runs the empty onNothingSelected and leaves the last value in
        // place.
        activity.selectedCurrency = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
