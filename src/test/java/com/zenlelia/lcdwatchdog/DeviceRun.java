/*
 * Runs the app end to end on Robolectric as a printing harness rather than an asserting test. It
 * seeds player.txt from the file named by the player property, installs the player, starts
 * MainActivity, sends the boot broadcast and starts the service that broadcast asked for. It then
 * fires the watchdog alarm once per pass, waiting for each pass to end, and finally prints the
 * stored properties, the activities started, the download folder, the version file and the su log.
 */
package com.zenlelia.lcdwatchdog;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.google.gson.Gson;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;
import com.zenlelia.lcdwatchdog.versionLookup.FileManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * The start: runs the app on Robolectric as a device would. Left out of the default test run; the
 * README's command runs it: mvn -B test -Dtest=DeviceRun -Dplayer=FILE [-Dpasses=N]
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceRun {

    @Test
    public void run() throws Exception {
        // Sends Android log output to standard output so the app's logs appear among the printed
        // lines.
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        Device.reset();
        Device.writePlayerFile(new String(Files.readAllBytes(new File(System.getProperty("player", "player.txt")).toPath())));
        Device.installPlayer(app);

        Robolectric.buildActivity(MainActivity.class).setup();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        // Starts the exact intent the boot receiver sent, so the service gets what it would get on
        // a device; that start schedules the alarm fired below.
        Robolectric.buildService(MainService.class, service).create().startCommand(0, 1);

        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Defaults to one pass; a non-numeric value throws NumberFormatException before any pass
        // runs.
        int passes = Integer.parseInt(System.getProperty("passes", "1"));
        for (int pass = 1; pass <= passes; pass++) {
            System.out.println("--- watchdog pass " + pass);
            // Fires the next scheduled alarm at once instead of waiting a minute, and the idle
            // below delivers it to the receiver.
            alarms.fireAlarm(alarms.peekNextScheduledAlarm());
            shadowOf(Looper.getMainLooper()).idle();
            Device.finishPass();
        }

        System.out.println("--- what the passes did");
        System.out.println("player version: " + ApplicationProperties.getPlayerVersion());
        System.out.println("last player response: " + ApplicationProperties.getLastPlayerResponse());
        System.out.println("display ID: " + ApplicationProperties.getDisplayID());
        System.out.println("display serial: " + ApplicationProperties.getDisplaySerialID());
        System.out.println("version information: " + new Gson().toJson(ApplicationProperties.getApplicationVersionInformation()));
        // Drains the queue of started activities one at a time until it is empty.
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            System.out.println("activity started: " + started);
        }
        System.out.println("download folder: " + Arrays.toString(Device.DOWNLOADS.list()));
        System.out.println(FileManager.VERSION_FILE_NAME + ": " + new String(Files.readAllBytes(
                new File(Environment.getExternalStorageDirectory(), FileManager.VERSION_FILE_NAME).toPath())));
        System.out.println("su log: " + Device.suLog());
    }
}
