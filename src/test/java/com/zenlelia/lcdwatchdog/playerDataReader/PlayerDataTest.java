/*
 * Checks how the player's comma-separated status line (version, timestamp, display ID, serial)
 * reaches ApplicationProperties. It is tested end to end through Watchdog's receiver, and directly
 * through PlayerDataReader and PlayerDataParser. The cases fix which fields are stored, which are
 * skipped when they don't parse, and which keep their earlier values.
 */
package com.zenlelia.lcdwatchdog.playerDataReader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.zenlelia.lcdwatchdog.Device;
import com.zenlelia.lcdwatchdog.Watchdog;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The player's status line, read and parsed on each alarm tick. */
@RunWith(RobolectricTestRunner.class)
public class PlayerDataTest {

    private final PlayerDataParser parser = new PlayerDataParser();
    /**
     * Cut to whole seconds because the text form carries none, so for example 1234567 ms becomes
     * 1234000 and still compares equal after the round trip.
     */
    private final Date stamp = new Date(System.currentTimeMillis() / 1000 * 1000);
    private final String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(stamp);

    @Before
    public void setUp() throws Exception {
        Device.reset();
    }

    @Test
    public void alarmTickStoresTheFirstLineOfPlayerTxt() throws Exception {
        Device.writePlayerFile("12," + time + ",3,ABC\nsecond line");
        // The receiver is called directly, and finishPass waits for the work it starts; the text
        // after the first newline must have no effect.
        new Watchdog().onReceive(RuntimeEnvironment.getApplication(), new Intent());
        Device.finishPass();

        assertEquals(12, ApplicationProperties.getPlayerVersion());
        assertEquals(stamp, ApplicationProperties.getLastPlayerResponse());
        assertEquals(3, ApplicationProperties.getDisplayID());
        assertEquals("ABC", ApplicationProperties.getDisplaySerialID());
    }

    @Test
    public void readerAnswersZeroForAMissingFileAndNullForAnEmptyOne() throws Exception {
        // A missing file reads as the string "0", while an empty file reads as null.
        assertEquals("0", new PlayerDataReader().readPlayerFile());
        Device.writePlayerFile("");
        assertNull(new PlayerDataReader().readPlayerFile());
    }

    @Test
    public void nothingIsStoredFromNullZeroOrASingleField() {
        parser.parseData(null);
        parser.parseData("0");
        parser.parseData("12");
        assertEquals(-1, ApplicationProperties.getPlayerVersion());
        assertNull(ApplicationProperties.getLastPlayerResponse());
    }

    @Test
    public void missingFieldsLeaveDisplayIdAndSerialAlone() {
        parser.parseData("12," + time);
        assertEquals(12, ApplicationProperties.getPlayerVersion());
        assertEquals(stamp, ApplicationProperties.getLastPlayerResponse());
        assertEquals(-1, ApplicationProperties.getDisplayID());

        parser.parseData("12," + time + ",4");
        assertEquals(4, ApplicationProperties.getDisplayID());
        assertEquals("", ApplicationProperties.getDisplaySerialID());
    }

    @Test
    public void nonNumericVersionAndDisplayIdAreSkippedAndTheRestStored() {
        // The trailing spaces make "12 " and "3 " fail as numbers, so version and display ID stay
        // at -1 while the timestamp and serial are still stored.
        parser.parseData("12 ," + time + ",3 ,ABC");
        assertEquals(-1, ApplicationProperties.getPlayerVersion());
        assertEquals(stamp, ApplicationProperties.getLastPlayerResponse());
        assertEquals(-1, ApplicationProperties.getDisplayID());
        assertEquals("ABC", ApplicationProperties.getDisplaySerialID());
    }

    @Test
    public void versionOfZeroAndUnparsableDateKeepThePreviousValues() {
        parser.parseData("12," + time);
        // A version of 0 and an unparsable timestamp are not stored, so the values from the
        // earlier line survive.
        parser.parseData("0,yesterday");
        assertEquals(12, ApplicationProperties.getPlayerVersion());
        assertEquals(stamp, ApplicationProperties.getLastPlayerResponse());
    }
}
