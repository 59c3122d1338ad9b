/*
 * Holds version information for the player, bridge, watchdog and root. Each has a version number,
 * name, download location, ID and an int named InstallRoot, and lastUpdated records when the set
 * was refreshed. Gson maps the @Expose fields, and @Parcel lets the companion wrapper copy them
 * through a Parcel.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import com.google.gson.annotations.Expose;

import java.util.Date;

import org.parceler.Parcel;

@Parcel
public class ApplicationUpdateResponse{


    /**
     * The parcel reader needs this no-argument constructor, since it creates an empty instance and
     * then fills in the fields.
     */
    public ApplicationUpdateResponse(){

    }

    @Expose
    public int playerVersion;
    @Expose
    public int bridgeVersion;
    @Expose
    public int rootInstallRoot;
    @Expose
    public String playerLocation;
    @Expose
    public int bridgeInstallRoot;
    @Expose
    public String playerName;
    @Expose
    public String watchdogName;
    @Expose
    public int rootID;
    @Expose
    public String rootName;
    @Expose
    public int watchdogInstallRoot;
    @Expose
    public int rootVersion;
    @Expose
    public String watchdogLocation;
    @Expose
    public String bridgeName;
    @Expose
    public int watchdogVersion;
    /**
     * VersionLookup overwrites this with the local fetch time after each fetch, and the 24-hour
     * refresh check compares against it.
     */
    @Expose
    public Date lastUpdated;
    @Expose
    public int bridgeID;
    @Expose
    public int playerInstallRoot;
    @Expose
    public String bridgeLocation;
    @Expose
    public String rootLocation;
    @Expose
    public int watchdogID;
    @Expose
    public int playerID;
}
