/*
 * Starts MainService for any broadcast it receives. The intent's action is never checked, so each
 * delivery issues a fresh start request.
 */
package com.zenlelia.lcdwatchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class StartupReceiver extends BroadcastReceiver {

    private final String TAG = "STARTUP_RECEIVER";

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "Starting Service");
        Intent startServiceIntent = new Intent(context, MainService.class);
        context.startService(startServiceIntent);
    }
}
