/*
 * Screen shown when no internet connection is found. One button opens the system connectivity
 * settings, picking the intent by Android version. The other button checks connectivity again
 * through InternetChecker. Once a connection is found, it starts MainActivity and finishes this
 * screen so the user does not come back to it.
 */
package telnerio.com.fiverrchargecalculator;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import base.BaseActivity;

import common.InternetChecker;

public class InternetSetupActivity extends BaseActivity {

    /**
     * Set on each Wi-Fi button press to the intent that matches the running Android version.
     */
    public Intent settingsIntent = null;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_setup);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Hides the status bar while this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Button checkWifiButton = findViewById(R.id.checkWifi);
        Button checkNowButton = findViewById(R.id.checkNow);

        checkWifiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The connectivity panel action exists only from API 29, so older versions fall
                // back to the Wi-Fi network picker.
                if (android.os.Build.VERSION.SDK_INT >=
                        Build.VERSION_CODES.Q) {
                    // Android 10 (API 29) and above
                    settingsIntent =
                            new Intent(Settings.Panel
                                    .ACTION_INTERNET_CONNECTIVITY);
                } else {
                    // Android 9 (API 28) and below
                    settingsIntent =
                            new Intent(WifiManager.ACTION_PICK_WIFI_NETWORK);
                }
                startActivity(settingsIntent);

            }
        });

        checkNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The static context is assigned before every isConnected call, as in
                // CurrencyActivity.
                InternetChecker.context = getApplicationContext();

                if (InternetChecker.instance.isConnected()) {
                    Log.d("TAG", "checkInternet: Internet Connected");

                    Toast.makeText(getApplicationContext(), "Internet connection successful.", Toast.LENGTH_SHORT).show();
                    Intent i = new Intent(InternetSetupActivity.this, MainActivity.class);
                    startActivity(i);
                    // finish removes this screen from the back stack, so pressing Back in
                    // MainActivity does not return here.
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), "Please turn on your internet connection. Then check again.", Toast.LENGTH_LONG).show();
                }
            }
        });


    }
}
