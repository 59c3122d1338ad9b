/*
 * Keeps a version file named watchdog.txt in the external storage root. updateVersionFile creates
 * the file if it is absent and then writes the value 9 into it through FileWriter, replacing
 * whatever was there. If the file cannot be created, it logs the failure and writes nothing.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileManager {

    public final static String VERSION_FILE_NAME = "watchdog.txt";
    private final int BRIDGE_INDEX = 0;
    private final int PLAYER_INDEX = 1;
    private final int WATCHDOG_INDEX = 2;
    private final int ROOT_INDEX = 3;

    public FileManager()
    {

    }

    /**
     * Makes Sure the Watchdog Version File is as current as it can be.
     */
    public void updateVersionFile(){
        try {
            ensureFileExists();
        } catch (IOException e){
            Log.d("VERSIONING", "Versioning File Not Available");
            return;
        }

        // Runs on every call, even right after ensureFileExists has written the same value, so a
        // successful write leaves the file holding "9".
        new FileWriter().writeToFile(String.valueOf(9));
    }

    /**
     * Checks to make sure the file exists and is ready for use.
     * @throws IOException if the file cannot be created
     */
    private void ensureFileExists() throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), VERSION_FILE_NAME);
        // Only a missing file is created here; an existing file is left for the write in
        // updateVersionFile.
        if(!file.exists()){
            file.createNewFile();
            new FileWriter().writeToFile(String.valueOf(9));
        }

    }
}
