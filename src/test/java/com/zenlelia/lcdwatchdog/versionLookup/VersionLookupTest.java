/*
 * Checks VersionLookup's request to the version server and VersionChecker's choice of what to
 * update, both of which go through ApplicationProperties. The lookup runs against a local server
 * on port 8080 whose recorded requests show whether a call was made. The checker is given stored
 * information alone. The last test round-trips ApplicationUpdateResponse through
 * ApplicationUpdateResponse$$Parcelable.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.sun.net.httpserver.HttpServer;
import com.zenlelia.lcdwatchdog.Device;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The version lookup and the update decision. */
@RunWith(RobolectricTestRunner.class)
public class VersionLookupTest {

    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        Device.reset();
        // RestClient reads its endpoint through this context, so the context must be set before
        // any lookup.
        ApplicationProperties.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * Builds information whose lastUpdated lies age ms in the past; for example, 25 * 3600 * 1000
     * makes it a day and an hour old.
     */
    private ApplicationUpdateResponse info(int watchdogVersion, int playerVersion, long age) {
        ApplicationUpdateResponse info = new ApplicationUpdateResponse();
        info.watchdogVersion = watchdogVersion;
        info.playerVersion = playerVersion;
        info.lastUpdated = new Date(System.currentTimeMillis() - age);
        return info;
    }

    @Test
    public void postsTheDisplayIdAndStoresTheAnswer() throws Exception {
        server = Device.versionServer("{\"playerVersion\":13,\"playerLocation\":\"http://localhost:8080/smplayer.apk\",\"watchdogVersion\":9}", requests);
        ApplicationProperties.setDisplayID(3);
        long before = System.currentTimeMillis();
        new VersionLookup().updateApplicationVersions();

        // The display ID travels as a form field in the POST body, which is the shape
        // VersionServerApi declares.
        assertEquals(Collections.singletonList("/getLatestApplicationVersionLCD.php displayID=3"), requests);
        ApplicationUpdateResponse stored = ApplicationProperties.getApplicationVersionInformation();
        assertEquals(13, stored.playerVersion);
        assertEquals("http://localhost:8080/smplayer.apk", stored.playerLocation);
        // Comparing against the time taken before the call shows that the lookup stamps the answer
        // itself, since the JSON carries no lastUpdated.
        assertTrue(stored.lastUpdated.getTime() >= before);
    }

    @Test
    public void asksOnlyWithADisplayIdAndWhenTheInformationIsOverADayOld() throws Exception {
        server = Device.versionServer("{\"playerVersion\":14}", requests);
        // The display ID is still -1 from reset here, so this call must send nothing.
        new VersionLookup().updateApplicationVersions();
        ApplicationProperties.setDisplayID(3);
        // Twenty-three hours is under a day, so there is still no request; the 25 hours set below
        // crosses that line.
        ApplicationProperties.setApplicationVersionInformation(info(9, 13, 23 * 3600 * 1000L));
        new VersionLookup().updateApplicationVersions();
        assertTrue(requests.isEmpty());

        ApplicationProperties.setApplicationVersionInformation(info(9, 13, 25 * 3600 * 1000L));
        new VersionLookup().updateApplicationVersions();
        assertEquals(1, requests.size());
        assertEquals(14, ApplicationProperties.getApplicationVersionInformation().playerVersion);
    }

    @Test
    public void failedRequestClearsTheStoredInformation() throws Exception {
        // A null body makes the server answer 500, and the lookup then clears the stored
        // information rather than keeping the old one.
        server = Device.versionServer(null, requests);
        ApplicationProperties.setDisplayID(3);
        ApplicationProperties.setApplicationVersionInformation(info(9, 13, 25 * 3600 * 1000L));
        new VersionLookup().updateApplicationVersions();
        assertEquals(1, requests.size());
        assertNull(ApplicationProperties.getApplicationVersionInformation());
    }

    @Test
    public void checkerPicksTheWatchdogFirstThenThePlayer() {
        ApplicationProperties.setPlayerVersion(12);
        ApplicationProperties.setApplicationVersionInformation(info(10, 13, 0));
        // With watchdog version 10 on the server, the answer is 0 even though the player is also
        // behind at 12 against 13; with watchdog version 9, the answer is 1, the player.
        assertEquals(0, new VersionChecker().getProgramToBeUpdated());
        ApplicationProperties.setApplicationVersionInformation(info(9, 13, 0));
        assertEquals(1, new VersionChecker().getProgramToBeUpdated());
    }

    @Test
    public void checkerAnswersNoUpdateWhenUpToDateUnknownOrWithoutInformation() {
        // -1 comes back first with no information, then with the player version still at -1 from
        // reset, and finally with the player at 13, level with the server.
        assertEquals(-1, new VersionChecker().getProgramToBeUpdated());
        ApplicationProperties.setApplicationVersionInformation(info(9, 13, 0));
        assertEquals(-1, new VersionChecker().getProgramToBeUpdated());
        ApplicationProperties.setPlayerVersion(13);
        assertEquals(-1, new VersionChecker().getProgramToBeUpdated());
    }

    @Test
    public void parcelGivesBackTheSameValuesAndKeepsNull() {
        ApplicationUpdateResponse info = info(10, 13, 0);
        info.playerLocation = "http://localhost:8080/smplayer.apk";
        info.watchdogName = "SMWatchdog";
        Parcel parcel = Parcel.obtain();
        new ApplicationUpdateResponse$$Parcelable(info).writeToParcel(parcel, 0);
        // A null response is written second, and it must be read back second as a null parcel, so
        // reads follow the order of the writes.
        new ApplicationUpdateResponse$$Parcelable((ApplicationUpdateResponse) null).writeToParcel(parcel, 0);
        // Rewinds the parcel so that reading starts at the first write.
        parcel.setDataPosition(0);

        Parcelable.Creator<ApplicationUpdateResponse$$Parcelable> creator = ApplicationUpdateResponse$$Parcelable.CREATOR;
        ApplicationUpdateResponse back = creator.createFromParcel(parcel).getParcel();
        assertEquals(10, back.watchdogVersion);
        assertEquals(13, back.playerVersion);
        assertEquals(info.playerLocation, back.playerLocation);
        assertEquals(info.watchdogName, back.watchdogName);
        assertEquals(info.lastUpdated, back.lastUpdated);
        assertNull(creator.createFromParcel(parcel).getParcel());
    }
}
