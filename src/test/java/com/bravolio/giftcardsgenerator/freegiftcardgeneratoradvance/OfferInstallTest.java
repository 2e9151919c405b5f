/*
 * Runs the offer flow against a fresh local OffersServer. A main screen option opens the offer
 * screen, which lists apps from the server's answer. Tapping a row shows an earn dialog, and its
 * install button opens the store page, stores the pending package and points, and sets a one-shot
 * alarm. A PACKAGE_ADDED for the pending package records it, credits the points, posts a
 * notification and flags main. Firing the alarm ends the reward window. State passes between steps
 * through preferences, the applist database, alarms and notifications. OFFERS_URL is static, so
 * each test restores it.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance;

import static com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.database.AppListDatabase;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_receiver.GiftCardsAdvance_AlarmReceiver;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import offers.OffersServer;

/** Offer lists, earn by installing, install detected, reward window ends. */
@RunWith(RobolectricTestRunner.class)
public class OfferInstallTest {

    /**
     * Packages the daily category's offers are expected to carry: Puzzle Blocks pays 50 and Word
     * Garden pays 30.
     */
    private static final String PUZZLE = "com.example.puzzle";
    private static final String WORDS = "com.example.wordgarden";

    private OffersServer server;
    private String oldUrl;

    @Before
    public void startOffers() throws Exception {
        // OFFERS_URL is a static field shared by every test in the run, so its earlier value is
        // kept to restore afterwards.
        oldUrl = PrefKeys.OFFERS_URL;
        server = OffersServer.start(0);
        PrefKeys.OFFERS_URL = server.baseUrl();
    }

    @After
    public void stopOffers() {
        server.stop();
        // Restored so that later test classes see the URL they started with.
        PrefKeys.OFFERS_URL = oldUrl;
    }

    // ---- offer lists

    @Test
    public void dailyOfferListsThatCategoryWithoutTheAppItself() throws Exception {
        // Exactly these two rows, in this order, once the server's answer has been laid out.
        assertEquals(List.of("Puzzle Blocks", "Word Garden"), titles(rows(openOffers(R.id.lv_dailyoffer))));
    }

