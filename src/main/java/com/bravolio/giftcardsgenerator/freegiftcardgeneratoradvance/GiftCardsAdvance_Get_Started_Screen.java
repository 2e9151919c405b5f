/*
 * Entry screen that shows a StartApp splash, then a banner ad and a start button that opens
 * LoginActivity. The splash is requested before setContentView, with savedInstanceState passed
 * through to it.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.ads.splash.SplashConfig;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class GiftCardsAdvance_Get_Started_Screen extends AppCompatActivity {
	
	Button startButton;
	private AdView adView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Both window changes come before setContentView, because a window feature such as
		// no-title must be requested before content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Splash screen of the StartApp SDK with theme, logo and app name
		StartAppAd.showSplash(GiftCardsAdvance_Get_Started_Screen.this, savedInstanceState,
				new SplashConfig().setTheme(SplashConfig.Theme.SKY)
				.setLogo(R.drawable.ic_launcher).setAppName(getString(R.string.app_name)));
		setContentView(R.layout.giftcardsadavnce_get_started_screen);
		adView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		startButton = findViewById(R.id.b_lets_start);
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GiftCardsAdvance_Get_Started_Screen.this, GiftCardsAdvance_LoginActivity.class);
				startActivity(intent);
				// finish removes this screen from the back stack, so pressing back from the login
				// screen does not reopen it.
				finish();
			}
		});
	}
}
