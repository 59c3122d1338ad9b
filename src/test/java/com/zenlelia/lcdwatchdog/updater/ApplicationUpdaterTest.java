/*
 * Runs WatchdogRunner passes against a local HTTP server and checks the player update. A newer
 * player version than the stored one is downloaded into the downloads folder and installed through
 * su. The in-progress flag is 1 during the download and 0 afterwards, and updates happen on the
 * first pass and every fifth pass after it. setUp stores player 12 and version information naming
 * player 13, with its location on the test server.
 */
package com.zenlelia.lcdwatchdog.updater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.zenlelia.lcdwatchdog.Device;
import com.zenlelia.lcdwatchdog.WatchdogRunner;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;
import com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The download of a newer version and its install through su, with the in-progress flag. */
@RunWith(RobolectricTestRunner.class)
public class ApplicationUpdaterTest {

    /**
     * The exact line su is expected to log for one install, with the apk read from
     * /mnt/sdcard/Download.
     */
    private static final String INSTALL = "root pm install -r /mnt/sdcard/Download/smplayer.apk echo done";
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        ApplicationProperties.setPlayerVersion(12);
        ApplicationUpdateResponse info = new ApplicationUpdateResponse();
        info.playerVersion = 13;
        info.watchdogVersion = 9;
        info.playerName = "SMPlayer";
        info.playerLocation = "http://localhost:8080/smplayer.apk";
        // A lastUpdated of now keeps the information under a day old, the age below which
        // VersionLookupTest shows no request is made.
        info.lastUpdated = new Date();
        ApplicationProperties.setApplicationVersionInformation(info);
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void newerPlayerIsDownloadedAndHandedToSu() throws Exception {
        server = Device.versionServer("{}", requests);
        new WatchdogRunner(app).run();
        // run returns while the download is still going, with the flag at 1, and finishPass waits
        // for it to end.
        assertEquals(1, WatchdogRunner.getDownloadInProgress());
        Device.finishPass();

        assertEquals("apk", new String(Files.readAllBytes(new File(Device.DOWNLOADS, "smplayer.apk").toPath())));
        assertEquals(Collections.singletonList(INSTALL), Device.suLog());
        assertEquals(0, WatchdogRunner.getDownloadInProgress());
    }

    @Test
    public void updatesRunOnTheFirstPassAndEveryFifthAfter() throws Exception {
        server = Device.versionServer("{}", requests);
        for (int pass = 1; pass <= 6; pass++) {
            new WatchdogRunner(app).run();
            Device.finishPass();
        }
        // Six passes give downloads on passes 1 and 6 only, each installed once.
        assertEquals(2, requests.size());
        assertEquals(Collections.nCopies(2, INSTALL), Device.suLog());
    }

    @Test
    public void passDuringADownloadStartsNoOther() throws Exception {
        server = Device.versionServer("{}", requests);
        // With the flag already at 1, the pass sends no request and leaves the flag unchanged.
        WatchdogRunner.setDownloadInProgress(1);
        new WatchdogRunner(app).run();
        assertTrue(requests.isEmpty());
        assertEquals(1, WatchdogRunner.getDownloadInProgress());
    }

    @Test
    public void failedDownloadInstallsNothingAndClearsTheFlag() throws Exception {
        // No server is running, so the download from localhost:8080 fails and su is never called;
        // the flag must still return to 0.
        new WatchdogRunner(app).run();
        Device.finishPass();
        assertTrue(Device.suLog().isEmpty());
        assertEquals(0, WatchdogRunner.getDownloadInProgress());
    }

    @Test
    public void installFailsWithoutAFileName() throws Exception {
        // Called on the test thread: no argument and a null file name both give "FAIL" without
        // reaching su.
        assertEquals("FAIL", new ExecuteCommand(app).doInBackground());
        assertEquals("FAIL", new ExecuteCommand(app).doInBackground((String) null));
        assertTrue(Device.suLog().isEmpty());
    }
}
