/*
 * Runs WatchdogRunner.run synchronously on the test thread with a chosen last-player-response
 * time. It checks the two reactions: launching the player's package and asking su to reboot. setUp
 * installs the player so that its launch intent resolves.
 */
package com.zenlelia.lcdwatchdog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenlelia.lcdwatchdog.Enums.ProgramEnums;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

/** The player restart and the reboot, from the stored timestamp. */
@RunWith(RobolectricTestRunner.class)
public class WatchdogRunnerTest {

    private static final long MINUTE = 60 * 1000;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Device.reset();
        Device.installPlayer(app);
    }

    /**
     * Backdates the stored response; for example, 2 * MINUTE gives a timestamp 120000 ms old
     * before one pass runs.
     */
    private void passWithPlayerLastSeen(long millisAgo) throws Exception {
        ApplicationProperties.setLastPlayerResponse(new Date(System.currentTimeMillis() - millisAgo));
        new WatchdogRunner(app).run();
    }

    @Test
    public void staleTimestampStartsThePlayer() throws Exception {
        passWithPlayerLastSeen(2 * MINUTE);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ProgramEnums.ZENLELIA_APP.toString(), started.getComponent().getPackageName());
        assertTrue(Device.suLog().isEmpty());
    }

    @Test
    public void timestampUnderAMinuteOldOrMissingStartsNothing() throws Exception {
        passWithPlayerLastSeen(50 * 1000);
        ApplicationProperties.setLastPlayerResponse(null);
        // A missing timestamp must also start nothing, so a restart needs a recorded response that
        // is more than a minute old.
        new WatchdogRunner(app).run();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void rebootsWhenTimestampAndProcessStartAreOverAnHourOld() throws Exception {
        // Both the process start and the timestamp are 61 minutes old here, and su is expected to
        // log exactly the reboot command once.
        Device.setRunnerField("first_app_run", System.currentTimeMillis() - 61 * MINUTE);
        passWithPlayerLastSeen(61 * MINUTE);
        assertEquals(Collections.singletonList("-c reboot"), Device.suLog());
    }

    @Test
    public void noRebootWhileEitherIsUnderAnHourOld() throws Exception {
        // The first pass has an old timestamp but a fresh process start; the second has an old
        // start but a timestamp of 59 minutes. Neither pass may reboot.
        passWithPlayerLastSeen(61 * MINUTE);
        Device.setRunnerField("first_app_run", System.currentTimeMillis() - 61 * MINUTE);
        passWithPlayerLastSeen(59 * MINUTE);
        assertTrue(Device.suLog().isEmpty());
    }
}
