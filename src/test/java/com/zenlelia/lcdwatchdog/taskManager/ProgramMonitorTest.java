/*
 * Checks that ProgramMonitor.isSMPlayerRunning recognises the player only by an exact process name
 * among the ActivityManager's running processes. A process named with a suffix such as ":service"
 * does not count.
 */
package com.zenlelia.lcdwatchdog.taskManager;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.zenlelia.lcdwatchdog.Enums.ProgramEnums;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The player process check. */
@RunWith(RobolectricTestRunner.class)
public class ProgramMonitorTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private void runningProcesses(String... names) {
        // Builds one process entry per name, with pids 1, 2 and so on, and replaces whatever list
        // the shadow held before.
        ActivityManager.RunningAppProcessInfo[] processes = new ActivityManager.RunningAppProcessInfo[names.length];
        for (int i = 0; i < names.length; i++) {
            processes[i] = new ActivityManager.RunningAppProcessInfo(names[i], i + 1, null);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(processes));
    }

    @Test
    public void playerCountsAsRunningOnlyWithAProcessOfItsName() {
        runningProcesses(app.getPackageName(), ProgramEnums.ZENLELIA_APP.toString());
        assertTrue(ProgramMonitor.isSMPlayerRunning(app));
        // The app's own process is listed both times, so the check has to look past it.
        runningProcesses(app.getPackageName(), ProgramEnums.ZENLELIA_APP + ":service");
        assertFalse(ProgramMonitor.isSMPlayerRunning(app));
    }
}
