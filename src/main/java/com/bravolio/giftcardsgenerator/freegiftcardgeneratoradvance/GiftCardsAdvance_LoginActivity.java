/*
 * Takes an email address and saves it under KEY_EMAIL, then opens the main activity and finishes
 * this one. It does this only when three checks pass in turn: the trimmed input is non-empty, it
 * matches the email pattern, and a network connection is available. Each failing check stops at
 * its own message: an error on the field, or the no-internet dialog.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

public class GiftCardsAdvance_LoginActivity extends AppCompatActivity {

    EditText emailField;
    InterstitialAd interstitialAd;
    TextView nextButton;

    public static final boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.giftcardsadavnce_activity_login);

        nextButton = findViewById(R.id.tv_next);
        emailField = findViewById(R.id.et_email);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked first so that blank or space-only input such as "   " gets the "enter
                // email" message rather than the invalid-email one.
                if (emailField.getText().toString().trim().equalsIgnoreCase("")) {
                    emailField.setError("Please enter email");
                } else if (isValidEmail(emailField.getText().toString().trim())) {
                    // The connection is tested only after the address is valid, and nothing is
                    // saved while offline.
                    if (PrefsHelper.isNetworkAvailable(GiftCardsAdvance_LoginActivity.this)) {
                        PrefsHelper.savePref(GiftCardsAdvance_LoginActivity.this, PrefKeys.KEY_EMAIL, emailField.getText().toString().trim());
                        Intent intent = new Intent(GiftCardsAdvance_LoginActivity.this, GiftCardsAdvance_MainActivity.class);
                        startActivity(intent);
                        // Finishing removes the login screen, so Back from the main activity does
                        // not return here.
                        finish();
                    } else {
                        PrefsHelper.showNoInternetDialog(GiftCardsAdvance_LoginActivity.this);
                    }
                } else {
                    emailField.setError("Please enter valid email.");
                }
            }
        });
    }
}
