// Stand-in for the ad service's start-up: no ad service is reached. It reports at once that it is ready.
package ads;

import android.content.Context;

import initialization.InitializationListener;
import initialization.InitializationState;

public class AdsInitializer {
    public static void initialize(Context context, InitializationListener listener) {
        listener.onInitialized(new InitializationState());
    }
}
