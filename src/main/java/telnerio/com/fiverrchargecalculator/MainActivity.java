/*
 * Main calculator screen. The Calculate button parses a whole-number amount and fills three result
 * views: the buyer total (from ServiceFee.addTo), the seller share (80% of the amount) and the
 * remainder (the buyer total minus the seller share). Copy and Share both build the same summary
 * text from those views, and they refuse to run while the amount or any result is empty. Reset
 * empties all four fields, so Copy and Share stay blocked until the next calculation. The toolbar
 * menu and the drawer pass their clicks to listener objects that get this activity. Back closes an
 * open drawer first; otherwise it opens a non-cancelable exit dialog.
 */
package telnerio.com.fiverrchargecalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.denzcoskun.imageslider.ImageSlider;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.textfield.TextInputEditText;

import base.BaseActivity;

import common.DrawerItemListener;
import common.MainMenuListener;
import common.ServiceFee;

import hotchemi.android.rate.AppRate;

import java.util.ArrayList;

/**
 * This MainActivity is main screen of app.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The three result views. Empty text in any of them means "not calculated yet", which the copy
     * and share branches check before building their summary.
     */
    public TextView buyerPay, sellerReceived, fiverrReceived;

    public Button calculateButton, resetButton, copyButton, shareButton;

    public TextInputEditText amountInput;

    /**
     * Assigned by showExitDialog just before the dialog is shown. The No button's listener reads
     * it later, when the field already holds the dialog that was shown.
     */
    public AlertDialog exitDialog;
    public DrawerLayout drawerLayout;
    public Toolbar toolbar;
    public NavigationView navigationView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main); //Inflating the view

        //Drawer Layout
        drawerLayout=findViewById(R.id.drawer_layout);
        navigationView=findViewById(R.id.navigation_view);
        //Obtaining references with help of Id's
        amountInput = findViewById(R.id.TextInputEditText);
        calculateButton = findViewById(R.id.calculate);
        resetButton = findViewById(R.id.reset);
        copyButton = findViewById(R.id.copy);
        shareButton =findViewById(R.id.shareBT);

        buyerPay = findViewById(R.id.buyer_pay);
        sellerReceived = findViewById(R.id.seller_received);
        fiverrReceived = findViewById(R.id.fiverr_received);



        //Setting event listener to button object
        calculateButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        copyButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

        //Locking the orientation of the app in portrait mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        //Setting up toolbar for the main page of app
        toolbar = findViewById(R.id.topAppBar);
        toolbar.setOnMenuItemClickListener(new MainMenuListener(this));

        //Setting up navigation drawer
        navigationView.bringToFront();
        // The toggle links the toolbar's navigation icon to the drawer. syncState must run after
        // it is registered so the icon matches the drawer's current open or closed state.
        ActionBarDrawerToggle t = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.nav_open, R.string.nav_close);
        // Register the toggle as a drawer listener
        drawerLayout.addDrawerListener(t);
        // Sync the toggle's indicator with the drawer state
        t.syncState();

        navigationView.setNavigationItemSelectedListener(new DrawerItemListener(this));


        // Rating prompt conditions: at least 1 day since install, at least 2 launches and a 2-day
        // remind interval. Any exception is printed and swallowed, so the ad setup below still
        // runs.
        try {
            AppRate.with(this).setInstallDays(1).setLaunchTimes(2).setRemindInterval(2).setShowLaterButton(true).monitor();
            AppRate.showRateDialogIfMeetsConditions(this);
        }catch (Exception e){
            e.printStackTrace();
        }

        // The banner request is built inside this callback, so no ad is loaded until MobileAds
        // reports back.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                AdView mAdView = findViewById(R.id.adView);
                mAdView.loadAd(new AdRequest.Builder().build());
            }
        });


    }

    /**
     * Each button id has its own if block. Since a view has only one id, at most one block runs
     * per click, and a click from any other view does nothing.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.calculate) {
            if (amountInput.getText().toString().equals("")) {
                amountInput.setError("Please Enter Amount.");
                amountInput.requestFocus();
            } else {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Hides the soft keyboard so the results below the input are visible.
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);

                // Integer.parseInt accepts only an optional sign and digits within int range; any
                // other text, such as a fraction, is shown as an error on the field.
                int newPrice;
                try {
                    newPrice = Integer.parseInt(amountInput.getText().toString());
                } catch (NumberFormatException e) {
                    amountInput.setError("Please Enter Valid Amount.");
                    amountInput.requestFocus();
                    return;
                }
                // Math.round gives a long, and the cast to double comes before the division by
                // 100, so the fraction is kept. For example, if addTo returned 12.345, then 1234.5
                // rounds to 1235, which becomes 12.35.
                double total = (double) (Math.round(ServiceFee.addTo(newPrice) * 100.0)) / 100; //USD

                buyerPay.setText(total + " USD");

                // The 20% is taken with a float literal, so the result carries float error. For 7,
                // the seller share is about 5.59999998, then ×100 ≈ 559.999998, which rounds to
                // 560 and shows as 5.6.
                double seller = (newPrice - (0.20f * (newPrice)));   //USD
                double newSellerPrice = (double) (Math.round(seller * 100)) / 100;

                sellerReceived.setText(newSellerPrice + " USD");

                // Uses the unrounded buyer total and seller share. Each of the three displayed
                // values is rounded separately from the other two.
                double receivedByFiverr = ServiceFee.addTo(newPrice) - seller;
                double FiverrPrice = (double) (Math.round(receivedByFiverr * 100)) / 100;

                fiverrReceived.setText(FiverrPrice + " USD");
            }
        }

        // After this, Copy and Share ask for a new calculation, because the result views are empty
        // again.
        if (view.getId() == R.id.reset) {
            buyerPay.setText("");
            sellerReceived.setText("");
            fiverrReceived.setText("");
            amountInput.setText("");
        }

        // The amount check comes first, so an empty amount field shows "Please Enter Amount." even
        // when the result views still hold text.
        if (view.getId() == R.id.copy) {
            if (amountInput.getText().toString().equals("")) {
                amountInput.setError("Please Enter Amount.");
                amountInput.requestFocus();
            } else if (buyerPay.getText().toString().equals("") || sellerReceived.getText().toString().equals("") || fiverrReceived.getText().toString().equals("")) {
                amountInput.setError("Please Calculate Before Copy to Clipboard.");
                amountInput.requestFocus();
            } else {
                String res = amountInput.getText().toString();
                amountInput.clearFocus();
                amountInput.setError(null);
                // "Total Amount" is the raw text in the input field, not the parsed integer. It is
                // read after the result checks pass.
                String toCopy = "Fiverr Charge Calculator" + "\n" +
                        "=================================" + "\n" +
                        "Total Amount = " + res + "\n" +
                        "Buyer Will Pay = " + buyerPay.getText().toString() + "\n" +
                        "Seller Will Receive = " + sellerReceived.getText().toString() + "\n" +
                        "Fiverr Will Receive = " + fiverrReceived.getText().toString() + "\n" +
                        "==================================" + "\n" +
                        "Download Fiverr Charge Calculator Using this link - " + "\n" +
                        "http://play.google.com/store/apps/details?id=" + getPackageName();

                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // The clip label is empty; only the text matters when pasting.
                ClipData clipData = ClipData.newPlainText("", toCopy);
                clipboardManager.setPrimaryClip(clipData);
                Toast.makeText(this, "Copied to clipboard", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs the same checks as Copy and builds the same summary text, but sends it through a
        // chooser instead of the clipboard.
        if (view.getId() == R.id.shareBT) {
            if (amountInput.getText().toString().equals("")) {
                amountInput.setError("Please Enter Amount.");
                amountInput.requestFocus();
            } else if (buyerPay.getText().toString().equals("") || sellerReceived.getText().toString().equals("") || fiverrReceived.getText().toString().equals("")) {
                amountInput.setError("Please Calculate Before Share.");
                amountInput.requestFocus();
            } else {
                String res = amountInput.getText().toString();
                amountInput.clearFocus();
                amountInput.setError(null);
                String toShare = "Fiverr Charge Calculator" + "\n" +
                        "=================================" + "\n" +
                        "Total Amount = " + res + "\n" +
                        "Buyer Will Pay = " + buyerPay.getText().toString() + "\n" +
                        "Seller Will Receive = " + sellerReceived.getText().toString() + "\n" +
                        "Fiverr Will Receive = " + fiverrReceived.getText().toString() + "\n" +
                        "==================================" + "\n" +
                        "Download Fiverr Charge Calculator Using this link - " + "\n" +
                        "http://play.google.com/store/apps/details?id=" + getPackageName();

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The subject line is the package name followed by a newline.
                String mShareSub = getPackageName() + "\n";
                intent.putExtra(Intent.EXTRA_SUBJECT, mShareSub);
                intent.putExtra(Intent.EXTRA_TEXT, toShare);
                startActivity(Intent.createChooser(intent, "Share Using-"));
            }
        }
    }


    /**
     * If the drawer is open, Back only closes it. If the drawer is closed, the exit dialog opens
     * instead of leaving the activity.
     */
    @Override
    public void onBackPressed() {  //Method will be invoked when back button is pressed
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) { // close the drawer but don't close the main activity
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {  //ask the user whether to close the app
            showExitDialog();

        } else {
            super.onBackPressed();
        }
    }

    /**
     * This method is used to show user a Animated Alert box,
     * where user is asked to close or not to close the app
     **/
    public final void showExitDialog() {
        // Builds a new dialog on each call from the exit_alert layout, with a Yes button, a No
        // button and an image slider.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = getLayoutInflater().inflate(R.layout.exit_alert, null);

        Button alertYes, alertNo;

        alertYes = view.findViewById(R.id.alertYes);
        alertNo = view.findViewById(R.id.alertNo);

        ImageSlider imageSlider = view.findViewById(R.id.image_slider);

        ArrayList<SlideModel> slideModels = new ArrayList<>();
        // Eight drawable slides, each created with 0 as the second argument.
        slideModels.add(new SlideModel(R.drawable.fiverr_pro, 0));
        slideModels.add(new SlideModel(R.drawable.seo, 0));
        slideModels.add(new SlideModel(R.drawable.digital_marketing, 0));
        slideModels.add(new SlideModel(R.drawable.logo, 0));
        slideModels.add(new SlideModel(R.drawable.fashion, 0));
        slideModels.add(new SlideModel(R.drawable.video_editing, 0));
        slideModels.add(new SlideModel(R.drawable.fiverr_learn, 0));
        slideModels.add(new SlideModel(R.drawable.andco, 0));

        imageSlider.setImageList(slideModels, 1);
        // Starts the slides moving automatically, with 3000 ms as the sliding delay.
        imageSlider.startSliding(3000);

        imageSlider.setItemClickListener(new ItemClickListener() {});

        alertNo.setOnClickListener(new View.OnClickListener() { //closes alert and continue using the app
            @Override
            public void onClick(View v) {
                // Closes the dialog and leaves the activity running.
                exitDialog.dismiss();
            }
        });

        alertYes.setOnClickListener(new View.OnClickListener() {   //close the app
            @Override
            public void onClick(View v) {
                // finish() ends this activity, and System.exit(0) then ends the whole process.
                MainActivity.this.finish();
                System.exit(0);
            }
        });

        builder.setView(view);
        // The dialog cannot be canceled, so Back and taps outside it do not close it. It closes
        // only through its Yes and No buttons.
        builder.setCancelable(false);

        exitDialog = builder.create();
        exitDialog.show();

    }

    /**
     * Opens the given URL with an ACTION_VIEW intent, started from the given activity. Uri.parse
     * does not check the string, so whichever app handles the view intent gets it unchanged.
     */
    public static void openUrl(MainActivity mainActivity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        mainActivity.startActivity(intent);
    }
}
