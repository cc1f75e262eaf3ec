/*
 * Adds nothing to CurrencyMenuListener; it only narrows the constructor to take a MainActivity.
 */
package common;

import telnerio.com.fiverrchargecalculator.MainActivity;

/**
 * The main toolbar's menu, the same as the converter's: About opens AboutActivity.
 */
public class MainMenuListener extends CurrencyMenuListener {
    public MainMenuListener(MainActivity activity) {
        super(activity);
    }
}
