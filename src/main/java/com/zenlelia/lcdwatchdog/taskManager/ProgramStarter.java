/*
 * Launches the player app through its package's launch intent.
 */
package com.zenlelia.lcdwatchdog.taskManager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zenlelia.lcdwatchdog.Enums.ProgramEnums;

public class ProgramStarter {

    public static void StartSMPlayer(Context context){
        try {
            Intent LaunchIntent =
                    context.getPackageManager().getLaunchIntentForPackage(ProgramEnums.ZENLELIA_APP.toString());

            // getLaunchIntentForPackage returns null when the package is not installed or has no
            // launch activity, and then nothing happens.
            if(LaunchIntent != null) {
                context.startActivity(LaunchIntent);
            }
        }catch(Error e) {
            Log.d("PROGRAM_START", "Failed to start SM Player");
        }

    }
}
