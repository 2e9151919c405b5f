/*
 * Shows one gift card's detail screen from the launching intent and lets the user spend stored
 * points on it. onCreate inflates the layout, fills the views from the KEY_COINS, KEY_DOLLARS and
 * KEY_CARD_TYPE extras, loads a banner, and loads an interstitial that shows itself as soon as it
 * is ready. onResume reads the point balance from PrefsHelper under KEY_EARN_POINT. A tap on the
 * request view runs redeemCoins, which compares that balance with the KEY_COINS price, saves the
 * difference on success and shows a success or failure dialog. The KEY_COINS extra is used twice:
 * as display text, and parsed as an integer for the price.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

public class GiftCardsAdvance_CompleteGenerateCode extends AppCompatActivity implements View.OnClickListener{
	
	TextView pointsView;
	TextView requestView;
	TextView titleView;
	ImageView cardImage;
	TextView taskView;
	TextView descriptionView;
	TextView coinView;
	TextView dollarView;
	private AdView adView;
	InterstitialAd interstitialAd;
	
	/**
	 * Must run after setContentView, because every findViewById here reads the inflated layout.
	 * The typeface is loaded from the app's assets folder, and only the coin and dollar labels use
	 * it.
	 */
	private void initViews() {
		pointsView = findViewById(R.id.tv_point);
		requestView = findViewById(R.id.tv_request);
		titleView = findViewById(R.id.tv_title);
		titleView.setText(getString(R.string.app_name));
		coinView = findViewById(R.id.tv_coin);
		dollarView = findViewById(R.id.tv_dollar);
		taskView = findViewById(R.id.tv_task);
		descriptionView = findViewById(R.id.tv_desc);
		requestView.setOnClickListener(this);
		
		Typeface type = Typeface.createFromAsset(getAssets(),"ErasDemi_0.ttf");
		coinView.setTypeface(type);
		dollarView.setTypeface(type);
		
		// Concatenating with the empty string means a missing extra shows the text "null" rather
		// than passing null to setText.
		coinView.setText(""+getIntent().getStringExtra(PrefKeys.KEY_COINS));
		dollarView.setText("" + getIntent().getStringExtra(PrefKeys.KEY_DOLLARS));
		cardImage = findViewById(R.id.iv_card);
		// The card type picks one drawable and one label from 1 to 14, the same numbering
		// GiftCardActivity sends. Any other value leaves the image and task text as the layout
		// defines them, including the default 0 used when the extra is absent.
		if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 1){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_amazongiftcode);
			taskView.setText("Amazon Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 2){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_ebaygiftcode);
			taskView.setText("Ebay Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 3){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_gamestopgiftcode);
			taskView.setText("Game Stop Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 4){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_gametwistgiftcode);
			taskView.setText("Game Twist Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 5){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_googleplaygiftcode);
			taskView.setText("Google Play Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 6){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_itunesgiftcode);
			taskView.setText("Itune Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 7){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_netflixgiftcode);
			taskView.setText("Netflix Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 8){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_paypalgiftcode);
			taskView.setText("Pay Pal Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 9){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_playstationgiftcode);
			taskView.setText("Play Station Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 10){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_steamwalletgiftcode);
			taskView.setText("Steam Wallet Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 11){
			cardImage.setImageResource(R.drawable.giftcardsadavnceic_spotifygiftcode);
			taskView.setText("Spotify Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 12){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_targetgiftcode);
			taskView.setText("Target Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 13){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_wallmartgiftcode);
			taskView.setText("Wallmart Gift Card");
		}else if(getIntent().getIntExtra(PrefKeys.KEY_CARD_TYPE, 0) == 14){
			cardImage.setImageResource(R.drawable.giftcardsadavnce_ic_xboxgiftcode);
			taskView.setText("Xbox Gift Card");
		}
	}
	
	@Override
	public void onClick(View view) {
		// Only the request view is registered with this listener, so a click on any other view
		// does nothing.
		if(R.id.tv_request == view.getId()){
			redeemCoins();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.giftcardsadavnce_activity_complete_generate_code);
		initViews();
		// The banner is looked up after initViews and loads asynchronously, so the screen is
		// filled before any ad arrives.
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		loadInterstitialAd();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// The balance is re-read on every resume so it reflects points changed elsewhere and,
		// through redeemCoins, the deduction just made; "0" is shown when nothing is stored.
		pointsView.setText("" + PrefsHelper.getPref(this, PrefKeys.KEY_EARN_POINT,"0"));
	}
	
	/**
	 * Each call creates a new interstitial and replaces the field. The listener shows the ad the
	 * moment it finishes loading, so it appears over this screen without any user action. Any
	 * exception thrown while showing it is discarded.
	 */
	public void loadInterstitialAd(){
		interstitialAd = new InterstitialAd(GiftCardsAdvance_CompleteGenerateCode.this);
		interstitialAd.setAdUnitId(getString(R.string.inters_ads));
		// Unlike the banner request in onCreate, this request is built with a test device id
		// added.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice("210BB1C5AA938C04CF0A0E5410D44A80").build();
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
	
	
	public void redeemCoins(){
		// The balance is stored as a string. If the stored value is not an integer, or the
		// KEY_COINS extra is missing or not numeric, Integer.parseInt throws
		// NumberFormatException, and this method does not catch it.
		int myCoin = Integer.parseInt(PrefsHelper.getPref(GiftCardsAdvance_CompleteGenerateCode.this,PrefKeys.KEY_EARN_POINT,"0"));
		int requiredCoin = Integer.parseInt(getIntent().getStringExtra(PrefKeys.KEY_COINS));
		// The comparison is strict. With a balance of 500 and a price of 500, the failure dialog
		// shows; with 501, the success dialog shows and the saved balance becomes 1.
		if(myCoin > requiredCoin){
			showSuccessDialog();
			// Deduct the card's price from the stored balance and refresh the shown points
			PrefsHelper.savePref(GiftCardsAdvance_CompleteGenerateCode.this, PrefKeys.KEY_EARN_POINT,""+ (myCoin - requiredCoin));
			// onResume is called directly to rerun its pointsView refresh with the newly saved
			// balance; this also calls super.onResume again.
			onResume();
		}else{
			showFailureDialog();
		}
	}
	
	/**
	 * Builds a dialog with no title over a transparent window, so only the layout's own background
	 * is visible. Its rate view dismisses the dialog and opens this app's store listing.
	 */
	public void showSuccessDialog(){
		final Dialog dialog = new Dialog(GiftCardsAdvance_CompleteGenerateCode.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.giftcardsadavnce_dialog_generate_card);
		TextView rateView = dialog.findViewById(R.id.tv_rate_us);
		rateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String packagename = "" + getApplicationContext().getPackageName();
				try {
					// The market scheme needs an installed store app to handle it. If none can,
					// ActivityNotFoundException is caught and the same listing is opened as a web
					// page instead.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
					
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+ packagename)));
					
				}
			}
		});
		dialog.show();
	}
	
	
	/**
	 * Uses the same dialog style as showSuccessDialog but has two actions. The more-coin view
	 * returns to GiftCardActivity and finishes this activity; the rate view opens the store
	 * listing, falling back to the web page just as the success dialog does.
	 */
	public void showFailureDialog(){
		final Dialog dialog = new Dialog(GiftCardsAdvance_CompleteGenerateCode.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.giftcardsadavnce_dialog_generate_faild);
		// This local variable shadows the coinView field; it refers to the dialog's view, not the
		// activity's coin label.
		TextView coinView = dialog.findViewById(R.id.tv_morecoin);
		coinView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				Intent intent = new Intent(GiftCardsAdvance_CompleteGenerateCode.this,GiftCardsAdvance_GiftCardActivity.class);
				startActivity(intent);
				// finish removes this screen, so pressing back from the card grid does not return
				// to it.
				finish();
			}
		});
		TextView rateView = dialog.findViewById(R.id.tv_rate_us);
		rateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				String packagename = "" + getApplicationContext().getPackageName();
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packagename)));
					
				} catch (ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="	+ packagename)));
					
				}
			}
		});
		dialog.show();
	}
}
