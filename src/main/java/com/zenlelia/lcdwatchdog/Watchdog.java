/*
 * Handles each alarm broadcast by running one check cycle on a new WatchdogRunner thread, so
 * onReceive returns at once.
 */
package com.zenlelia.lcdwatchdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Watchdog extends BroadcastReceiver {

    private final String TAG = "WATCHDOG";

    @Override
    public void onReceive(Context context, Intent intent) {
        new WatchdogRunner(context).start();
    }
}
