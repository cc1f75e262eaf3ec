package telnerio.com.fiverrchargecalculator;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import base.BaseActivity;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class SplashScreenActivity extends BaseActivity {

    private final Handler handler = new Handler();
    private ObjectAnimator objectAnimator;

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        // Portrait is locked here as well as on the main screen.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Hide the status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        ImageView imageView = findViewById(R.id.splash_image);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX",0.8f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY",0.8f);
        // The image shrinks to 0.8 scale over 1000 ms and grows back, repeating until onDestroy
        // cancels it.
        objectAnimator = ObjectAnimator.ofPropertyValuesHolder(imageView,scaleX,scaleY);
        objectAnimator.setDuration(1000);
        objectAnimator.setRepeatMode(ValueAnimator.REVERSE);
        objectAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        objectAnimator.start();


        // This is the same MobileAds call the main screen makes, but here the callback ignores
        // the result.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        // After 5000 ms the main screen opens, and finish() keeps Back from returning to the
        // splash. Leaving the splash first removes this in onDestroy.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent mainActivityIntent = new Intent(SplashScreenActivity.this,MainActivity.class);
                startActivity(mainActivityIntent);   //move to next screen
                finish();
            }
        },5000);  //load the next screen in 5000ms
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        objectAnimator.cancel();
        super.onDestroy();
    }

}
