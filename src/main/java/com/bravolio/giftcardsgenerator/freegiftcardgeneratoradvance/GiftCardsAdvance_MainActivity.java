/*
 * Main hub screen of a points-earning app. It shows the stored point total, sends taps on menu
 * tiles to offer lists, a gift card screen, a lucky wheel or rewarded videos, and credits points
 * when a video finishes. The total is kept as a string preference under KEY_EARN_POINT, and each
 * credit path reads it, adds a PrefKeys constant, saves it and refreshes tv_point. Video taps
 * first show a confirmation dialog whose okay button picks AdMob or StartApp by the shared
 * AdStatus flag, flipping it each time. Creation also shows a StartApp splash, loads a banner and
 * schedules a repeating broadcast alarm.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.database.AppListDatabase;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_receiver.GiftCardsAdvance_AlarmReceiver;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.VideoListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * The activity is its own click listener, so one onClick method serves every tile registered in
 * findViews and tells them apart by view id.
 */
public class GiftCardsAdvance_MainActivity extends AppCompatActivity implements View.OnClickListener {

    AppListDatabase appListDatabase;
    TextView tv_point;
    LinearLayout lv_dailyoffer, lv_redeemgiftcard, lv_watchvideo, lv_top_offers, lv_rateus, lv_epicvideos, lv_amazingoffers,
            lv_greatvideos, lv_best_videos;
    CardView card_view_app_day, card_view_lucky_wheel;
    /**
     * Chooses the ad network for the next rewarded video. False picks StartApp and true picks
     * AdMob, and both watchVideoAd and bestVideos flip it after each choice. Because it starts
     * false, the first video in each activity instance comes from StartApp.
     */
    boolean AdStatus = false;
    /**
     * CheckingTime, c, CurrentTime and NewTime are scratch values for the lucky wheel timing in
     * onClick and are overwritten on each tap.
     */
    String CheckingTime;
    SimpleDateFormat simpleDateFormat;
    Calendar c;
    Date CurrentTime, NewTime;
    InterstitialAd interstitialAd;
    /**
     * Reassigned on every AdMob request. onResume and onDestroy pass lifecycle calls to it only
     * when it is non-null, because no AdMob video may have been requested yet.
     */
    private RewardedVideoAd video_ad;
    /**
     * Banner view found in onCreate. Its resume, pause and destroy calls are tied to this
     * activity's lifecycle.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Shows a StartApp splash using the sky theme and the app's launcher icon and name. It
        // receives the saved state bundle and runs before the layout is set.
        StartAppAd.showSplash(this, savedInstanceState, new SplashConfig().setTheme(SplashConfig.Theme.SKY)
                .setLogo(R.drawable.ic_launcher).setAppName(getString(R.string.app_name)));
        // findViews looks views up in this layout, so it must run after setContentView or every
        // lookup would return null.
        setContentView(R.layout.giftcardsadavnce_activity);
        appListDatabase = new AppListDatabase(getApplicationContext());
        findViews();


        mAdView = findViewById(R.id.adView);
        // The banner is loaded with a default request that has no targeting.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Request code 0 with an identical explicit intent gives a PendingIntent that matches the
        // earlier one. setRepeating with a matching PendingIntent replaces the existing alarm, so
        // recreating the activity reschedules the alarm instead of adding another.
        final AlarmManager alarmMgr = (AlarmManager) getSystemService(ALARM_SERVICE);

        Intent intent = new Intent(getApplicationContext(), GiftCardsAdvance_AlarmReceiver.class);
        // RTC_WAKEUP with the current time as the trigger makes the first broadcast due at once,
        // even if the device is asleep. Later broadcasts follow every 7,200,000 ms.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 0, intent, 0);

        // Fire the receiver every two hours
        alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 7200000, pendingIntent);


    }

    /**
     * Binds the point label and eleven clickable views, registers this activity as the listener
     * for each of them and starts a blinking animation on the redeem tile. The point label is not
     * clickable.
     */
    private void findViews() {
        tv_point = findViewById(R.id.tv_point);
        lv_dailyoffer = findViewById(R.id.lv_dailyoffer);
        lv_redeemgiftcard = findViewById(R.id.lv_redeemgiftcard);
        lv_watchvideo = findViewById(R.id.lv_watchvideo);
        lv_top_offers = findViewById(R.id.lv_top_offers);
        lv_rateus = findViewById(R.id.lv_rateus);
        lv_epicvideos = findViewById(R.id.lv_epicvideos);
        lv_greatvideos = findViewById(R.id.lv_greatvideos);
        lv_best_videos = findViewById(R.id.lv_best_videos);
        lv_amazingoffers = findViewById(R.id.lv_amazingoffers);
        card_view_app_day = findViewById(R.id.card_view_app_day);
        card_view_lucky_wheel = findViewById(R.id.card_view_lucky_wheel);

        lv_dailyoffer.setOnClickListener(this);
        lv_redeemgiftcard.setOnClickListener(this);
        lv_watchvideo.setOnClickListener(this);
        lv_top_offers.setOnClickListener(this);
        lv_rateus.setOnClickListener(this);
        lv_epicvideos.setOnClickListener(this);
        lv_greatvideos.setOnClickListener(this);
        lv_best_videos.setOnClickListener(this);
        lv_amazingoffers.setOnClickListener(this);
        card_view_app_day.setOnClickListener(this);
        card_view_lucky_wheel.setOnClickListener(this);

        // The animation is loaded from a resource and applies only to the redeem tile.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.giftcardsadavnce_blinking_animation);
        lv_redeemgiftcard.startAnimation(anim);


    }


