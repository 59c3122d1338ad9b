/*
 * Returns the first line of player.txt in external storage, or "0" when the file is absent or an
 * IOException occurs.
 */
package com.zenlelia.lcdwatchdog.playerDataReader;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class PlayerDataReader {
    private final String TAG = "PLAYER_DATA_READER";

    public String readPlayerFile(){
        String playerFile = "player.txt";
        String returnData = "0";

        try {
            File file = new File(Environment.getExternalStorageDirectory(), playerFile);
            if(!file.exists()) {
                return "0";
            }

            FileInputStream fis = new FileInputStream (file);
            BufferedReader br = new BufferedReader(new InputStreamReader(fis));

            // readLine gives null for an empty file, and the parser reports null separately from
            // the "0" error code.
            returnData = br.readLine();
            br.close();
        }
        catch (IOException e) {
            Log.d(TAG, "Failed to read player file - IO Exception");
        }

        return returnData;
    }
}
