/*
 * Shows a full-screen splash layout and then routes the user by whether an email is stored under
 * KEY_EMAIL. No stored value goes to the get-started screen, and any stored value goes straight to
 * the main activity. Either way the splash finishes, so Back does not return to it.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

public class GiftCardsAdvance_SplashActivity extends AppCompatActivity {
    private final int startDelay = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so these two calls stay above
        // it.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.giftcardsadavnce_activity_splash);

        // Even with startDelay at 0 the Runnable is queued, so it runs after onCreate returns and
        // the layout has been set.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The empty-string test also covers a missing key, since getPref is given "" as
                // its default.
                if (PrefsHelper.getPref(GiftCardsAdvance_SplashActivity.this, PrefKeys.KEY_EMAIL, "").equalsIgnoreCase("")) {
                    Intent intent = new Intent(GiftCardsAdvance_SplashActivity.this, GiftCardsAdvance_Get_Started_Screen.class);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(GiftCardsAdvance_SplashActivity.this, GiftCardsAdvance_MainActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        }, startDelay);
    }
}
