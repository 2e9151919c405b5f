/*
 * Runs a countdown inside a started service. onCreate starts a CountDownTimer that treats
 * PrefKeys.TIMER_DURATION as its length in milliseconds. Each one-second tick saves the remaining
 * minutes, seconds and raw milliseconds through PrefsHelper. When the timer finishes, it stops the
 * service, resets the try count to "0" and the wheel-disabled flag to "false", and posts a
 * notification that opens GiftCardsAdvance_MainActivity. The timer starts in onCreate rather than
 * onStartCommand, so a start request that reaches an instance already running does not restart it.
 */
package com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.giftcardsadavnce_service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.Toast;

import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.GiftCardsAdvance_MainActivity;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.R;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefKeys;
import com.bravolio.giftcardsgenerator.freegiftcardgeneratoradvance.prefs.PrefsHelper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class GiftCardsAdvance_Timer_Service extends Service {

    public static String receiverName = "com.paypalgiftcards.paypalcodesgenerator.freegiftcardsforpaypal.paypal_receiver.receiver";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service works only when started.
        return null;
    }


    @Override

    public void onCreate() {

        super.onCreate();

        // Shows the literal "Timer" followed directly by the duration value, with no space between
        // them.
        Toast.makeText (this, "Timer" + PrefKeys.TIMER_DURATION, Toast.LENGTH_LONG).show ();
        // Ticks every 1000 ms and uses PrefKeys.TIMER_DURATION directly as the total length in
        // milliseconds.
        CountDownTimer cdt = new CountDownTimer(PrefKeys.TIMER_DURATION, 1000) {

            public void onTick(long millisUntilFinished) {

                // Minutes are taken modulo 60, so whole hours drop out; for example 125000 ms
                // gives toMinutes 2, shown as "02", and toSeconds 125 % 60 = 5, shown as "05".
                String mint = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60);

                String second = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                Log.e("GiftCardsAdvance_Timer_Service ", "Mint :" + mint + " Second :" + second + " Millis :" + millisUntilFinished);

                // Persist the remaining time so the countdown can be shown elsewhere
                PrefsHelper.savePref(GiftCardsAdvance_Timer_Service.this, PrefKeys.KEY_TIMER_SECONDS, "" + second);
                PrefsHelper.savePref(GiftCardsAdvance_Timer_Service.this, PrefKeys.KEY_TIMER_MINUTES, "" + mint);
                // The raw millisecond count is stored as a string, like the other two values.
                PrefsHelper.savePref(GiftCardsAdvance_Timer_Service.this, PrefKeys.KEY_TIMER_MILLIS, "" + millisUntilFinished);

            }

            public void onFinish() {
                // stopSelf only asks the system to stop the service, so the preference writes and
                // the notification below still run in this callback.
                stopSelf();
                // The counter and the flag are stored as the strings "0" and "false", not as
                // numbers or booleans.
                PrefsHelper.savePref(GiftCardsAdvance_Timer_Service.this, PrefKeys.KEY_TRY_COUNT, "0");
                PrefsHelper.savePref(GiftCardsAdvance_Timer_Service.this, PrefKeys.KEY_WHEEL_DISABLED, "false");
                Log.e("Service", "onFinish");

                showNotification ();


            }

        };
        cdt.start();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_NOT_STICKY, the system does not recreate the service if its process is
        // killed, so the countdown ends there and only the last saved values remain.
        return START_NOT_STICKY;
    }


    public void showNotification() {

        // A fixed ID of 0 makes each new notification replace the one already shown.
        int NOTIFICATION_ID = 0;

        Intent notificationIntent = new Intent(this, GiftCardsAdvance_MainActivity.class);
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent that has the same request code 0
        // and updates it with this intent.
        PendingIntent intent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        NotificationCompat.Builder notification = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setLargeIcon(icon)
                .setContentTitle("Congratulation")
                .setContentText("Now you can spin again and get more coins")
                .setContentIntent(intent)
                .setAutoCancel(true);

        notification.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        // The pattern waits 1000 ms and then vibrates for 1000 ms.
        notification.setVibrate(new long[]{1000, 1000});

        NotificationManager notificationmanager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationmanager.notify(NOTIFICATION_ID, notification.build());

    }


}
