/*
 * Turns an application ID into a download. ID 0 fetches the watchdog and ID 1 the player, using
 * the name and location from the stored version information. These use the same 0/1/-1 scheme that
 * VersionChecker returns. The return value reports only that a download was started; completion
 * and installation happen later in ApplicationDownloader's callback.
 */
package com.zenlelia.lcdwatchdog.updater;

import android.util.Log;

import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

/**
 * Uses the ApplicationDownloader class to update applications.
 */
public class ApplicationUpdater {

    private final String TAG = "ApplicationUpdater";

    public ApplicationUpdater(){

    }

    /**
     * Download the appropriate application update.
     * @param applicationID ID of the Application that needs to be updated.
     *                      (-1 = Nothing needs to be updated or No Data, 0 = SM Watchdog, 1 = SM Player, anything else is invalid)
     * @return 1 if an update is underway, 0 if no update is in process
     */
    public int updateApplication(int applicationID){
        // Stays 0 for -1 and for any other ID, such as 2, so the caller sees that no update is
        // underway.
        int updateStarted = 0;
        if(applicationID == -1){
            Log.d(TAG, "All Applications Are Up-To-Date or Invalid Data");
        } else if(applicationID == 0) {
            Log.d(TAG, "Attempting to Download New Version of Watchdog");
            // Reads the version information twice from ApplicationProperties, so this branch needs
            // that information to be non-null.
            new ApplicationDownloader().downloadApp( ApplicationProperties.getApplicationVersionInformation().watchdogName, ApplicationProperties.getApplicationVersionInformation().watchdogLocation, "smwatchdog");
            updateStarted = 1;
        } else if(applicationID == 1) {
            Log.d(TAG, "Attempting to Download New Version of the Player");
            // "smplayer" becomes the base file name that ExecuteCommand later installs.
            new ApplicationDownloader().downloadApp( ApplicationProperties.getApplicationVersionInformation().playerName, ApplicationProperties.getApplicationVersionInformation().playerLocation, "smplayer");
            updateStarted = 1;
        } else {
            Log.d(TAG, "No Valid Application ID Found.  No Download Started.");
        }

        return updateStarted;
    }

}
