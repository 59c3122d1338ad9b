/*
 * Reports whether a process whose name equals the player package string appears in the
 * running-process list, and logs the result.
 */
package com.zenlelia.lcdwatchdog.taskManager;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.zenlelia.lcdwatchdog.Enums.ProgramEnums;

import java.util.List;

public class ProgramMonitor {

    public static boolean isSMPlayerRunning(Context context){
        boolean program_running = false;
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
        for(int i = 0; i < procInfos.size(); i++)
        {
            // The process name must match exactly. The loop keeps scanning after a hit, which does
            // not change the result.
            if(procInfos.get(i).processName.equals(ProgramEnums.ZENLELIA_APP.toString()))
            {
                program_running = true;
            }
        }
        if (!program_running){
            Log.d("MONITOR","SM Player Is Not Running");
        } else {
            Log.d("MONITOR", "SM Player Is Running");
        }

        return program_running;
    }
}
