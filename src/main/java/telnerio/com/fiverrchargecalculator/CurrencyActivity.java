/*
 * Converts a typed USD amount into one of twelve currencies, using rates fetched from a web API
 * and kept in private shared preferences under the name _STRING. If the static usdRate holds no
 * value, onCreate starts FetchRatesTask. That task checks connectivity, downloads the JSON, stores
 * each rate through saveRate and then calls displayRates on the UI thread. If usdRate already
 * holds a value, onCreate calls displayRates at once. displayRates loads the rate strings into
 * fields and shows them, and onClick combines those fields with selectedCurrency to compute the
 * converted amount. The toolbar and spinner are handled by listener classes that receive this
 * activity.
 */
package telnerio.com.fiverrchargecalculator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import base.BaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;

import common.Calculator;
import common.CurrencyMenuListener;
import common.CurrencyNavigationListener;
import common.CurrencySelectedListener;
import common.InternetChecker;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class CurrencyActivity extends BaseActivity implements View.OnClickListener {
   /**
    * Static, so it outlives this activity within the process. An empty string means no fetch has
    * run yet and null means the last fetch failed. Any other value lets onCreate skip the download
    * and show the stored rates.
    */
   public static String usdRate = "";
   public TextInputEditText amountInput;
   public Button calculateButton, resetButton;
   public TextView resultView, jpyView, chfView, cnyView, sekView, nzdView, bdtView,
           pkrView, audView, gbpView, eurView, cadView, inrView;

   public MaterialCardView learnCard;

   /**
    * Currency code compared in onClick. This class never assigns it, so if it is still null when
    * Calculate is pressed, the equals call throws and the catch block shows the exception message.
    */
   public String selectedCurrency;

   /**
    * Rate strings loaded by displayRates. Each is null when its key is missing from preferences,
    * and parsing a null rate in onClick throws NullPointerException, which the same catch block
    * displays.
    */
   public String bdtRate, pkrRate ,audRate, gbpRate, eurRate, cadRate, inrRate, jpyRate, chfRate, cnyRate, sekRate, nzdRate;


   @SuppressLint("SetTextI18n")
   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.activity_currency);
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

      Toolbar toolbar = findViewById(R.id.toolbar);
      toolbar.setNavigationOnClickListener(new CurrencyNavigationListener(this));
      toolbar.setOnMenuItemClickListener(new CurrencyMenuListener(this));

      jpyView = findViewById(R.id.jyptv);
      chfView = findViewById(R.id.chftv);
      cnyView = findViewById(R.id.cnytv);
      sekView = findViewById(R.id.sektv);
      nzdView = findViewById(R.id.nzdtv);


      bdtView = findViewById(R.id.bdttv);
      pkrView = findViewById(R.id.pkrtv);
      audView = findViewById(R.id.audtv);
      gbpView = findViewById(R.id.gbptv);
      eurView = findViewById(R.id.eurtv);
      cadView = findViewById(R.id.cadtv);
      inrView = findViewById(R.id.inrtv);



      resultView = findViewById(R.id.resulttv);
      amountInput = findViewById(R.id.TextInputEditText);
      learnCard = findViewById(R.id.fiverr_learn_button);


      calculateButton = findViewById(R.id.calculate);
      resetButton = findViewById(R.id.reset);


      calculateButton.setOnClickListener(this);
      resetButton.setOnClickListener(this);
      learnCard.setOnClickListener(this);



      Spinner changeBaseSpinner = findViewById(R.id.spinnerFirst);
      ArrayAdapter<CharSequence> arrayAdapter =
              ArrayAdapter.createFromResource(this, R.array.currency_country, android.R.layout.simple_spinner_item);
      arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      // Spinner entries come from the currency_country array resource; CurrencySelectedListener
      // receives this activity to handle selections.
      changeBaseSpinner.setAdapter(arrayAdapter);
      changeBaseSpinner.setOnItemSelectedListener(new CurrencySelectedListener(this));


      // Initialize rates
      if (usdRate == null || usdRate.equals("")) {
         // Only the first opening in a process, or one after a failed fetch, downloads rates; the
         // task's onPostExecute then calls displayRates itself.
         new FetchRatesTask().execute();
      } else {
         // Rates already in preferences are shown without a network call.
         displayRates();
      }



      // The banner ad is requested only in the completion callback, after the Mobile Ads SDK has
      // finished initializing.
      MobileAds.initialize(this, new OnInitializationCompleteListener() {
         @Override
         public void onInitializationComplete(InitializationStatus state) {
            AdView mAdView = findViewById(R.id.adView);
            mAdView.loadAd(new AdRequest.Builder().build());
         }
      });
   }

   @Override
   public void onClick(View v) {
      // Calculate branch: an empty field shows an error on the input and computes nothing;
      // otherwise the chain below picks the rate for selectedCurrency.
      if (v.getId() == R.id.calculate) {
         try {
            if (amountInput.getText().toString().equals("")) {
               amountInput.setError("Please Enter USD");
               amountInput.requestFocus();
            } else {
               resultView.setTextSize(20);
               // Each branch parses the trimmed amount and that currency's stored rate as doubles,
               // passes them with 100.0 to Calculator.roundedProduct, divides the result by 100.0
               // and appends the code. If selectedCurrency matches no branch, the previous result
               // text stays. A non-numeric amount throws NumberFormatException, which the catch
               // below turns into the displayed message.
               if (selectedCurrency.equals("EUR")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(eurRate), 100.0)) / 100.0;

                  resultView.setText(a + " EUR");

               } else if (selectedCurrency.equals("JPY")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(jpyRate), 100.0)) / 100.0;

                  resultView.setText(a + " JPY");

               } else if (selectedCurrency.equals("GBP")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(gbpRate), 100.0)) / 100.0;

                  resultView.setText(a + " GBP");

               } else if (selectedCurrency.equals("AUD")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(audRate), 100.0)) / 100.0;

                  resultView.setText(a + " AUD");

               } else if (selectedCurrency.equals("CAD")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(cadRate), 100.0)) / 100.0;

                  resultView.setText(a + " CAD");
               } else if (selectedCurrency.equals("CHF")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(chfRate), 100.0)) / 100.0;

                  resultView.setText(a + " CHF");

               } else if (selectedCurrency.equals("CNY")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(cnyRate), 100.0)) / 100.0;

                  resultView.setText(a + " CNY");


               }


               else if (selectedCurrency.equals("SEK")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(sekRate), 100.0)) / 100.0;

                  resultView.setText(a + " SEK");
               }


               else if (selectedCurrency.equals("NZD")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(nzdRate), 100.0)) / 100.0;

                  resultView.setText(a + " NZD");
               } else if (selectedCurrency.equals("PKR")) {

                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(pkrRate), 100.0)) / 100.0;

                  resultView.setText(a + " PKR");
               }
               else if (selectedCurrency.equals("INR")) {
                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(inrRate), 100.0)) / 100.0;

                  resultView.setText(a + " INR");
               }

               else if (selectedCurrency.equals("BDT")) {
                  double a = (Calculator.roundedProduct
                          (Double.parseDouble(amountInput.getText().toString().trim()),
                                  Double.parseDouble(bdtRate), 100.0)) / 100.0;

                  resultView.setText(a + " BDT");
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
            // The size drops to fit the exception message. The next calculation sets it back to 20,
            // the layout's size.
            resultView.setTextSize(12);
            resultView.setText(e.getMessage());
         }
      }

      // The view IDs differ, so only one of these separate checks matches a click; reset clears
      // both texts and drops focus from the input.
      if (v.getId() == R.id.reset) {
         amountInput.setText("");
         resultView.setText("");
         amountInput.clearFocus();
      }

      if (v.getId() == R.id.fiverr_learn_button) {
         // Opens a fixed web link in whichever app handles ACTION_VIEW for it.
         Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://track.fiverr.com/visit/?bta=YOUR_AFFILIATE_ID&nci=9344"));
         startActivity(browserIntent);
      }

   }


   @SuppressLint("SetTextI18n")
   public final void displayRates() {
      // Reads the same preferences file that saveRate writes; the USD entry stored there is not
      // read here.
      SharedPreferences sharedPreferences = getSharedPreferences("_STRING",Activity.MODE_PRIVATE);


      // getString returns null for a key that was never saved, and the concatenation below then
      // shows the text null beside the currency code.
      bdtRate = sharedPreferences.getString("BDT", null);

      pkrRate = sharedPreferences.getString("PKR", null);

      audRate = sharedPreferences.getString("AUD", null);

      gbpRate = sharedPreferences.getString("GBP", null);

      eurRate = sharedPreferences.getString("EUR", null);

            cadRate = sharedPreferences.getString("CAD", null);

      inrRate = sharedPreferences.getString("INR", null);
      jpyRate = sharedPreferences.getString("JPY", null);

      chfRate = sharedPreferences.getString("CHF", null);

      cnyRate = sharedPreferences.getString("CNY", null);

      sekRate = sharedPreferences.getString("SEK", null);

      nzdRate = sharedPreferences.getString("NZD", null);

         // Display fetched currency rates or use them for further calculations

      jpyView.setText("JPY " + jpyRate);
      chfView.setText("CHF " + chfRate);
      cnyView.setText("CNY " + cnyRate);
      sekView.setText("SEK " + sekRate);
      nzdView.setText("NZD " + nzdRate);
      bdtView.setText("BDT " + bdtRate);
      pkrView.setText("PKR " + pkrRate);
      audView.setText("AUD " + audRate);
      gbpView.setText("GBP " + gbpRate);
      eurView.setText("EUR " + eurRate);
      cadView.setText("CAD " + cadRate);
      inrView.setText("INR " + inrRate);


   }


   /**
    * apply updates the in-memory preferences at once and writes to disk in the background, so
    * displayRates, called later from onPostExecute, already sees the new values.
    */
   public static void saveRate(CurrencyActivity currencyActivity, String currency, String rate) {
      currencyActivity.getSharedPreferences("_STRING",
                      Activity.MODE_PRIVATE)
              .edit()
              .putString(currency, rate)
              .apply();

   }

   /**
    * AsyncTask runs onPreExecute and onPostExecute on the UI thread and doInBackground on a worker
    * thread, in that order, and this inner task updates fields of the enclosing activity.
    */
   public class FetchRatesTask extends AsyncTask<Void, Void, Void> {

      /**
       * Stays null when onPreExecute returns early because the device is offline.
       */
      public ProgressDialog progressDialog;

      @Override
      public void onPreExecute() {
         super.onPreExecute();
         BaseActivity context = CurrencyActivity.this;
         final String TAG = "TAG";

         // The static context is assigned just before each isConnected call, both here and in
         // InternetSetupActivity.
         InternetChecker.context = context.getApplicationContext();

         // Offline, this opens InternetSetupActivity, finishes this activity and cancels the task,
         // so no dialog is shown and doInBackground never starts.
         if (InternetChecker.instance.isConnected()) {
            Log.d(TAG, "checkInternet: Internet Connected");
         } else {
            Log.d(TAG, "checkInternet: Internet not Connected");
            Intent i = new Intent(context, InternetSetupActivity.class);
            context.startActivity(i);
            context.finish();
            // A task cancelled here receives onCancelled instead of onPostExecute, so both
            // displayRates and the error toast are skipped.
            cancel(true);
            return;
         }

         progressDialog = new ProgressDialog(CurrencyActivity.this);
         progressDialog.setMessage("Fetching data...");
         // Not cancelable, so the user cannot dismiss it before onPostExecute does.
         progressDialog.setCancelable(false);
         progressDialog.show();
      }

      @Override
      public Void doInBackground(Void... voids) {
         try {
            OkHttpClient client = new OkHttpClient();

            Request.Builder aRequest = new Request.Builder();

            // The rates.url system property can replace the endpoint; otherwise the built-in
            // address is used.
            aRequest.url(System.getProperty("rates.url", "https://currencyscoop.p.rapidapi.com/latest"));

            aRequest.method("GET", null);

            aRequest.addHeader("x-rapidapi-key", "YOUR_RAPIDAPI_KEY");
            aRequest.addHeader("x-rapidapi-host", "currencyscoop.p.rapidapi.com");


            Request request = aRequest.build();

            // execute blocks until the response arrives, which Android allows here only because
            // this code runs off the main thread.
            Response resp = client.newCall(request).execute();

            // isSuccessful is true for HTTP status codes 200 to 299; any other status sets usdRate
            // to null and logs the reason phrase.
            if (resp.isSuccessful()) {
               // string reads the whole body into memory, and the body can be read only once.
               String res = resp.body().string();
               Log.d("TAG", "Data =" + res);

               // Parse JSON response and store the rates
               JSONObject jsonObject = new JSONObject(res);

               // Every rate sits under response.rates and is read as a string. usdRate is assigned
               // first. If a later key is missing, getString throws JSONException, the catch
               // resets usdRate to null, and the rates saved before the failure stay in
               // preferences.
               usdRate = jsonObject.getJSONObject("response").getJSONObject("rates").getString("USD");
               saveRate(CurrencyActivity.this, "USD", usdRate);

               String eur = jsonObject.getJSONObject("response").getJSONObject("rates").getString("EUR");
               saveRate(CurrencyActivity.this, "EUR", eur);

               String jpy = jsonObject.getJSONObject("response").getJSONObject("rates").getString("JPY");
               saveRate(CurrencyActivity.this, "JPY", jpy);

               String bdt = jsonObject.getJSONObject("response").getJSONObject("rates").getString("BDT");
               saveRate(CurrencyActivity.this, "BDT", bdt);

               String pkr = jsonObject.getJSONObject("response").getJSONObject("rates").getString("PKR");
               saveRate(CurrencyActivity.this, "PKR", pkr);

               String cad = jsonObject.getJSONObject("response").getJSONObject("rates").getString("CAD");
               saveRate(CurrencyActivity.this, "CAD", cad);

               String aud = jsonObject.getJSONObject("response").getJSONObject("rates").getString("AUD");
               saveRate(CurrencyActivity.this, "AUD", aud);

               String gbp = jsonObject.getJSONObject("response").getJSONObject("rates").getString("GBP");
               saveRate(CurrencyActivity.this, "GBP", gbp);

               String inr = jsonObject.getJSONObject("response").getJSONObject("rates").getString("INR");
               saveRate(CurrencyActivity.this, "INR", inr);

               String chf = jsonObject.getJSONObject("response").getJSONObject("rates").getString("CHF");
               saveRate(CurrencyActivity.this, "CHF", chf);

               String cny = jsonObject.getJSONObject("response").getJSONObject("rates").getString("CNY");
               saveRate(CurrencyActivity.this, "CNY", cny);

               String sek = jsonObject.getJSONObject("response").getJSONObject("rates").getString("SEK");
               saveRate(CurrencyActivity.this, "SEK", sek);

               String nzd = jsonObject.getJSONObject("response").getJSONObject("rates").getString("NZD");
               saveRate(CurrencyActivity.this, "NZD", nzd);

            } else {
               usdRate = null;
               Log.d("TAG", "doInBackground: " + resp.message());
            }

         } catch (Exception e) {
            e.printStackTrace();
            // Any failure, whether network or parsing, ends with usdRate set to null.
            // onPostExecute then shows the error toast, and the next onCreate fetches again.
            usdRate = null;
            Log.d("TAG", "doInBackground: Exception " + e.getMessage());
         }
         return null;
      }

      @Override
      public void onPostExecute(Void aVoid) {
         Log.d("TAG", "onPostExecute: Data Fatch Done");
         super.onPostExecute(aVoid);
         // Guards the dismiss in case no dialog was created.
         if (progressDialog != null) {
            progressDialog.dismiss();
         }
         // usdRate is the only success signal passed from doInBackground, since the task's result
         // type is Void.
         if (usdRate != null) {
            displayRates();
         } else {
            Toast.makeText(CurrencyActivity.this, "Server Error", Toast.LENGTH_SHORT).show();
         }
      }


   }


}
