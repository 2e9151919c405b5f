/*
 * Lists other apps, fetched from the offers service for the category named in the intent, whose
 * install is rewarded with points. A tap checks installedPackages, rebuilt from AppListDatabase on
 * every resume. An app already recorded there gets a dialog that only reopens its store page. Any
 * other app gets a dialog that opens the store page, saves the offered points and package to
 * preferences, and sets a one-shot alarm aimed at GiftCardsAdvance_AlarmReceiver. On resume, a
 * KEY_APP_INSTALLED value of "true" is consumed once: it is set back to "false" and an
 * earned-points dialog shows KEY_LAST_POINT. appList is shared by the adapter, the fetch callback
 * and every dialog, which index it by the tapped position.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import cz.msebera.android.httpclient.Header;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.database.AppListDatabase;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.AppInfo;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.AppInfoResponse;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.model.InstalledApp;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_receiver.GiftCardsAdvance_AlarmReceiver;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui.AppListAdapter;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.ui.ItemTouchListener;

import java.util.ArrayList;
import java.util.List;

public class GiftCardsAdvance_InstallAppActivity extends AppCompatActivity {

    private RecyclerView recyclerView;
    AppListAdapter adapter;
    /**
     * Filled only by a successful fetch, which clears it before refilling so a repeated fetch does
     * not duplicate rows.
     */
    private List<AppInfo>appList=new ArrayList<>();
    private List<InstalledApp>installedList=new ArrayList<>();
    AppListDatabase dbHelper;
    /**
     * Package names read from the database, checked at tap time to decide which dialog opens.
     */
    ArrayList<String> installedPackages=new ArrayList<>();

    private AdView adView;

    private void setupRecyclerView() {
        recyclerView=findViewById(R.id.recycler_view);
        adapter = new AppListAdapter(appList, GiftCardsAdvance_InstallAppActivity.this);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        adapter .notifyDataSetChanged();
        recyclerView.addOnItemTouchListener(new ItemTouchListener(this, recyclerView, new ItemTouchListener.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
               // contains compares with equals, so case must match exactly: a stored "com.a.App"
               // does not match an offer "com.a.app", and that row gets the install dialog.
               if(installedPackages.contains(appList.get(position).getPackageName().toString())){
                   showAlreadyEarnedDialog(position);
               }else {
                   showInstallDialog(position);
               }
            }

            @Override
            public void onItemLongClick(View view, int position) {
            }
        }));
    }


    /**
     * The action value is appended as is. A missing KEY_CATEGORY extra is sent as the text "null"
     * by Java string concatenation.
     */
    private void fetchInstallApps() {
        new AsyncHttpClient().get(PrefKeys.OFFERS_URL+getIntent().getStringExtra(PrefKeys.KEY_CATEGORY), new AsyncHttpResponseHandler() {
            @Override
            public void onStart() {
                super.onStart();
                // The progress indicator shown here is hidden at the start of both the success and
                // the failure callback.
                PrefsHelper.showProgress(GiftCardsAdvance_InstallAppActivity.this, "Loading....");
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    PrefsHelper.hideProgress();
                    // Decoding is inside the try, so an unsupported charset or a JSON mismatch
                    // lands in the catch below.
                    String response = new String(responseBody, "UTF-8");

                    Gson gson = new GsonBuilder().create();
                    AppInfoResponse appInfoResponse = gson.fromJson(response, AppInfoResponse.class);
                    // Only status 1 replaces the list. Any other status opens a dialog whose OK
                    // button closes this screen.
                    if (appInfoResponse.getStatus() == 1) {
                        appList.clear();
                        for (int i = 0; i < appInfoResponse.getData().size(); i++) {

                            // Offers for this app's own package are dropped, ignoring case, so the
                            // app never offers itself.
                            if(!getApplicationContext().getPackageName().equalsIgnoreCase(appInfoResponse.getData().get(i).getPackageName())){
                                // Only these six fields are copied from the response item into the
                                // row shown in the list.
                                AppInfo appInfo = new AppInfo();
                                appInfo.setAppDesc(appInfoResponse.getData().get(i).getAppDesc());
                                appInfo.setAppId(appInfoResponse.getData().get(i).getAppId());
                                appInfo.setAppLogo(appInfoResponse.getData().get(i).getAppLogo());
                                appInfo.setAppName(appInfoResponse.getData().get(i).getAppName());
                                appInfo.setAppPoint(appInfoResponse.getData().get(i).getAppPoint());
                                appInfo.setPackageName(appInfoResponse.getData().get(i).getPackageName());
                                appList.add(appInfo);

                            }
                        }
                        // The adapter is notified once, after the whole loop.
                        adapter.notifyDataSetChanged();
                    } else {
                        showOfferUnavailableDialog();
                    }
                } catch (Exception e) {
                    // A parse or decode failure is logged and, as in the failure callback below,
                    // told to the user.
                    e.printStackTrace();
                    PrefsHelper.showToast(GiftCardsAdvance_InstallAppActivity.this, "Opps Something went wrong plz try again");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // On failure the list keeps its previous contents, which is empty after the first
                // fetch.
                PrefsHelper.hideProgress();

                PrefsHelper.showToast(GiftCardsAdvance_InstallAppActivity.this, "Opps Something went wrong plz try again");
            }
        });
    }


    /**
     * Reuses the watch-video layout with new text and a relabelled button. Open only visits the
     * store; it saves no points and sets no alarm.
     */
    public void showAlreadyEarnedDialog(final int position){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_watch_video);

        TextView earnPointDesc=dialog.findViewById(R.id.tv_earn_point);
        earnPointDesc.setText("You have already earn +"+appList.get(position).getAppPoint().toString()+" coins\n" + "Please try to after some times");
        TextView ok=dialog.findViewById(R.id.tv_okay);
        ok.setText("Open");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                try {
                    // The market scheme is tried first. If no app handles it,
                    // ActivityNotFoundException falls back to the https store page in a browser.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(position).getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(position).getPackageName())));
                }

            }
        });
        dialog.show();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcardsadavnce_activity_install_app);
        // dbHelper must exist before onResume, which follows onCreate and queries it.
        dbHelper = new AppListDatabase(getApplicationContext());

        // pointsText is bound here because onResume sets its text.
        setupPointsText();
        loadInterstitialAd();
        // Load adView
        adView =findViewById(R.id.adView);
        AdRequest ar= new AdRequest.Builder().build();
        adView.loadAd(ar);

        // The adapter must exist before fetchInstallApps, whose success callback notifies it.
        setupRecyclerView();
        fetchInstallApps();
    }
    @Override
    public void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (adView != null) {
            // Paired with the resume call in onResume, so the banner is paused only while the
            // screen is hidden.
            adView.pause();
        }
        super.onPause();
    }

    /**
     * Reads every stored row. A null or empty cursor leaves both lists unchanged. It only appends,
     * so callers clear first. A null column becomes the text "null" in the InstalledApp, but is
     * added to installedPackages as the raw value.
     */
    private void loadInstalledApps(){
        Cursor cursor= dbHelper.queryAllApps();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    InstalledApp installedApp = new InstalledApp();
                    installedApp.setId("" + cursor.getString(cursor.getColumnIndex(AppListDatabase.COLUMN_ID)));
                    installedApp.setAppName("" + cursor.getString(cursor.getColumnIndex(AppListDatabase.COLUMN_APP_NAME)));
                    installedApp.setPackageName("" + cursor.getString(cursor.getColumnIndex(AppListDatabase.COLUMN_PACKAGE)));
                    installedList.add(installedApp);
                    installedPackages.add(cursor.getString(cursor.getColumnIndex(AppListDatabase.COLUMN_PACKAGE)));
                    Log.e("pck:",""+installedPackages);
                }
                while (cursor.moveToNext());
            }
            cursor.close();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(adView!=null)
            adView.resume();

        // Both lists are rebuilt on each resume, so database rows added since the last resume
        // affect the next tap.
        installedList.clear();
        installedPackages.clear();

        loadInstalledApps();

        pointsText.setText(""+ PrefsHelper.getPref(GiftCardsAdvance_InstallAppActivity.this, PrefKeys.KEY_EARN_POINT,"0"));

        // A missing key reads as "", which never equals "true". The flag is reset before the
        // dialog is built, so the dialog appears only once each time the flag is set.
        if(PrefsHelper.getPref(GiftCardsAdvance_InstallAppActivity.this, PrefKeys.KEY_APP_INSTALLED,"").equalsIgnoreCase("true")){
            PrefsHelper.savePref(GiftCardsAdvance_InstallAppActivity.this, PrefKeys.KEY_APP_INSTALLED,"false");
            final Dialog earnDialog = new Dialog(this);
            earnDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            earnDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            earnDialog.setContentView(R.layout.giftcardsadavnce_dialog_earn_points);
            TextView earnPointText=earnDialog.findViewById(R.id.tv_earn_point);
            // Shows the point value saved by the most recent install dialog, or nothing if none
            // was saved.
            earnPointText.setText("You have earn +"+PrefsHelper.getPref(GiftCardsAdvance_InstallAppActivity.this,PrefKeys.KEY_LAST_POINT,"")+ " point");

            TextView okButton=earnDialog.findViewById(R.id.tv_okay);
            okButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    earnDialog.dismiss();
                }
            });
            earnDialog.show();
        }
    }

    private void showInstallDialog(final int position) {
        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_install_apps);
        ImageView appLogo= dialog.findViewById(R.id.iv_app_icon);
        // Glide loads the offer's logo into the dialog icon in the background.
        Glide.with(GiftCardsAdvance_InstallAppActivity.this).load(appList.get(position).getAppLogo()).into(appLogo);
        TextView appTitle= dialog.findViewById(R.id.tv_app_title);
        appTitle.setText(""+appList.get(position).getAppName());

        TextView condition= dialog.findViewById(R.id.tv_condition);
        condition.setText("Complete Condition and get +"+appList.get(position).getAppPoint()+" Points");

        TextView install= dialog.findViewById(R.id.tv_install);
        install.setText("Earn Now.");
        install.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Same market-then-https fallback as the already-earned dialog. If the https
                    // launch also throws, onClick ends there and the saves below do not run.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appList.get(position).getPackageName())));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appList.get(position).getPackageName())));
                }
                // startActivity returns at once, so the points and package are saved while the
                // store opens. Each tap overwrites both values, so only the last offer tapped is
                // kept.
                PrefsHelper.savePref(GiftCardsAdvance_InstallAppActivity.this, PrefKeys.KEY_LAST_POINT,""+appList.get(position).getAppPoint());
                PrefsHelper.savePref(GiftCardsAdvance_InstallAppActivity.this, PrefKeys.KEY_LAST_PACKAGE,""+appList.get(position).getPackageName());
                // The alarm is set only after both preferences are written.
                scheduleRewardAlarm();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    TextView pointsText;
    private void setupPointsText() {
        pointsText=findViewById(R.id.tv_point);
    }



    InterstitialAd interstitialAd;
    public void loadInterstitialAd()
    {
        interstitialAd= new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.inters_ads));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(adRequest);

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                try {
                    if(interstitialAd!=null) {
                        if (interstitialAd.isLoaded())
                            interstitialAd.show();
                    }
                } catch (Exception e) {
                    // the ad can no longer be shown; nothing to do
                }


            }

        });
    }

    public void scheduleRewardAlarm() {

        Intent intent = new Intent(GiftCardsAdvance_InstallAppActivity.this, GiftCardsAdvance_AlarmReceiver.class);
        // The request code is fixed, so every call builds an equal PendingIntent. Setting it again
        // replaces the earlier alarm, leaving one alarm timed from the latest tap.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, 0);
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP uses wall-clock time and can wake the device. The delay is converted to
        // milliseconds, e.g. 60 seconds becomes 60000.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + (PrefKeys.REWARD_DELAY_SECONDS * 1000), pendingIntent);
    }


    /**
     * Shown when the service status is not 1. OK also finishes the activity, since there is no
     * offer list to show.
     */
    public void showOfferUnavailableDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.giftcardsadavnce_dialog_watch_video);

        TextView earnPointDesc=dialog.findViewById(R.id.tv_earn_point);
        earnPointDesc.setText("Offer not available right now");
        TextView ok=dialog.findViewById(R.id.tv_okay);
        ok.setText("OK");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }

}
