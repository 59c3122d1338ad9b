/*
 * Refreshes the stored version information from the server when it is missing or more than a day
 * old. RestClient's API service is called with the display ID and returns the response directly.
 * The response is stamped with the current time and saved in ApplicationProperties. Any exception
 * clears the stored information instead, so the next call tries again.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import android.util.Log;

import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import java.util.Date;

/**
 * This class will update the version information for all applications associated.
 */
public class VersionLookup {

    private final String TAG = "REST";

    public VersionLookup()
    {

    }


    /**
     * Updates the version of applications associated with the player.
     * If display ID is not set in ApplicationProperties.java, the response will not be retrieved.
     */
    public void updateApplicationVersions(){

        Log.d(TAG, "Current Version: " + 9);

        // Starts false, so information that is present and fresh causes no network call.
        boolean requestNeeded = false;

        // Null information forces a request. Otherwise the staleness limit is 86400000 ms, which
        // is 24 hours: data stamped 25 hours ago is refreshed, and data from 23 hours ago is kept.
        if(ApplicationProperties.getApplicationVersionInformation() == null){
            Log.d(TAG, "Application Version Information is missing.  Attempting to update now.");
            requestNeeded = true;
        } else if(ApplicationProperties.getApplicationVersionInformation().lastUpdated.getTime() < new Date().getTime() - 86400000 )
        {
            Log.d(TAG, "Application Version Information is out of date.  Attempting to update now.");
            requestNeeded = true;
        }

        if(requestNeeded) {

            // A DisplayID of -1 returns before any request, leaving missing or stale information
            // as it is.
            if(ApplicationProperties.getDisplayID() == -1){
                Log.d(TAG, "Unable to update Version Information!  Invalid DisplayID!");
                return;
            }

                try {
                    RestClient client = new RestClient();
                    Log.d(TAG, "Sending Application Version Update Request with a playerID of " + ApplicationProperties.getDisplayID());
                    ApplicationUpdateResponse response = client.getApiService().getApplicationUpdateStatus(ApplicationProperties.getDisplayID());
                    // Replaces any server value with the local fetch time, so the age check
                    // measures time since this device last fetched.
                    response.lastUpdated = new Date();
                    ApplicationProperties.setApplicationVersionInformation(response);
                } catch (Exception e){
                    Log.d(TAG, "Failed to retrieve version information!  Clearing local version information and will try again later.");
                    // Clearing the information makes the next call see null and request again, and
                    // makes VersionChecker return -1 until then.
                    ApplicationProperties.setApplicationVersionInformation(null);
                }


        }
    }
}
