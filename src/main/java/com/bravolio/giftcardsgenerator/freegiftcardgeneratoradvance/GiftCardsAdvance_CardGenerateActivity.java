/*
 * Shows the selected card's image and title, then moves a number progress bar forward on a Timer
 * while status text changes at set steps. When the bar reaches its maximum, the bar's listener
 * cancels the timer, opens the completion screen with the card type, coin and dollar extras passed
 * on unchanged, and finishes this screen. onCreate also loads a banner ad and an interstitial that
 * is shown as soon as it loads. The timer is created in onCreate, and both onDestroy and the
 * listener cancel it.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.daimajia.numberprogressbar.OnProgressBarListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

import java.util.Timer;
import java.util.TimerTask;

public class GiftCardsAdvance_CardGenerateActivity extends AppCompatActivity implements OnProgressBarListener,
        View.OnClickListener {

    ImageView cardImage;
    TextView pointView, cardTitle, titleView, codeView, dollarView, coinView;
    /**
     * Assigned in startProgressTimer and cancelled both on completion and in onDestroy; calling
     * Timer.cancel a second time has no further effect.
     */
    private Timer timer;
    private NumberProgressBar progressBar;
    private AdView adView;
    InterstitialAd interstitialAd;

    /**
     * Read by onProgressChange: entry 0 at step 10, then one entry every 20 steps up to entry 5 at
     * step 100.
     */
    String[] statusMessages = new String[]{"Connection to server.. ", "Obtaining to server..",
            "Generating please wait..", "Getting code..", "Validation code..", "Completed."};

    /**
     * Binds the views and fills them from the launching Intent; registers this activity as the
     * bar's listener, which lets onProgressChange drive the status text and the hand-off.
     */
    private void initViews() {
        pointView = findViewById(R.id.tv_point);
        titleView = findViewById(R.id.tv_title);
        titleView.setText(getString(R.string.app_name));
        codeView = findViewById(R.id.tv_code);
        coinView = findViewById(R.id.tv_coin);
        dollarView = findViewById(R.id.tv_dollar);
        cardTitle = findViewById(R.id.tv_card);
        Typeface typeface = Typeface.createFromAsset(getAssets(),
                "ErasDemi_0.ttf");
        coinView.setTypeface(typeface);
        dollarView.setTypeface(typeface);
        // Concatenating with an empty string turns a missing extra into the text "null" rather
        // than passing null to setText.
        coinView.setText("" + getIntent().getStringExtra(PrefKeys.KEY_COINS));
        dollarView.setText("" + getIntent().getStringExtra(PrefKeys.KEY_DOLLARS));

        cardImage = findViewById(R.id.iv_card);
        progressBar = findViewById(R.id.numberbar1);
        progressBar.setOnProgressBarListener(this);
        // Each branch reads KEY_CARD_TYPE again with default 0; values 1 to 14 choose the image
        // and title, while any other value, including a missing extra, leaves the layout's
        // defaults in place.
        if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 1) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_amazongiftcode);
            cardTitle.setText("Amazon Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 2) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_ebaygiftcode);
            cardTitle.setText("Ebay Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 3) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_gamestopgiftcode);
            cardTitle.setText("Game Stop Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 4) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_gametwistgiftcode);
            cardTitle.setText("Game Twist Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 5) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_googleplaygiftcode);
            cardTitle.setText("Google Play Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 6) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_itunesgiftcode);
            cardTitle.setText("Itune Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 7) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_netflixgiftcode);
            cardTitle.setText("Netflix Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 8) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_paypalgiftcode);
            cardTitle.setText("Pay Pal Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 9) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_playstationgiftcode);
            cardTitle.setText("Play Station Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 10) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_steamwalletgiftcode);
            cardTitle.setText("Steam Wallet Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 11) {
            cardImage.setImageResource(R.drawable.giftcardsadavnceic_spotifygiftcode);
            cardTitle.setText("Spotify Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 12) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_targetgiftcode);
            cardTitle.setText("Target Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 13) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_wallmartgiftcode);
            cardTitle.setText("Wallmart Gift Card");
        } else if (getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 14) {
            cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_xboxgiftcode);
            cardTitle.setText("Xbox Gift Card");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcardsadavnce_activity_card_generate);
        // initViews must run before the timer starts because the timer task increments
        // progressBar, which is bound only in initViews.
        initViews();
        startProgressTimer();
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is always assigned in onCreate, so it is non-null here; after completion this
        // cancel is a second, harmless call.
        timer.cancel();
    }

    @Override
    public void onProgressChange(int current, int max) {

        // The timer is cancelled before the next screen starts so no more increments arrive;
        // finish removes this screen from the back stack.
        if (current == max) {

            timer.cancel();

            Intent intent = new Intent(GiftCardsAdvance_CardGenerateActivity.this,
                    GiftCardsAdvance_CompleteGenerateCode.class);
            // Extras are passed on exactly as read: the card type defaults to 0, and coins or
            // dollars are null if they were absent.
            intent.putExtra(PrefKeys.KEY_CARD_TYPE, getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0));

            intent.putExtra(PrefKeys.KEY_COINS, getIntent().getStringExtra(PrefKeys.KEY_COINS));
            intent.putExtra(PrefKeys.KEY_DOLLARS, getIntent().getStringExtra(PrefKeys.KEY_DOLLARS));

            startActivity(intent);
            finish();
        }

        // Only exact step values change the text, so the previous message stays in between; for
        // example, steps 10 through 29 show entry 0. With a maximum of 100, step 100 sets the last
        // message after the completion branch above has already run.
        if (current == 10) {
            codeView.setText("" + statusMessages[0]);
        } else if (current == 30) {
            codeView.setText("" + statusMessages[1]);
        } else if (current == 50) {
            codeView.setText("" + statusMessages[2]);
        } else if (current == 70) {
            codeView.setText("" + statusMessages[3]);
        } else if (current == 90) {
            codeView.setText("" + statusMessages[4]);
        } else if (current == 100) {
            codeView.setText("" + statusMessages[5]);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume so that points changed on other screens appear here; "0" is
        // passed to getPref as the fallback value.
        pointView.setText("" + PrefsHelper.getPref(GiftCardsAdvance_CardGenerateActivity.this, PrefKeys.KEY_EARN_POINT, "0"));
    }

    /**
     * Creates a new interstitial on each call, loads it with a request that registers one test
     * device, and shows it from onAdLoaded, so it appears as soon as loading finishes.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));
        AdRequest adRequest1 = new AdRequest.Builder()
                .addTestDevice("210BB1C5AA938C04CF0A0E5410D44A80").build();
        interstitialAd.loadAd(adRequest1);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();

                // Any exception from show is swallowed, so a failure only leaves the ad unshown.
                try {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        });
    }

    /**
     * Timer runs its task on a background thread, so each tick posts to the UI thread before
     * touching the view. With a maximum of 100, the first step lands at 1.6 s and the hundredth at
     * 1.6 s plus 99 × 0.1 s, about 11.5 s.
     */
    public void startProgressTimer() {
        timer = new Timer();
        // after 1.6 s, advance the bar by one step every 100 ms on the UI thread
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressBar.incrementProgressBy(1);
                    }
                });
            }

        }, 1600, 100);
    }

    @Override
    public void onClick(View v) {

    }
}
