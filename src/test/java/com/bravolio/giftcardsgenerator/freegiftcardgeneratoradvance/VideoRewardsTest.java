/*
 * Drives four video options of the main screen through their confirmation dialogs. watch reads the
 * points promised in the dialog text, confirms and lets queued work run. It then requires the
 * balance, the tv_point label and the reward dialog all to match that promise. The options share
 * one turn order alternating StartApp and AdMob. The test tells the turns apart by the screen's
 * private video_ad field, which is null until AdMob is first asked for a video.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Rewarded videos from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoRewardsTest {

    private GiftCardsAdvance_MainActivity main;

    @Before
    public void openMain() {
        main = Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get();
    }

    /** Taps the option, confirms its dialog, lets the video play; checks credit == promise; returns it. */
    private int watch(int option) {
        main.findViewById(option).performClick();
        Dialog confirm = latestDialog();
        String promise = text(confirm, R.id.tv_earn_point).getText().toString();
        // matches() needs the whole text to fit, so any change in the dialog wording fails here
        // before a video plays.
        Matcher m = Pattern.compile("Watch video completed and earn \\+(\\d+) point").matcher(promise);
        assertTrue(promise, m.matches());
        int promised = Integer.parseInt(m.group(1));
        int before = balance();
        text(confirm, R.id.tv_okay).performClick();
        idle();
        assertEquals(before + promised, balance());
        assertEquals(String.valueOf(balance()), ((TextView) main.findViewById(R.id.tv_point)).getText().toString());
        // latestDialog is now the reward dialog shown after the credit, not the confirmation.
        assertEquals("You have earn +" + promised + " point", text(latestDialog(), R.id.tv_earn_point).getText().toString());
        return promised;
    }

    /** The AdMob video the screen last asked for (null while only StartApp played). */
    private Object admobVideo() throws Exception {
        // The field is read by name through reflection, so renaming it breaks these tests at run
        // time, not at compile time.
        Field field = GiftCardsAdvance_MainActivity.class.getDeclaredField("video_ad");
        field.setAccessible(true);
        return field.get(main);
    }

    @Test
    public void watchThenGreatVideoPlayStartAppThenAdMobAndEachCreditsVideoPoints() throws Exception {
        assertEquals(PrefKeys.VIDEO_POINTS, watch(R.id.lv_watchvideo));
        // Watch video was StartApp's turn, so no AdMob video has been requested yet.
        assertNull(admobVideo());
        assertEquals(PrefKeys.VIDEO_POINTS, watch(R.id.lv_greatvideos));
        assertNotNull(admobVideo());
        assertEquals(2 * PrefKeys.VIDEO_POINTS, balance());
    }

    @Test
    public void bestAndEpicVideosCreditWhatTheyPromiseAndShareTheTurnWithWatchVideo() throws Exception {
        watch(R.id.lv_watchvideo);
        assertEquals(PrefKeys.VIDEO_2X_POINTS, watch(R.id.lv_best_videos));
        Object admob = admobVideo();
        assertNotNull("2X after watch video must be AdMob's turn", admob);
        assertEquals(PrefKeys.VIDEO_3X_POINTS, watch(R.id.lv_epicvideos));
        // assertSame shows that epic did not request a fresh AdMob video.
        assertSame("3X after that must be StartApp's turn", admob, admobVideo());
        assertEquals(2 * PrefKeys.VIDEO_POINTS, PrefKeys.VIDEO_2X_POINTS);
        assertEquals(3 * PrefKeys.VIDEO_POINTS, PrefKeys.VIDEO_3X_POINTS);
    }

    /** AdMob's turn, network lost while the confirmation shows: no spinner left, the failure said, nothing credited. */
    private void admobFailsToLoad(int option) {
        // Kept so the connection can be restored at the end, since later watches in the same test
        // need it.
        NetworkInfo network = app().getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        main.findViewById(option).performClick();
        Dialog confirm = latestDialog();
        // Cut only once the confirmation is showing, so the video load requested after okay sees
        // no connected network and MobileAds reports a failed load.
        offline();
        int before = balance();
        text(confirm, R.id.tv_okay).performClick();
        ProgressDialog progress = (ProgressDialog) latestDialog();
        // Runs the posted failed-load callback, which must dismiss the spinner and show the
        // failure dialog.
        idle();
        assertFalse("progress left showing", progress.isShowing());
        ViewGroup failed = (ViewGroup) ((ViewGroup) latestDialog().findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Video ad could not be shown", ((TextView) failed.getChildAt(0)).getText().toString());
        assertEquals(before, balance());
        shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(network);
    }

    @Test
    public void admobVideoThatFailsToLoadHidesTheProgressAndSaysSo() {
        // For epic to be AdMob's turn here, the failed try on great must still count as AdMob's
        // turn, which makes best StartApp's turn.
        watch(R.id.lv_watchvideo);
        admobFailsToLoad(R.id.lv_greatvideos);
        watch(R.id.lv_best_videos);
        admobFailsToLoad(R.id.lv_epicvideos);
    }
}
