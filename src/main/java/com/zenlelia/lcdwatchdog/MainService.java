/*
 * Service that, on each start request, stores the application context, refreshes the version file
 * and schedules the repeating alarm that drives the watchdog. The alarm sends a broadcast to the
 * Watchdog receiver once a minute, and each broadcast runs one check cycle.
 */
package com.zenlelia.lcdwatchdog;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.Log;

import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;
import com.zenlelia.lcdwatchdog.versionLookup.FileManager;

public class MainService extends Service {

    private final String TAG = "WATCHDOG";

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Stored first so that code run from here, and from later cycles, can read the context
        // from the shared properties.
        ApplicationProperties.setApplicationContext(getApplicationContext());
        new FileManager().updateVersionFile();
        Log.d(TAG, "Starting Watchdog Service: 9");
        startService("Watchdog", Watchdog.class, 1000 * 60, getApplicationContext());

        return Service.START_STICKY;
    }

    public static void startService(String serviceName, Class<?> service, int delay, Context context) {

        Intent intent = new Intent(context, service);
        // A broadcast PendingIntent is used because Watchdog is a receiver. FLAG_CANCEL_CURRENT
        // drops any earlier matching PendingIntent, so repeated start requests replace the
        // schedule instead of adding a second one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.d("WATCH_SERVICE", "Starting New Service: " + serviceName);
        // The first delivery is immediate, then one follows every delay milliseconds; RTC_WAKEUP
        // wakes the device if it is asleep.
        manager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), delay, pendingIntent);

    }
}
