/*
 * Decides which single program should be updated, based on the stored version information.
 * getProgramToBeUpdated resets programToBeUpdated to -1 and runs the watchdog check. Only if that
 * leaves -1 does it run the player check. When both programs are behind, the watchdog wins, and
 * each call returns at most one ID.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import android.util.Log;

import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

/**
 * This class will determine if the player or watchdog need to be updated.
 */
public class VersionChecker {

    private final String TAG = "VERSION_CHECKER";
    /**
     * The two check methods report through this shared field instead of returning a value; it is
     * only meaningful after getProgramToBeUpdated has run.
     */
    private int programToBeUpdated;

    public VersionChecker(){

    }

    /**
     * Sets whether or not the watchdog needs to be updated
     * @param  availableVersion - The version available to be updated to.
     */
    private void canWatchdogBeUpdated(int availableVersion){
        // The local side of this comparison is the fixed value 9. An availableVersion of 10
        // selects the watchdog (0), while 9 or lower leaves the field unchanged.
        if(9 < availableVersion){
            Log.d(TAG, "Watchdog needs to update!  CV:" + 9 + " SV:" + availableVersion);
            programToBeUpdated = 0; //0 represents the Watchdog
        } else {
            Log.d(TAG, "Watchdog Up-To-Date");
        }
    }


    /**
     * Sets whether or not the player needs to be updated.
     * @param availableVersion - The version available to be updated to.
     */
    private void canPlayerBeUpdated(int availableVersion){
        // A local version of -1 counts as unknown, never as older, so no player update is chosen.
        // A local 3 against an available 5 selects the player (1); 5 against 5 selects nothing.
        if(ApplicationProperties.getPlayerVersion() == -1){
            Log.d(TAG, "Unable to check Player Version.  Local Version is Invalid");
        } else if(ApplicationProperties.getPlayerVersion() < availableVersion){
            Log.d(TAG, "SMPlayer needs to update!  CV:" + ApplicationProperties.getPlayerVersion() + " SV:" + availableVersion);
            programToBeUpdated = 1; //1 represents the player
        }else {
            Log.d(TAG, "SMPlayer Up-To-Date");
        }
    }

    /**
     * @return Program ID that needs to be updated.  0 is Watchdog, 1 is the player, and -1 represents no update needs to be run.
     */
    public int getProgramToBeUpdated() {

        // Reset on every call so that a result from an earlier call cannot carry over.
        programToBeUpdated = -1;

        if(ApplicationProperties.getApplicationVersionInformation() == null){
            // Null information leaves the result at -1, so no update is chosen until VersionLookup
            // has stored a response.
            Log.d(TAG, "Unable to check for program updates.  No ApplicationVersionInformation found!  Bailing with -1");
        } else {

            //Check the watchdog first and if -1, check player
            canWatchdogBeUpdated(ApplicationProperties.getApplicationVersionInformation().watchdogVersion);
            if(programToBeUpdated == -1){
                canPlayerBeUpdated(ApplicationProperties.getApplicationVersionInformation().playerVersion);
            }
        }
        return programToBeUpdated;
    }
}
