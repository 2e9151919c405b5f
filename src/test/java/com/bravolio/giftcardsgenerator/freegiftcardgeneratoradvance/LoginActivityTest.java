/*
 * Drives the login screen through its email field and next button. Blank and malformed addresses
 * must set an error on the field and save nothing. A valid address with spaces around it must be
 * saved trimmed before main opens and login finishes. When offline, a dialog appears, nothing is
 * saved, and the screen stays.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Built on the first submit and reused, so several submits in one test hit the same screen and
     * the same field.
     */
    private Activity login;

    /**
     * Sets the text and clicks next. The field is returned so the caller can read the error it was
     * given.
     */
    private EditText submit(String email) {
        if (login == null) {
            login = Robolectric.buildActivity(GiftCardsAdvance_LoginActivity.class).setup().get();
        }
        EditText field = login.findViewById(R.id.et_email);
        field.setText(email);
        login.findViewById(R.id.tv_next).performClick();
        return field;
    }

    @Test
    public void checksAddressThenSavesItTrimmedAndOpensMain() {
        // Spaces alone count as empty, so the empty-address message appears rather than the
        // invalid one.
        assertEquals("Please enter email", String.valueOf(submit("   ").getError()));
        assertEquals("Please enter valid email.", String.valueOf(submit("user@").getError()));
        // Neither rejected attempt may start a screen or store an address.
        assertNull(nextStarted());
        assertNull(pref(PrefKeys.KEY_EMAIL));

        // Surrounding spaces must not block a valid address; the stored value has them removed.
        submit("  user@example.com  ");
        assertEquals("user@example.com", pref(PrefKeys.KEY_EMAIL));
        assertEquals(GiftCardsAdvance_MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void offlineShowsNoInternetDialogAndSavesNothing() {
        // The network is removed before the screen is built, so the check at the click already
        // sees it offline.
        offline();
        submit("user@example.com");
        // The newest dialog must be an AlertDialog that is still on screen.
        assertTrue(latestDialog() instanceof AlertDialog);
        assertTrue(latestDialog().isShowing());
        assertNull(pref(PrefKeys.KEY_EMAIL));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
    }
}
