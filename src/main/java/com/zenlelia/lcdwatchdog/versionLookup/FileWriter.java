/*
 * Overwrites watchdog.txt in the external storage root with a given string, encoded as UTF-8.
 * Errors are caught and printed rather than thrown, so callers cannot tell whether the write
 * happened.
 */
package com.zenlelia.lcdwatchdog.versionLookup;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public class FileWriter {

    public FileWriter()
    {

    }

    public void writeToFile(String fileContents){
        try {
            File file = new File(Environment.getExternalStorageDirectory(), FileManager.VERSION_FILE_NAME);
            // File is only written to if it is writable
            if(file.canWrite()){
                // Opening a FileOutputStream this way truncates the file, so the new contents
                // replace the old ones rather than being appended.
                FileOutputStream outputStream = new FileOutputStream(file);
                try {
                    byte[] data = fileContents.getBytes(Charset.forName("UTF-8"));
                    outputStream.write(data);
                } finally {
                    outputStream.close();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates a comma-separated list from a string array
     */
    private String buildString(String[] stringArray){
        StringBuilder stringBuilder = new StringBuilder();
        for(int x = 0; x < stringArray.length; x++)
        {
            if(stringBuilder.length() != 0){
                stringBuilder.append(",");
            }
            stringBuilder.append(stringArray[x]);
        }

        return stringBuilder.toString();
    }

}
