/*
 * Static holder shared by every class and thread in the process. It carries the context and the
 * values parsed from the player file between watchdog cycles, and each setter simply overwrites
 * its field.
 */
package com.zenlelia.lcdwatchdog.properties;

import android.content.Context;

import com.zenlelia.lcdwatchdog.versionLookup.ApplicationUpdateResponse;

import java.util.Date;

public class ApplicationProperties {
    private static Context applicationContext;
    /**
     * Stays -1 until the parser reads a positive version.
     */
    private static int playerVersion = -1;
    /**
     * Null until a timestamp is parsed. While it is null, the watchdog neither restarts the player
     * nor reboots.
     */
    private static Date lastPlayerResponse;
    /**
     * These defaults remain until the player file supplies the display fields.
     */
    private static String displaySerialID = "";
    private static int displayID = -1;
    /**
     * Stored as given; this class does not inspect it.
     */
    private static ApplicationUpdateResponse applicationVersionInformation;


    public static Context getApplicationContext() {
        return applicationContext;
    }

    public static void setApplicationContext(Context applicationContext) {
        ApplicationProperties.applicationContext = applicationContext;
    }

    public static int getPlayerVersion() {
        return playerVersion;
    }

    public static void setPlayerVersion(int playerVersion) {
        ApplicationProperties.playerVersion = playerVersion;
    }

    public static Date getLastPlayerResponse() {
        return lastPlayerResponse;
    }

    public static void setLastPlayerResponse(Date lastPlayerResponse) {
        ApplicationProperties.lastPlayerResponse = lastPlayerResponse;
    }

    public static String getDisplaySerialID() {
        return displaySerialID;
    }

    public static void setDisplaySerialID(String displaySerialID) {
        ApplicationProperties.displaySerialID = displaySerialID;
    }

    public static int getDisplayID() {
        return displayID;
    }

    public static void setDisplayID(int displayID) {
        ApplicationProperties.displayID = displayID;
    }

    public static ApplicationUpdateResponse getApplicationVersionInformation() {
        return applicationVersionInformation;
    }

    public static void setApplicationVersionInformation(ApplicationUpdateResponse applicationVersionInformation) {
        ApplicationProperties.applicationVersionInformation = applicationVersionInformation;
    }
}