    @Test
    public void categoryWithoutOffersShowsUnavailableDialogWhoseOkClosesTheScreen() throws Exception {
        GiftCardsAdvance_InstallAppActivity screen = openOffers(R.id.lv_amazingoffers).get();
        // The dialog appears only after the server answers, so the test polls until its text
        // matches.
        idleUntil(() -> "Offer not available right now".equals(dialogText(R.id.tv_earn_point)));
        assertEquals("Offer not available right now", dialogText(R.id.tv_earn_point));
        // Okay on the unavailable dialog must finish the offer screen.
        text(latestDialog(), R.id.tv_okay).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheSomethingWentWrongToast() throws Exception {
        // Started and stopped at once, this gives a URL that nothing answers, so the offer request
        // fails.
        OffersServer closed = OffersServer.start(0);
        closed.stop();
        PrefKeys.OFFERS_URL = closed.baseUrl();
        openOffers(R.id.lv_top_offers);
        // Polls until any toast has appeared, then checks its text.
        idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Opps Something went wrong plz try again", ShadowToast.getTextOfLatestToast());
    }

    // ---- earn by installing

    @Test
    public void earnNowOpensTheStoreSavesThePendingRewardAndSetsTheAlarm() throws Exception {
        RecyclerView list = rows(openOffers(R.id.lv_dailyoffer));
        // The first row is Puzzle Blocks.
        tap(list, list.getChildAt(0));
        assertEquals("Puzzle Blocks", dialogText(R.id.tv_app_title));
        assertEquals("Complete Condition and get +50 Points", dialogText(R.id.tv_condition));
        assertEquals("Earn Now.", dialogText(R.id.tv_install));

        // The times before and after the click bound when the alarm was set. Its trigger must lie
        // between before plus the delay and after plus the delay. For example, if the click ran
        // from t to t + 5 ms, the trigger is in [t + delay, t + 5 + delay].
        long before = System.currentTimeMillis();
        text(latestDialog(), R.id.tv_install).performClick();
        long after = System.currentTimeMillis();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store page is opened as a market: URI with the package as id.
        assertEquals("market://details?id=" + PUZZLE, store.getDataString());
        // The pending reward is stored as strings: its points and its package, for the install
        // receiver to match later.
        assertEquals("50", pref(PrefKeys.KEY_LAST_POINT));
        assertEquals(PUZZLE, pref(PrefKeys.KEY_LAST_PACKAGE));
        // REWARD_DELAY_SECONDS is converted to milliseconds to compare with the trigger time.
        long at = rewardAlarm().getTriggerAtMs(), delay = PrefKeys.REWARD_DELAY_SECONDS * 1000L;
        assertTrue("alarm at " + (at - before) + " ms", at >= before + delay && at <= after + delay);
    }

    @Test
    public void appRecordedWhileAwayGetsTheAlreadyEarnDialogWhoseOpenShowsTheStore() throws Exception {
        ActivityController<GiftCardsAdvance_InstallAppActivity> screen = openOffers(R.id.lv_dailyoffer);
        RecyclerView list = rows(screen);
        // Pausing, installing Word Garden, then resuming mimics leaving the screen while an app
        // installs.
        screen.pause();
        installed(WORDS);
        screen.resume();
        // The second row is Word Garden, which is now recorded as installed.
        tap(list, list.getChildAt(1));
        String said = dialogText(R.id.tv_earn_point);
        // startsWith because the text goes on past the points. valueOf turns a missing text into
        // "null", so the message still shows it.
        assertTrue("dialog says " + said, String.valueOf(said).startsWith("You have already earn +30"));
        TextView open = text(latestDialog(), R.id.tv_okay);
        assertEquals("Open", open.getText().toString());
        // On this dialog, okay is labelled Open and leads to the store page for that package.
        open.performClick();
        assertEquals("market://details?id=" + WORDS, nextStarted().getDataString());
    }

    // ---- install detected

    @Test
    public void pendingOfferInstalledIsRecordedNotifiedCreditedAndMainSaysSoOnce() throws Exception {
        // A pending Puzzle Blocks offer worth 50, with 120 points already earned.
        pref(PrefKeys.KEY_LAST_PACKAGE, PUZZLE);
        pref(PrefKeys.KEY_LAST_POINT, "50");
        pref(PrefKeys.KEY_EARN_POINT, "120");
        installed(PUZZLE);
        // The installed package must be the only one recorded in the applist table.
        assertEquals(List.of(PUZZLE), recordedPackages());
        assertEquals("true", pref(PrefKeys.KEY_APP_INSTALLED));
        // 120 plus the pending 50 gives 170.
        assertEquals("170", pref(PrefKeys.KEY_EARN_POINT));
        List<Notification> notes = notifications();
        // Exactly one notification, whose title and text announce the 50 points.
        assertEquals(1, notes.size());
        assertEquals("Earn Point", String.valueOf(notes.get(0).extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("You have earn +50 point", String.valueOf(notes.get(0).extras.getCharSequence(Notification.EXTRA_TEXT)));

        // A new main screen shows the earned dialog and resets the flag to "false".
        Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup();
        assertEquals("You have earn +50 point", dialogText(R.id.tv_earn_point));
        assertEquals("false", pref(PrefKeys.KEY_APP_INSTALLED));
        // Shown dialogs counted before a second main screen is built; that screen must add none,
        // so the message appears once.
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void offerScreenSaysEarnedOnceOnReturnFromTheStore() throws Exception {
        // Leaves the offer screen paused, as if the store page had opened over it.
        ActivityController<GiftCardsAdvance_InstallAppActivity> screen = earnNowOnPuzzle();
        installed(PUZZLE);
        // Coming back from the store shows the earned dialog.
        screen.resume();
        assertEquals("You have earn +50 point", dialogText(R.id.tv_earn_point));
        int shown = ShadowDialog.getShownDialogs().size();
        // Another pause and resume must not show it again.
        screen.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
    }

    // ---- reward window ends

    @Test
    public void rewardAlarmClearsThePendingInstallAndTheRecordedApps() throws Exception {
        earnNowOnPuzzle();
        installed(PUZZLE);
        assertEquals("true", pref(PrefKeys.KEY_APP_INSTALLED));
        // Firing the one-shot alarm ends the window: the flag becomes "false", the pending package
        // "", and the recorded list empty.
        fireRewardAlarm();
        assertEquals("false", pref(PrefKeys.KEY_APP_INSTALLED));
        assertEquals("", pref(PrefKeys.KEY_LAST_PACKAGE));
        assertEquals(List.of(), recordedPackages());
    }

    @Test
    public void installAfterTheRewardWindowIsNeitherFlaggedNotifiedNorCredited() throws Exception {
        earnNowOnPuzzle();
        fireRewardAlarm();
        installed(PUZZLE); // no longer pending: only recorded
        assertEquals("false", pref(PrefKeys.KEY_APP_INSTALLED));
        // Nothing is credited; 0 is also what balance reads for an unset key.
        assertEquals(0, balance());
        assertEquals(List.of(), notifications());
        assertEquals(List.of(PUZZLE), recordedPackages());
    }

    // ---- helpers

    /** Main screen option clicked; the offer screen built from the intent main started. */
    private static ActivityController<GiftCardsAdvance_InstallAppActivity> openOffers(int option) {
        // The click must start the offer screen, which is then built from that same intent so the
        // chosen category goes with it.
        Robolectric.buildActivity(GiftCardsAdvance_MainActivity.class).setup().get().findViewById(option).performClick();
        Intent started = nextStarted();
        assertEquals(GiftCardsAdvance_InstallAppActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(GiftCardsAdvance_InstallAppActivity.class, started).setup();
    }

    private static RecyclerView rows(ActivityController<GiftCardsAdvance_InstallAppActivity> screen) throws Exception {
        RecyclerView list = screen.get().findViewById(R.id.recycler_view);
        // Rows appear only after the server answers and the list lays them out, so this waits for
        // at least one child.
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /** Daily offers, Puzzle Blocks tapped, Earn Now clicked; the screen paused as the store opens. */
    private static ActivityController<GiftCardsAdvance_InstallAppActivity> earnNowOnPuzzle() throws Exception {
        ActivityController<GiftCardsAdvance_InstallAppActivity> screen = openOffers(R.id.lv_dailyoffer);
        RecyclerView list = rows(screen);
        tap(list, list.getChildAt(0));
        text(latestDialog(), R.id.tv_install).performClick();
        // Pausing stands for the store page covering the offer screen.
        return screen.pause();
    }

    /**
     * Only rows currently attached to the list are read, so rows outside its laid-out area would
     * be missing.
     */
    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_app_title)).getText().toString());
        }
        return titles;
    }

    private static String dialogText(int id) {
        // Null when no dialog has been shown or the dialog has no view with that id.
        Dialog dialog = latestDialog();
        TextView view = dialog == null ? null : text(dialog, id);
        return view == null ? null : view.getText().toString();
    }

    /**
     * The package installed, and PACKAGE_ADDED as Android sends it, to the receiver the manifest
     * names for it. (Robolectric registers manifest receivers by action alone, dropping the data
     * scheme, so sendBroadcast does not reach it with a package: intent.)
     */
    private static void installed(String pkg) throws Exception {
        // The package goes into the shadow package manager first, so it is among the installed
        // packages when the receiver runs.
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(app().getPackageManager()).installPackage(info);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + pkg));
        // Resolved by the action and package: data, exactly as a real broadcast would be. Exactly
        // one manifest receiver must match.
        List<ResolveInfo> receivers = app().getPackageManager().queryBroadcastReceivers(added, 0);
        // The receiver is then created by class name through its no-argument constructor, and
        // onReceive is called directly with the application context.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(app(), added);
        // Runs anything onReceive posted to the main looper.
        idle();
    }

    private static ScheduledAlarm rewardAlarm() {
        for (ScheduledAlarm alarm : shadowOf(app().getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            Intent fired = shadowOf(alarm.operation).getSavedIntent();
            // Interval 0 picks the one-shot reward alarm, not main's repeating two-hour alarm to
            // the same receiver.
            if (alarm.getIntervalMs() == 0
                    && GiftCardsAdvance_AlarmReceiver.class.getName().equals(fired.getComponent().getClassName())) {
                return alarm;
            }
        }
        throw new AssertionError("no one-shot alarm for GiftCardsAdvance_AlarmReceiver");
    }

    private static void fireRewardAlarm() {
        // Fires the alarm's PendingIntent as if its time had come. Idle then lets the receiver's
        // posted work finish.
        shadowOf(app().getSystemService(AlarmManager.class)).fireAlarm(rewardAlarm());
        idle();
    }

    private static List<String> recordedPackages() {
        List<String> packages = new ArrayList<>();
        // Try-with-resources closes the cursor once every row has been read.
        try (Cursor cursor = new AppListDatabase(app()).queryAllApps()) {
            while (cursor.moveToNext()) {
                // Only the package column of each recorded row is collected, in the order the
                // cursor gives them.
                packages.add(cursor.getString(cursor.getColumnIndex(AppListDatabase.COLUMN_PACKAGE)));
            }
        }
        return packages;
    }

    private static List<Notification> notifications() {
        // Every notification posted and not cancelled, from the shadow NotificationManager.
        return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications();
    }
}
