/*
 * Downloads an APK with Ion to the Download folder on external storage, saving it under the
 * lowercased fileName, and on success passes fileName to ExecuteCommand to install it. The method
 * returns at once; the outcome arrives later in the callback.
 */
package com.zenlelia.lcdwatchdog.updater;

import android.util.Log;

import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.zenlelia.lcdwatchdog.WatchdogRunner;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import java.io.File;

public class ApplicationDownloader {

    public void downloadApp(final String appName, String appLocation, final String fileName) {

        //Let's start with Downloading the app that needs to be updated
        Ion.with (ApplicationProperties.getApplicationContext() )

                .load(appLocation)
                .write(new File("/sdcard/Download/" + fileName.toLowerCase() + ".apk"))
                .setCallback( new FutureCallback<File>() {

                    @Override
                    public void onCompleted(Exception e, File file) {

                        // e is null only when Ion finished writing the file, and only then is an
                        // install started.
                        if(e == null){
                            Log.d("VERSION", "New App Downloaded: " + appName.toLowerCase() + ".apk");
                            new ExecuteCommand(ApplicationProperties.getApplicationContext() ).execute(fileName);
                        } else {
                            Log.d("VERSION", "Failed To Download App: " + appName.toLowerCase() + ".apk");
                        }

                        // Runs after both branches, so the runner's download flag is reset to 0 on
                        // success and on failure alike.
                        WatchdogRunner.setDownloadInProgress(0);

                    }
                });

    }

}
