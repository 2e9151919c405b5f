/*
 * Runs a points wheel with a limited number of free spins, keeping every counter as a string in
 * PrefsHelper preferences and parsing it on each read. The play button picks a random slice and
 * spins the wheel to it. When the wheel reports the landed slice, the listener adds that slice's
 * number to KEY_EARN_POINT through addPoints and increments KEY_TRY_COUNT, and the screen shows 3
 * minus that count as the tries left. The spin that lands with the count already at 2 also sets
 * KEY_WHEEL_DISABLED, stores the time in KEY_LAST_TIME and starts the timer service. Closing the
 * points dialog then starts an ad chosen by the tries left.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.WheelItem;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_lukcywheel.GiftCardsAdvance_LuckyWheelView;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_service.GiftCardsAdvance_Timer_Service;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Random;

public class GiftCardsAdvance_LuckyWheelActivity extends AppCompatActivity {

    GiftCardsAdvance_LuckyWheelView luckyWheelView;

    TextView pointsText;

    InterstitialAd interstitialAd;
    private AdView adView;
    List<WheelItem> wheelItems = new ArrayList<>();
    /**
     * Scratch copy only: the stored KEY_TRY_COUNT is the real count and is re-read before each
     * increment.
     */
    int tryCount = 0;
    TextView tryCountText;
    TextView playButton;
    Calendar calendar;
    SimpleDateFormat timeFormat;
    String formattedTime;
    CountDownTimer countDownTimer;
    private final int delayMillis = 1000;
    private RewardedVideoAd rewardedVideoAd;


    boolean isActive = false;
    long timestamp = 0;
    String unusedText;

    /**
     * Any stored value equal to "true", ignoring case, disables and greys the button; a missing
     * key reads as "" and enables it. The enabled branch leaves the text colour as it is, and only
     * showCongratulationDialog sets it back to colorBg.
     */
    private void updatePlayButton() {
        if (PrefsHelper.getPref(this, PrefKeys.KEY_WHEEL_DISABLED, "").equalsIgnoreCase(    "true" )) {
            playButton.setEnabled( false );
            playButton.setTextColor( Color.GRAY );
        } else {
            playButton.setEnabled( true );
        }

    }

    private void initViews() {

        // initialize points
        pointsText = findViewById( R.id.tv_point );

        // With no stored count the default "0" gives "FREE TRIES :3", and each finished spin
        // lowers the shown number by one.
        tryCountText = findViewById( R.id.tv_count );

        // initialize counts
        tryCountText.setText( "FREE TRIES :" + (3 - Integer.parseInt( PrefsHelper.getPref( this, PrefKeys.KEY_TRY_COUNT, "0" ) )) );


        luckyWheelView = findViewById( R.id.luckyWheel );
        // Called once per finished spin with the landed slice. The listener is attached before
        // setupWheelItems fills wheelItems, so the list is only read when a spin ends.
        luckyWheelView.setLuckyRoundItemSelectedListener( new GiftCardsAdvance_LuckyWheelView.LuckyRoundItemSelectedListener() {

            @Override
            public void onRoundItemSelected(int index) {

                if (!isFinishing()) {

                    // The count read here is from before this spin's increment, so it reaches 2 on
                    // the third spin. Counts 0, 1 and 2 are spins one to three, and the third one
                    // locks the wheel here.
                    if (Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) ) >= 2 ) {

                        PrefsHelper.savePref(GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_WHEEL_DISABLED, "true" );

                        calendar = Calendar.getInstance();
                        // Only hour and minute are kept, for example "14:05", with no date.
                        timeFormat = new SimpleDateFormat( "HH:mm" );

                        formattedTime = timeFormat.format( calendar.getTime() );

                        PrefsHelper.savePref(GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_LAST_TIME, formattedTime );
                        // Started only on the spin that locks the wheel, with no extras on the
                        // intent.
                        startService( new Intent( GiftCardsAdvance_LuckyWheelActivity.this, GiftCardsAdvance_Timer_Service.class ) );

                    }

                    // The wheel's index is the 0-based slice under the cursor, the same index
                    // into this list.
                    if (wheelItems != null && index >= 0 && index < wheelItems.size() ) {


                        // Slice names are numeric strings set in setupWheelItems, so index 3
                        // parses "250" and adds 250 points. addPoints runs before the increment
                        // below, so the tries text it sets still shows the old count until the
                        // text is set again just after the save.
                        addPoints( Integer.parseInt( wheelItems.get( index ).name ) );


                        // Re-read from preferences rather than taken from the field, so the
                        // increment builds on the same value that addPoints and the dialog read.
                        tryCount = Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) );

                        tryCount++;

                        PrefsHelper.savePref(GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, tryCount + "" );

                        tryCountText.setText( "FREE TRIES :" + (3 - Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) )) );

                        Log.e( "Count :", tryCount + "" );
                    } else
                    {
                        addPoints( Integer.parseInt( wheelItems.get( index ).name ) );

                        tryCount = Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) );

                        tryCount++;

                        PrefsHelper.savePref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, tryCount + "" );

                        tryCountText.setText( "FREE TRIES :" + (3 - Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) )) );

                        Log.e( "Count :", tryCount + "" );


                    }
                }


            }
        } );

        // initialize play button


        playButton = findViewById( R.id.tv_play );
        playButton.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int index = pickRandomIndex();
                // The disabled preference is checked here too, so a click that reaches this
                // listener while the wheel is locked picks an index but starts no spin.
                if (!PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_WHEEL_DISABLED, "" ).equalsIgnoreCase( "true" )) {

                    luckyWheelView.spinTo( index );
                }

            }
        } );
    }


    /**
     * Shows a progress dialog, loads a StartApp rewarded video and shows it as soon as it arrives.
     * The progress dialog is hidden on both load success and failure. The completion callback is
     * empty, so watching the video to the end adds nothing.
     */
    private void loadStartAppAd() {

        PrefsHelper.showProgress(this, "Please wait..");

        // Creating the StartApp object
        StartAppAd startAppAd = new StartAppAd(this);

        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
            }
        });

        // Loading a Reward-Driven Video
        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                // Use showAd() to show the ad
                startAppAd.showAd();

                PrefsHelper.hideProgress();
            }

            // This method is called when ad load fails.
            @Override
            public void onFailedToReceiveAd(Ad ad) {
                PrefsHelper.hideProgress();
            }
        });


    }

    /**
     * Requests an AdMob rewarded video with the reward_video unit id. Apart from the two
     * load-outcome callbacks, every callback only logs, so onRewarded grants no points or spins.
     */
    private void loadRewardedVideoAd() {

        PrefsHelper.showProgress(this, "Please wait");

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        // The progress dialog is hidden when the load ends: on success in onRewardedVideoAdLoaded,
        // which also shows the video, or in onRewardedVideoAdFailedToLoad.
        rewardedVideoAd.loadAd(getString( R.string.reward_video ), new AdRequest.Builder().build());


        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Video", "onRewarded");
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("Video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("Video", "onRewardedVideoAdFailedToLoad");
                PrefsHelper.hideProgress();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video", "onRewardedVideoAdLeftApplication");
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video", "onRewardedVideoAdLoaded");
                PrefsHelper.hideProgress();
                rewardedVideoAd.show();
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.e("Video", "onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                Log.e("Video", "onRewardedVideoStarted");

            }
        });

    }

    /**
     * Builds the eight slices in a fixed order, and that order is also the index-to-points
     * mapping: 0→50, 1→100, 2→150, 3→250, 4→400, 5→500, 6→650, 7→700. Colours are ARGB ints with
     * full alpha.
     */
    private void setupWheelItems() {

        WheelItem item50 = new WheelItem();
        item50.name = "50";
        item50.color = 0xffdf0073;
        wheelItems.add( item50 );

        WheelItem item100 = new WheelItem();
        item100.name = "100";
        item100.color = 0xff092b84;
        wheelItems.add( item100 );

        WheelItem item150 = new WheelItem();
        item150.name = "150";
        item150.color = 0xff146acd;
        wheelItems.add( item150 );

        WheelItem item250 = new WheelItem();
        item250.name = "250";
        item250.color = 0xff15903f;
        wheelItems.add( item250 );


        WheelItem item400 = new WheelItem();
        item400.name = "400";
        item400.color = 0xff90c132;
        wheelItems.add( item400 );

        WheelItem item500 = new WheelItem();
        item500.name = "500";
        item500.color = 0xfffeee36;
        wheelItems.add( item500 );

        WheelItem item650 = new WheelItem();
        item650.name = "650";
        item650.color = 0xfff49625;
        wheelItems.add( item650 );

        WheelItem item700 = new WheelItem();
        item700.name = "700";
        item700.color = 0xffef5e1f;
        wheelItems.add( item700 );

        luckyWheelView.setData(wheelItems);
        luckyWheelView.setRound(pickRandomRound());
    }

    private int pickRandomIndex() {
        Random rand = new Random();
        // nextInt is exclusive, so this yields 0 to size - 1. With eight items that is 0 to 7.
        return rand.nextInt( wheelItems.size() );
    }

    /**
     * nextInt(10) gives 0 to 9, so the result is 5 to 14 inclusive; it is passed to the wheel's
     * setRound.
     */
    private int pickRandomRound() {
        Random rand = new Random();
        return rand.nextInt( 10 ) + 5;
    }

    /**
     * initViews must run before setupWheelItems and updatePlayButton, since it assigns
     * luckyWheelView and playButton, which those methods use.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcardsadavnce_activity_lucky_wheel);

        loadInterstitialAd();
        initViews();
        setupWheelItems();

        updatePlayButton();

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);


        loadInterstitialAd();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        isActive = false;
    }

    @Override
    public void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Points are reloaded on each resume, so a total saved while this screen was in the background
     * shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
        // initialize points
        pointsText.setText( "" + PrefsHelper.getPref( this, PrefKeys.KEY_EARN_POINT, "0" ) );
    }


    /**
     * Adds to the stored total and saves it before building the dialog, so the points persist even
     * if the dialog is never closed. For example, a stored "100" plus a 250 slice saves "350". The
     * dialog cannot be cancelled with Back, so its OK button is the only way on to the ad step.
     */
    public void addPoints(int points) {


        int pointsEarned = Integer.parseInt( PrefsHelper.getPref( this, PrefKeys.KEY_EARN_POINT, "0" ) ) + (points);

        PrefsHelper.savePref(this, PrefKeys.KEY_EARN_POINT, pointsEarned + "" );

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_earn_points);
        dialog.setCancelable(false);

        TextView earnedPoints = dialog.findViewById(R.id.tv_earn_point);
        earnedPoints.setText("You have earn +" + points + " point");


        pointsText.setText( "" + PrefsHelper.getPref( this, PrefKeys.KEY_EARN_POINT, "0" ) );

        // When called from the wheel listener the count has not been incremented yet, so this
        // shows the old tries left; the listener sets the text again after saving.
        tryCountText.setText( "FREE TRIES :" + (3 - Integer.parseInt( PrefsHelper.getPref( this, PrefKeys.KEY_TRY_COUNT, "0" ) )) );

        TextView earnPointsButton = dialog.findViewById(R.id.tv_okay);

        earnPointsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // Read at click time, after the listener has saved the increment. First spin:
                // count 1, 2 left, AdMob video. Second spin: 1 left, StartApp video. Third spin: 0
                // left, interstitial and the activity finishes. Any other value starts nothing.
                int triesLeft = 3 - Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) );

                if (triesLeft == 1) {

                    // load startapp ad remaining count 1 means

                    loadStartAppAd();

                } else if (triesLeft == 2) {

                    // load 1 video ad remaining count 2 means

                    loadRewardedVideoAd();

                } else if (triesLeft == 0) {

                    // load interstitial ad remaining count 0 means

                    loadInterstitialAd();
                    finish();
                }

            }
        });
        dialog.show();
    }

    /**
     * Each call builds a new InterstitialAd and replaces the field, then shows the ad as soon as
     * it finishes loading. Any exception thrown by show is swallowed.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd( this );
        interstitialAd.setAdUnitId( getString( R.string.inters_ads ) );
        AdRequest request = new AdRequest.Builder()
                .addTestDevice( "210BB1C5AA938C04CF0A0E5410D44A80" )
                .build();
        interstitialAd.loadAd( request );
        interstitialAd.setAdListener( new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {

                }
            }
        } );
    }

    /**
     * Re-enables the play button, restores its colour to colorBg and refreshes the tries text from
     * the stored count. It then shows a dialog whose OK button only dismisses it.
     */
    public void showCongratulationDialog() {

        final Dialog dialog = new Dialog( this );
        dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        dialog.setContentView( R.layout.giftcardsadavnce_dialog_congratulation );
        dialog.setCancelable( false );

        TextView closeCongratulationsDialog = dialog.findViewById( R.id.tv_okay );

        closeCongratulationsDialog.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        } );

        tryCountText.setText( "FREE TRIES :" + (3 - Integer.parseInt( PrefsHelper.getPref( GiftCardsAdvance_LuckyWheelActivity.this, PrefKeys.KEY_TRY_COUNT, "0" ) )) );

        playButton.setEnabled( true );
        playButton.setTextColor( getResources().getColor( R.color.colorBg ) );

        dialog.show();
    }
}
