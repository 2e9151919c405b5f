/*
 * Grid of fourteen card images, each of which opens GiftCardListActivity with a KEY_CARD_TYPE
 * number from 1 to 14, shown beside the current point balance. onCreate inflates the layout,
 * starts loading an interstitial that shows itself as soon as it loads, binds the views and loads
 * a banner. The banner is paused, resumed and destroyed along with the activity, and onResume
 * re-reads the balance from PrefsHelper under KEY_EARN_POINT. The numbers match the ones
 * CompleteGenerateCode maps back to card images and labels.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

public class GiftCardsAdvance_GiftCardActivity extends AppCompatActivity implements View.OnClickListener{

	ImageView amazonView;
	ImageView ebayView;
	ImageView gamestopView;
	ImageView gameTwistView;
	ImageView googlePlayView;
	ImageView itunesView;
	ImageView netflixView;
	ImageView paypalView;
	ImageView playstationView;
	ImageView steamWalletView;
	ImageView spotifyView;
	ImageView targetView;
	ImageView walmartView;
	ImageView xboxView;
	TextView pointsView;
	private AdView adView;
	InterstitialAd interstitialAd;
	
	
	/**
	 * Must run after setContentView. It binds the points label read in onResume and routes all
	 * fourteen image clicks to this activity's onClick.
	 */
	private void initViews() {
		pointsView = findViewById(R.id.tv_point);
		amazonView = findViewById(R.id.iv_amazon);
		ebayView = findViewById(R.id.iv_ebay);
		gamestopView = findViewById(R.id.iv_gamestop);
		gameTwistView = findViewById(R.id.iv_gametwist);
		googlePlayView = findViewById(R.id.iv_googleplay);
		
		itunesView = findViewById(R.id.iv_itunes);
		netflixView = findViewById(R.id.iv_netflix);
		paypalView = findViewById(R.id.iv_paypal);
		playstationView = findViewById(R.id.iv_playstation);
		steamWalletView = findViewById(R.id.iv_steamwallet);
		spotifyView = findViewById(R.id.iv_stopify);
		targetView = findViewById(R.id.iv_target);
		walmartView = findViewById(R.id.iv_walmart);
		xboxView = findViewById(R.id.iv_xbox);
		
		amazonView.setOnClickListener(this);
		ebayView.setOnClickListener(this);
		gamestopView.setOnClickListener(this);
		gameTwistView.setOnClickListener(this);
		googlePlayView.setOnClickListener(this);
		itunesView.setOnClickListener(this);
		netflixView.setOnClickListener(this);
		paypalView.setOnClickListener(this);
		playstationView.setOnClickListener(this);
		steamWalletView.setOnClickListener(this);
		spotifyView.setOnClickListener(this);
		targetView.setOnClickListener(this);
		walmartView.setOnClickListener(this);
		xboxView.setOnClickListener(this);
		
	}
	
	
	/**
	 * Each branch starts the list activity with a new intent whose only extra is the card type;
	 * for example, tapping iv_target sends 12. A click from a view with any other id matches no
	 * branch, and nothing starts.
	 */
	@Override
	public void onClick(View view) {
		if(R.id.iv_amazon == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,1);
			startActivity(amazIntent);
		}else if(R.id.iv_ebay == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE, 2);
			startActivity(amazIntent);
		}else if(R.id.iv_gamestop == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE, 3);
			startActivity(amazIntent);
		}else if(R.id.iv_gametwist == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE, 4);
			startActivity(amazIntent);
		}else if(R.id.iv_googleplay == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE, 5);
			startActivity(amazIntent);
		}else if(R.id.iv_itunes == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,6);
			startActivity(amazIntent);
		}else if(R.id.iv_netflix == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,7);
			startActivity(amazIntent);
		}else if(R.id.iv_paypal == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,8);
			startActivity(amazIntent);
		}else if(R.id.iv_playstation == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,9);
			startActivity(amazIntent);
		}else if(R.id.iv_steamwallet == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,10);
			startActivity(amazIntent);
		}else if(R.id.iv_stopify == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE, 11);
			startActivity(amazIntent);
		}else if(R.id.iv_target == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,12);
			startActivity(amazIntent);
		}else if(R.id.iv_walmart == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,13);
			startActivity(amazIntent);
		}else if(R.id.iv_xbox == view.getId()){
			Intent amazIntent = new Intent(GiftCardsAdvance_GiftCardActivity.this,GiftCardsAdvance_GiftCardListActivity.class);
			amazIntent.putExtra(PrefKeys.KEY_CARD_TYPE,14);
			startActivity(amazIntent);
		}	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcardsadavnce_gift_card_activity);
		// The interstitial request starts before the views are bound; the ad arrives
		// asynchronously and is shown by its listener whenever loading finishes.
		loadInterstitialAd();
		initViews();
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
	}
	
	/**
	 * The banner is released before the activity is torn down; the null check skips this if adView
	 * was never assigned.
	 */
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}
	
	/**
	 * The banner is paused before super.onPause, so it stops while the activity is leaving the
	 * foreground.
	 */
	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}
	
	/**
	 * The banner resumes after super.onResume. adView and pointsView are both assigned in
	 * onCreate, which always runs before the first onResume.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		// The balance is re-read on each resume, so points saved by CompleteGenerateCode after a
		// redemption appear when the user comes back here; "0" is shown if nothing is stored.
		pointsView.setText("" + PrefsHelper.getPref(GiftCardsAdvance_GiftCardActivity.this, PrefKeys.KEY_EARN_POINT,"0"));
	}
	
	/**
	 * Same behavior as loadInterstitialAd in CompleteGenerateCode: the ad shows itself on load and
	 * any exception is discarded. The difference is that this request carries no test device.
	 */
	public void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(GiftCardsAdvance_GiftCardActivity.this);
		interstitialAd.setAdUnitId(getString(R.string.inters_ads));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				super.onAdLoaded();
				try {
					if(interstitialAd != null && interstitialAd.isLoaded()){
						interstitialAd.show();
					}
				}catch (Exception e){}
			}
		});
	}
}