    /**
     * Resumes the rewarded video and the banner if they exist, then re-reads the point total.
     * Reading it on every resume means a total saved while this screen was in the background is
     * shown on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (video_ad != null) {
            video_ad.resume();
        }
        if(mAdView!=null){
            mAdView.resume();
        }
        // The stored string is shown as it is, and "0" when nothing has been saved yet.
        tv_point.setText("" + PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, "0"));

        // The match ignores case, so "TRUE" also counts. The flag is set to "false" before the
        // dialog opens, so the dialog appears once each time the flag becomes "true". An empty or
        // missing value shows nothing.
        if (PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_APP_INSTALLED, "")
                .equalsIgnoreCase("true")) {

            PrefsHelper.savePref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_APP_INSTALLED, "false");

            // Dialog with no title on a transparent window, so only the layout's own shape shows.
            // The other dialogs in this class use the same setup.
            final Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.giftcardsadavnce_dialog_earn_points);
            TextView tv_earn_point = dialog.findViewById(R.id.tv_earn_point);
            // The amount shown is the pending offer's points, stored under KEY_LAST_POINT.
            tv_earn_point.setText("You have earn +"+PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this,PrefKeys.KEY_LAST_POINT,"")+ " point");
            TextView tv_okay = dialog.findViewById(R.id.tv_okay);
            tv_okay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }


    }


    @Override
    public void onPause() {
        // The banner is paused before the superclass call, the reverse of onResume, which resumes
        // it after the superclass call.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();

    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        // Destroy the AdView.
        if (mAdView != null) {
            mAdView.destroy();
        }
        // Destroying the video drops its listener, which holds this activity.
        if (video_ad != null) {
            video_ad.destroy();
        }
        super.onDestroy();
    }

    /**
     * Each branch except rate-us checks the network first and shows the no-internet message when
     * it is down. lv_watchvideo and lv_greatvideos lead to the same watchVideoAd flow.
     */
    @Override
    public void onClick(View v) {
        if (R.id.lv_dailyoffer == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                // The category strings used here are "dailyoffer", "appoftheday", "amazing" and
                // "topoffers". They travel to the offer screen as an intent extra.
                StartGiftCardsAdvance_InstallAppActivity("dailyoffer");
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.lv_redeemgiftcard == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                Intent intent = new Intent(this, GiftCardsAdvance_GiftCardActivity.class);
                startActivity(intent);
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.lv_watchvideo == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                watchVideoAd();
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.card_view_app_day == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {

                StartGiftCardsAdvance_InstallAppActivity("appoftheday");

            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.card_view_lucky_wheel == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                // An empty KEY_LAST_TIME means no time is recorded, so the wheel opens with no
                // check. Any other value is parsed with the same "HH:mm" pattern below.
                if (PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_LAST_TIME, "").equalsIgnoreCase("")) {

                    Intent intent = new Intent(this, GiftCardsAdvance_LuckyWheelActivity.class);
                    startActivity(intent);

                } else {
                    // A local formatter that hides the unused field of the same name. "HH:mm"
                    // keeps only hours and minutes, so every parsed value falls on the same base
                    // day.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
                    try {
                        c = Calendar.getInstance();
                        // Formatting the current time and parsing it back drops the date, seconds
                        // and milliseconds. For example, 14:35:27 becomes "14:35", which lines up
                        // with the stored value for subtraction.
                        CheckingTime = simpleDateFormat.format(c.getTime());
                        CurrentTime = simpleDateFormat.parse(CheckingTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        // The stored value is parsed with the same pattern, so both times sit on
                        // the same base day and their difference stays below one day.
                        NewTime = simpleDateFormat.parse(PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_LAST_TIME, ""));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    /// total number of days between 2 dates
                    long diff = CurrentTime.getTime() - NewTime.getTime();
                    // A stored time later than the current clock time means midnight has passed
                    // since it was saved. For example, stored 23:50 and now 00:30 give
                    // -84,000,000 ms; adding one day gives 2,400,000 ms, which is 40 minutes.
                    if (diff < 0) {
                        diff += 1000 * 60 * 60 * 24;
                    }
                    // After the wrap above, diff lies between 0 and just under 86,400,000, so days
                    // is always 0 and hours and minutes hold all of the elapsed time. For example,
                    // stored 13:20 and now 14:05 give 2,700,000 ms, which is 0 hours and 45
                    // minutes.
                    int days = (int) (diff / (1000 * 60 * 60 * 24));
                    diff -= days * (1000 * 60 * 60 * 24);
                    // The cast binds to diff before the division. That is harmless here because
                    // diff is below one day and fits in an int.
                    int hours = (int) diff / (1000 * 60 * 60);
                    diff -= hours * (1000 * 60 * 60);
                    int minutes = (int) diff / (1000 * 60);
                    Log.i("======= Hours", " :: " + hours);
                    // At least sixty whole minutes have passed. The stored time, the try count and
                    // the disabled flag are reset before the wheel opens, so the wheel starts from
                    // a fresh state. For example, stored 13:20 and now 14:25 give hours 1.
                    if (hours >= 1) {
                        PrefsHelper.savePref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_LAST_TIME, "");
                        PrefsHelper.savePref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_TRY_COUNT, String.valueOf(0));
                        PrefsHelper.savePref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_WHEEL_DISABLED, "false");
                        Intent intent = new Intent(this, GiftCardsAdvance_LuckyWheelActivity.class);
                        startActivity(intent);
                    } else {

                        // Less than an hour has passed, so a cancelable dialog shows the time
                        // remaining instead of opening the wheel.
                        final Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.giftcardsadavnce_dialog_timer);
                        dialog.setCancelable(true);
                        TextView tv_timer = dialog.findViewById(R.id.tv_timer);
                        TextView tv_okay = dialog.findViewById(R.id.tv_okay);
                        SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("HH:mm");
                        try {
                            c = Calendar.getInstance();
                            // The one-hour limit is written as "01:00" so it can be subtracted in
                            // the same format as the elapsed time.
                            String formattedDate = "01:00";
                            CurrentTime = simpleDateFormat2.parse(formattedDate);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        try {
                            // hours is always 0 in this branch, so the elapsed time is parsed as,
                            // for example, "0:45".
                            NewTime = simpleDateFormat2.parse(hours + ":" + minutes);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        // Time left until one hour has passed
                        long diff2 = CurrentTime.getTime() - NewTime.getTime();
                        // diff2 is under one hour here, so days2 and hours1 come out as 0. For
                        // example, 3,600,000 minus 2,700,000 leaves 900,000 ms, which is 15
                        // minutes and shows as " 0:15 Left".
                        int days2 = (int) (diff2 / (1000 * 60 * 60 * 24));
                        diff2 -= days2 * (1000 * 60 * 60 * 24);
                        int hours1 = (int) diff2 / (1000 * 60 * 60);
                        diff2 -= hours1 * (1000 * 60 * 60);
                        int minutes1 = (int) diff2 / (1000 * 60);
                        tv_timer.setText(" " + hours1 + ":" + minutes1 + " Left");
                        // Okay only closes the dialog. The wheel can be tried again by tapping the
                        // card later.
                        tv_okay.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }

                }
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }

        } else if (R.id.lv_amazingoffers == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                StartGiftCardsAdvance_InstallAppActivity("amazing");
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.lv_top_offers == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {

                StartGiftCardsAdvance_InstallAppActivity("topoffers");

            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.lv_rateus == v.getId()) {
            // Rate-us is the only branch with no network check. The Play Store app is tried first
            // with a market URI. If no activity handles it, ActivityNotFoundException is thrown
            // and the web page opens instead.
            String id = "" + getApplicationContext().getPackageName();
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            }
        } else if (R.id.lv_best_videos == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                // The best-videos tile uses category "2X" and the epic-videos tile uses "3X". The
                // category decides which bonus constant is shown and credited.
                bestVideos("2X");
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.lv_epicvideos == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                bestVideos("3X");
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        } else if (R.id.lv_greatvideos == v.getId()) {
            if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_MainActivity.this)) {
                watchVideoAd();
            } else {
                PrefsHelper.showNoInternetMessage(this);
            }
        }


    }

    /**
     * Opens the offer list screen and passes the category under KEY_CATEGORY for the receiving
     * screen to read.
     */
    public void StartGiftCardsAdvance_InstallAppActivity(final String category) {
        Intent intent = new Intent(GiftCardsAdvance_MainActivity.this, GiftCardsAdvance_InstallAppActivity.class);
        intent.putExtra(PrefKeys.KEY_CATEGORY, category);
        startActivity(intent);
    }

    /**
     * Shows a prompt stating the VIDEO_POINTS reward. A video is requested only when okay is
     * tapped, so closing the dialog any other way loads nothing. Each okay tap loads from one
     * network and flips AdStatus so the next tap uses the other network.
     */
    public void watchVideoAd() {

        Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_watch_video);

        final TextView tv_earn_point = dialog.findViewById(R.id.tv_earn_point);
        tv_earn_point.setText("Watch video completed and earn +" + PrefKeys.VIDEO_POINTS + " point");
        TextView tv_okay = dialog.findViewById(R.id.tv_okay);
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // Alternate between AdMob and StartApp rewarded videos
                if (AdStatus) {
                    google_Video();
                    AdStatus = false;
                } else {
                    startapp_Video();
                    AdStatus = true;
                }

            }
        });

        dialog.show();

    }

    /**
     * Information-only dialog shown by the AdMob listeners when a video fails to load or the user
     * leaves the app from the video. Okay only closes it.
     */
    public void showVideoAdFailedDialog() {

        Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_video_ad_faild);

        TextView tv_okay = dialog.findViewById(R.id.tv_okay);
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Shows a progress message, gets the AdMob rewarded instance into video_ad, starts a load and
     * attaches a listener. The listener hides progress on load or failure and shows the video as
     * soon as it loads. Points are credited only in onRewarded, so a video closed before the
     * reward earns nothing.
     */
    private void google_Video() {

        PrefsHelper.showProgress(GiftCardsAdvance_MainActivity.this, "Please wait video is loading.....");

        video_ad = MobileAds.getRewardedVideoAdInstance(GiftCardsAdvance_MainActivity.this);
        video_ad.loadAd(getString(R.string.reward_video), new AdRequest.Builder().build());
        video_ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Video", "onRewarded");
                earnVideoPoints();
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video", "onRewardedVideoAdLeftApplication");
                // The failure dialog is shown when the user leaves the app from the video, and
                // when the video fails to load.
                showVideoAdFailedDialog();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("Video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("Video", "onRewardedVideoAdFailedToLoad");
                PrefsHelper.hideProgress();
                showVideoAdFailedDialog();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video", "onRewardedVideoAdLoaded");
                PrefsHelper.hideProgress();
                video_ad.show();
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
     * A new StartAppAd is built for each request. Points come only from the video-completed
     * callback, which is set before loading starts. Unlike the AdMob path, a failed load only
     * hides the progress message and shows no failure dialog.
     */
    private void startapp_Video() {

        PrefsHelper.showProgress(GiftCardsAdvance_MainActivity.this, "Please wait video is loading.....");

        final StartAppAd startAppAd = new StartAppAd(GiftCardsAdvance_MainActivity.this);
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                earnVideoPoints();
            }
        });

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                // The ad is shown before the progress message is hidden, both inside the receive
                // callback.
                startAppAd.showAd();
                PrefsHelper.hideProgress();
            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {
                PrefsHelper.hideProgress();
            }

        });
    }


    /**
     * Same load-show-reward flow as google_Video, except that the reward calls
     * earnMultipliedPoints with the category instead of adding VIDEO_POINTS. It replaces video_ad
     * in the same way.
     */
    private void google_Video_MultipliedPoints(final String category) {

        PrefsHelper.showProgress(GiftCardsAdvance_MainActivity.this, "Please wait video is loading.....");

        video_ad = MobileAds.getRewardedVideoAdInstance(GiftCardsAdvance_MainActivity.this);
        video_ad.loadAd(getString(R.string.reward_video), new AdRequest.Builder().build());
        video_ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.e("Video", "onRewarded");

               earnMultipliedPoints(category);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.e("Video", "onRewardedVideoAdLeftApplication");
                showVideoAdFailedDialog();
            }

            @Override
            public void onRewardedVideoAdClosed() {
                Log.e("Video", "onRewardedVideoAdClosed");
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {
                Log.e("Video", "onRewardedVideoAdFailedToLoad");
                PrefsHelper.hideProgress();
                showVideoAdFailedDialog();
            }

            @Override
            public void onRewardedVideoAdLoaded() {
                Log.e("Video", "onRewardedVideoAdLoaded");
                PrefsHelper.hideProgress();
                video_ad.show();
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
     * Same flow as startapp_Video, except that completion credits the category bonus instead of
     * VIDEO_POINTS.
     */
    private void startapp_Video_MultipliedPoints(final String category) {

        PrefsHelper.showProgress(GiftCardsAdvance_MainActivity.this, "Please wait video is loading.....");

        final StartAppAd startAppAd = new StartAppAd(GiftCardsAdvance_MainActivity.this);
        startAppAd.setVideoListener(new VideoListener() {
            @Override
            public void onVideoCompleted() {
                earnMultipliedPoints(category);
            }
        });

        startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO, new AdEventListener() {
            @Override
            public void onReceiveAd(Ad arg0) {
                startAppAd.showAd();
                PrefsHelper.hideProgress();

            }

            @Override
            public void onFailedToReceiveAd(Ad arg0) {

                PrefsHelper.hideProgress();
            }

        });
    }

    /**
     * Missing totals count as "0". Integer.parseInt throws NumberFormatException if the stored
     * string is not a whole number. After saving, a dialog confirms the VIDEO_POINTS amount.
     */
    public void earnVideoPoints() {
        // If the stored total is "120", the new total is 120 + VIDEO_POINTS. The label is then
        // refreshed from the preference rather than from x.
        int x = Integer.parseInt(PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, "0")) + PrefKeys.VIDEO_POINTS;
        PrefsHelper.savePref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, String.valueOf(x));
        tv_point.setText("" + PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, "0"));

        // Confirmation dialog that uses the same layout as the install reward dialog in onResume,
        // here with the video amount.
        final Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_earn_points);
        TextView tv_earn_point = dialog.findViewById(R.id.tv_earn_point);
        tv_earn_point.setText("You have earn +" + PrefKeys.VIDEO_POINTS + " point");
        TextView tv_okay = dialog.findViewById(R.id.tv_okay);
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Same prompt and alternation as watchVideoAd, but the text shows the bonus for the category.
     * "2X" shows VIDEO_2X_POINTS and any other string shows VIDEO_3X_POINTS, matching how
     * earnMultipliedPoints credits it. It uses the same AdStatus flag, so plain and bonus videos
     * share one alternation.
     */
    public void bestVideos(final String category) {

        Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_watch_video);
        TextView tv_earn_point = dialog.findViewById(R.id.tv_earn_point);
        if (category.equals("2X")) {
            tv_earn_point.setText("Watch video completed and earn +" + PrefKeys.VIDEO_2X_POINTS + " point");
        } else {
            tv_earn_point.setText("Watch video completed and earn +" + PrefKeys.VIDEO_3X_POINTS + " point");
        }
        TextView tv_okay = dialog.findViewById(R.id.tv_okay);
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // The category is passed through to the chosen loader so the reward callback
                // credits the matching bonus.
                if (AdStatus) {
                    google_Video_MultipliedPoints(category);
                    AdStatus = false;
                } else {
                    startapp_Video_MultipliedPoints(category);
                    AdStatus = true;
                }
            }
        });

        dialog.show();

    }

    /**
     * The category only selects which constant is added. The stored total is not multiplied. "2X"
     * adds VIDEO_2X_POINTS, and any other string adds VIDEO_3X_POINTS.
     */
    public void earnMultipliedPoints(final String category) {
        // A missing total is read as "0". For example, a stored "50" with category "3X" saves 50 +
        // VIDEO_3X_POINTS. A non-numeric stored string makes parseInt throw before anything is
        // saved.
        int points = Integer.parseInt(PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, "0"));
        int x = category.equals("2X") ? points + PrefKeys.VIDEO_2X_POINTS : points + PrefKeys.VIDEO_3X_POINTS;
        PrefsHelper.savePref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, "" + x);
        tv_point.setText("" + PrefsHelper.getPref(GiftCardsAdvance_MainActivity.this, PrefKeys.KEY_EARN_POINT, "0"));

        final Dialog dialog = new Dialog(GiftCardsAdvance_MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_earn_points);
        TextView tv_earn_point = dialog.findViewById(R.id.tv_earn_point);
        // This repeats the branch used for crediting, so the amount shown always equals the amount
        // just added.
        if (category.equals("2X")) {
            tv_earn_point.setText("You have earn +" + PrefKeys.VIDEO_2X_POINTS + " point");
        } else {
            tv_earn_point.setText("You have earn +" + PrefKeys.VIDEO_3X_POINTS + " point");
        }
        TextView tv_okay = dialog.findViewById(R.id.tv_okay);
        tv_okay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

}
