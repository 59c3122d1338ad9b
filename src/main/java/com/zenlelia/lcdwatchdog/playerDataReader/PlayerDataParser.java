/*
 * Parses one comma-separated line from the player file into the shared properties. Field 0 is the
 * player version, field 1 a timestamp of the player's last report, field 2 the display ID and
 * field 3 the display serial ID. Each field is stored on its own, so a bad field keeps its old
 * value and later fields are still tried. A short line stops at the last field present.
 */
package com.zenlelia.lcdwatchdog.playerDataReader;

import android.util.Log;

import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayerDataParser {

    private final String TAG = "PLAYER_DATA_PARSER";
    public void parseData(String data){

        String[] main_split;
        int player_version;

        if (data == null){
            Log.d(TAG, "Failed to parse data, nothing to parse");
        }else if (data.compareTo("0") == 0){
            Log.d(TAG, "Failed to parse data, received an error code from reader");
        } else {
            // split drops trailing empty fields, so "5,x,," gives two entries, not four.
            main_split = data.split(",");

            // For "12,x", the version becomes 12, the date parse fails and is printed, and both
            // display fields are skipped.
            if (main_split.length < 2) {
                Log.d(TAG, "Failed to parse data, expected at least two variables, received " + main_split.length);
            } else {
                if (main_split.length < 4){
                    Log.d(TAG,"Expected a total of 4 variables but only received " + main_split.length + ". Proceeding with the " + main_split.length);
                }

                // A non-numeric first field counts as 0, so the stored version stays unchanged.
                try {
                    player_version = Integer.valueOf(main_split[0]);
                } catch (NumberFormatException e) {
                    player_version = 0;
                }
                if (player_version > 0){
                    Log.d(TAG, "Successfully parsed player version.");
                    ApplicationProperties.setPlayerVersion(player_version);
                }

                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {

                    // Parsing uses the default time zone. On failure the previous response time
                    // stays, so the watchdog sees the report as growing older.
                    Date runTime = format.parse(main_split[1]);
                    Log.d(TAG, "Parsed Date as: "  + runTime.toString());
                    ApplicationProperties.setLastPlayerResponse(runTime);

                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (main_split.length < 3){
                    Log.d(TAG, "Not enough data to parse the displayID.  Bailing.");
                } else {
                    try {
                        // A non-numeric ID is only printed, and the serial field is still read.
                        ApplicationProperties.setDisplayID(Integer.parseInt(main_split[2]));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (main_split.length < 4){
                        Log.d(TAG, "Not enough data to parse the displaySerialID.  Bailing");
                    } else {
                        ApplicationProperties.setDisplaySerialID(main_split[3]);
                    }
                }
            }
        }
    }
}
