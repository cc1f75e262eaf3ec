/*
 * Reports whether a network is active by asking the ConnectivityManager obtained from the static
 * context. isConnected throws NullPointerException while context is null.
 */
package common;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Tells whether the device has an active network. Callers set context before asking instance.
 */
public class InternetChecker {
    public static Context context;
    public static final InternetChecker instance = new InternetChecker();

    public boolean isConnected() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager.getActiveNetwork() != null;
    }
}
