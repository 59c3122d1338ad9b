/*
 * Runs one watchdog cycle per alarm tick on its own thread. It refreshes the player status from
 * the player file, then uses the last reported time to decide whether to relaunch the player or,
 * after a long silence, reboot the device. It then refreshes application versions and, on some
 * cycles, asks the updater to update the program the version checker picks. State carried between
 * cycles lives in static fields.
 */
package com.zenlelia.lcdwatchdog;

import android.content.Context;
import android.util.Log;

import com.zenlelia.lcdwatchdog.playerDataReader.PlayerDataManager;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;
import com.zenlelia.lcdwatchdog.taskManager.ProgramStarter;
import com.zenlelia.lcdwatchdog.updater.ApplicationUpdater;
import com.zenlelia.lcdwatchdog.versionLookup.VersionChecker;
import com.zenlelia.lcdwatchdog.versionLookup.VersionLookup;

import java.io.IOException;
import java.util.Date;

public class WatchdogRunner extends Thread {

    private final String TAG = "WATCHDOG_RUNNER";
    /**
     * Holds the value returned by the last updateApplication call. Any nonzero value blocks new
     * update attempts until it is set back to 0.
     */
    private static int download_in_progress = 0;
    /**
     * Starts at 0, so the first cycle takes it to -1 and triggers an update check. The reset to 5
     * then makes every fifth cycle after that check again: runs 1, 6, 11 and so on.
     */
    private static int app_update_countdown_ticker = 0;
    /**
     * Set once when the class is first loaded in the process, and used as the earliest point from
     * which a reboot may be considered.
     */
    private static long first_app_run = new Date().getTime();

    public WatchdogRunner(Context context){
        ApplicationProperties.setApplicationContext(context);
    }

    @Override
    public void run(){

        // Check SMPlayer
        new PlayerDataManager().updatePlayerStatus();

        // check to see if SM player updated it within the past 60 seconds.
        boolean player_running = true;
        // player_running defaults to true, so nothing is restarted while no timestamp has ever
        // been parsed.
        if (ApplicationProperties.getLastPlayerResponse() != null) {
            if (ApplicationProperties.getLastPlayerResponse().getTime() > new Date().getTime() - 1000 * 60) {
                Log.d(TAG, "File Reference says SM Player Seems to be Running");
            }else {
                player_running = false;
                Log.d(TAG, "SM Player Not Running (File Reference).");
                Log.d(TAG, "Last Player Response: " + ApplicationProperties.getLastPlayerResponse().toString());
                Log.d(TAG, "Current Date/Time: " +  new Date().toString());

                // Check if we need to reboot
                if (ApplicationProperties.getLastPlayerResponse().getTime() < new Date().getTime() - 1000 * 60 * 60 &&
                        first_app_run < new Date().getTime() - 1000 * 60 * 60){ // If player is not running 1 hour after we restart; then reboot.
                    // Runs reboot through su and waits for it. Failures are only printed, and the
                    // cycle then goes on to the restart attempt below.
                    try {
                        Process proc = Runtime.getRuntime().exec(new String[]{"su", "-c", "reboot"});
                        proc.waitFor();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (!player_running) {
            // It isn't running
            Log.d(TAG, "Player Not Running... Attempting to restart");
            ProgramStarter.StartSMPlayer(ApplicationProperties.getApplicationContext());
        }

        // Update Application Versions.
        new VersionLookup().updateApplicationVersions();
        app_update_countdown_ticker--;

        if (app_update_countdown_ticker <= 0) {
            app_update_countdown_ticker = 5;

            if (getDownloadInProgress() == 0) {
                // The updater's return value becomes the new flag, so it decides whether later
                // cycles may start another download.
                setDownloadInProgress(new ApplicationUpdater().updateApplication(new VersionChecker().getProgramToBeUpdated()));
            } else {
                Log.d(TAG,"Unable to start application download.  Download already in progress");
            }
        }
    }

    /**
     * Synchronized on the class so that threads from overlapping cycles read and write the flag
     * under one lock.
     */
    public static synchronized int getDownloadInProgress(){
        return download_in_progress;
    }

    public static synchronized void setDownloadInProgress(int value){
        download_in_progress = value;
    }
}
