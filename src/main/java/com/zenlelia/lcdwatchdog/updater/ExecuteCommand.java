/*
 * Installs an APK in the background. Given a base file name, it starts a su process that runs pm
 * install -r on that file in the Download folder and waits for it to exit. It returns "done" or
 * "FAIL" as the task result. onPostExecute adds nothing to the default behaviour, so the result is
 * not acted on here.
 */
package com.zenlelia.lcdwatchdog.updater;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

/**
 * This class will be used to install a downloaded apk using 'su root pm install'
 */
public class ExecuteCommand extends AsyncTask<String, String, String> {

    Context mContext = null;
    private String command;

    public ExecuteCommand(Context _ctx)
    {
        mContext = _ctx;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {


        // An empty argument list or a null name returns "FAIL" before any process is started.
        if(params.length < 1){
            return "FAIL";
        }

        if(params[0] == null){
            return "FAIL";
        }

        try
        {

            Log.d("EXEC", "Executing The Following Command: pm install -r /mnt/sdcard/Download/" + params[0] + ".apk echo done");
            Process proc = Runtime.getRuntime().exec("su root pm install -r /mnt/sdcard/Download/" + params[0] + ".apk echo done");
            // Waits for the install, then releases the process and its streams.
            int exitCode = proc.waitFor();
            proc.destroy();
            // A non-zero exit status from the su process counts as a failed install.
            if (exitCode != 0) {
                return "FAIL";
            }

        } catch(IOException e){
            Log.d("EXEC", "Failed To Execute Command - BRIDGE");
            return "FAIL";
        } catch (InterruptedException e) {
            return "FAIL";
        }

        return "done";
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

}
