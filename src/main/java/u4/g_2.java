package u4;

import common.CurrencyMenuListener;

import telnerio.com.fiverrchargecalculator.MainActivity;

/**
 * The main toolbar's menu, the same as the converter's: About opens AboutActivity.
 */
public class g_2 extends CurrencyMenuListener {
    public g_2(MainActivity activity) {
        super(activity);
    }
}
