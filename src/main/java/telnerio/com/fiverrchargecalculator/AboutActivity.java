/*
 * Shows the about screen and wires three actions. The toolbar's navigation button is handled by
 * AboutNavigationListener, which receives this activity. The share button sends a plain-text
 * message with the app name and its store web address, built from the package name, through a
 * system chooser. The rate button opens the store app's page for this package and falls back to
 * the store's web page in a browser when no app handles the market link.
 */
package telnerio.com.fiverrchargecalculator;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import common.AboutNavigationListener;

import java.util.Objects;

public class AboutActivity extends BaseActivity {
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_about);


      Toolbar toolbar = findViewById(R.id.toolbar);
      toolbar.setNavigationOnClickListener(new AboutNavigationListener(this));

      Button shareButton = findViewById(R.id.shareButtonID);
      Button rateUsButton = findViewById(R.id.RateUsButtonID);

      shareButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Context context = getApplicationContext();
            // Throws NullPointerException if the context is null, before any intent is built.
            Objects.requireNonNull(context);
            Uri loc = Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName());
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            shareIntent.putExtra(Intent.EXTRA_TEXT, "Download " + getString(R.string.app_name) + " from this Url" + loc);

            // The chooser lets the user pick any app that accepts a text/plain ACTION_SEND instead
            // of using a fixed default.
            startActivity(Intent.createChooser(shareIntent, "Share using"));
         }
      });

      rateUsButton.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {

            Context context = getApplicationContext();
            Objects.requireNonNull(context);

            // The market scheme is handled only by an installed store app; the catch below covers
            // devices without one.
            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen out of the back stack once the user leaves it, and
            // MULTIPLE_TASK with NEW_DOCUMENT opens it in its own task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            // ActivityNotFoundException is thrown when no installed app can handle the market
            // link.
            try {
               startActivity(goToMarket);
            }catch (ActivityNotFoundException e){
               // No store app installed: open the store page in a browser instead
               startActivity(new Intent(Intent.ACTION_VIEW,
                       Uri.parse("http://play.google.com/store/apps/details?id=" +getApplicationContext().getPackageName())));
            }
         }
      });

   }
}
