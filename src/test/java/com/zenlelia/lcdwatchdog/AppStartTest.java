/*
 * Checks the app's start-up path on Robolectric. It covers the launcher activity and its theme,
 * and the boot broadcast that starts MainService. It also covers what the service's start command
 * stores, writes and schedules, and the rewrite of a version file that holds another value.
 * Device.reset runs before each test because the state involved is static or on disk and would
 * otherwise carry over between tests.
 */
package com.zenlelia.lcdwatchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;
import com.zenlelia.lcdwatchdog.versionLookup.FileManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The launcher screen, the boot start, the service start and the version file. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The version file lives in the emulated external storage under FileManager's name, and the
     * tests read and write it directly.
     */
    private final File versionFile = new File(Environment.getExternalStorageDirectory(), FileManager.VERSION_FILE_NAME);

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    @Test
    public void launcherOpensMainActivityWithTheAppCompatTheme() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.style.AppTheme, (int) shadowOf(activity).callGetThemeResId());
        assertNotNull(activity.getSupportActionBar());
    }

    @Test
    public void bootCompletedStartsMainService() {
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The broadcast is delivered through the main looper, so the looper must be idled before
        // the started service can be looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new ComponentName(app, MainService.class), shadowOf(app).getNextStartedService().getComponent());
    }

    @Test
    public void serviceStartStoresContextWritesVersionAndSchedulesTheWatchdog() throws Exception {
        // Creates the service and calls onStartCommand by hand so the test receives its return
        // value; START_STICKY asks Android to restart the service after it is killed.
        int result = Robolectric.buildService(MainService.class).create().get().onStartCommand(new Intent(), 0, 1);

        assertEquals(Service.START_STICKY, result);
        assertEquals(app, ApplicationProperties.getApplicationContext());
        assertEquals("9", new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.UTF_8));
        // The next scheduled alarm is expected to be an RTC wakeup alarm that repeats every 60000
        // ms, one minute, and fires the Watchdog receiver.
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertEquals(60000, alarm.interval);
        assertEquals(new ComponentName(app, Watchdog.class), shadowOf(alarm.operation).getSavedIntent().getComponent());
    }

    @Test
    public void versionFileIsRewrittenWhenItHoldsAnotherVersion() throws Exception {
        // A different value is written first, so the assertion shows that updateVersionFile
        // replaces existing content and does not only create a missing file.
        Files.write(versionFile.toPath(), "8".getBytes(StandardCharsets.UTF_8));
        new FileManager().updateVersionFile();
        assertEquals("9", new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.UTF_8));
    }
}
