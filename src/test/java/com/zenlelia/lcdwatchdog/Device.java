/*
 * Tests call reset in their setup and then seed state with writePlayerFile, installPlayer,
 * setRunnerField or versionServer. They run a pass, call finishPass, and read the results back
 * from ApplicationProperties, suLog and the downloads folder. Everything touched here is static or
 * on disk, so tests that share a JVM see each other's leftovers unless reset runs first.
 */
package com.zenlelia.lcdwatchdog;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.zenlelia.lcdwatchdog.Enums.ProgramEnums;
import com.zenlelia.lcdwatchdog.properties.ApplicationProperties;

import java.io.File;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Plays the device's part for DeviceRun and the tests: the player's status file and package, the
 * download folder, su's log, and the wait until a watchdog pass has ended.
 */
public class Device {

    public static final File DOWNLOADS = new File("/sdcard/Download");
    /**
     * The path comes from the SU_LOG environment variable, with target/su.log as the fallback.
     */
    public static final File SU_LOG = new File(System.getenv().getOrDefault("SU_LOG", "target/su.log"));

    /** Gives the tests a new process: the app's static state as it starts, an empty su log and downloads folder. */
    public static void reset() throws Exception {
        ApplicationProperties.setApplicationContext(null);
        // -1, empty and null are the values the tests treat as never set; for example,
        // PlayerDataTest expects -1 for the version after reset.
        ApplicationProperties.setPlayerVersion(-1);
        ApplicationProperties.setLastPlayerResponse(null);
        ApplicationProperties.setDisplaySerialID("");
        ApplicationProperties.setDisplayID(-1);
        ApplicationProperties.setApplicationVersionInformation(null);
        WatchdogRunner.setDownloadInProgress(0);
        // Both fields are private statics of WatchdogRunner, so they are set by reflection. A
        // ticker of 0 makes the next pass the first for the update cadence. Setting first_app_run
        // to now keeps the reboot rule, which needs a process start over an hour old, from firing.
        setRunnerField("app_update_countdown_ticker", 0);
        setRunnerField("first_app_run", System.currentTimeMillis());
        SU_LOG.delete();
        DOWNLOADS.mkdirs();
        // Removes apks from earlier runs so that a test's download checks see only its own file.
        new File(DOWNLOADS, "smplayer.apk").delete();
        new File(DOWNLOADS, "smwatchdog.apk").delete();
    }

    public static void setRunnerField(String name, Object value) throws Exception {
        // A wrong name throws NoSuchFieldException, and setting with a null target works only for
        // static fields.
        Field field = WatchdogRunner.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /**
     * A version server on the setting's port: answers every request with the given JSON (an HTTP
     * error when null), or an apk's placeholder bytes for a path ending in .apk, and records each
     * request's path and body.
     */
    public static HttpServer versionServer(String json, List<String> requests) throws Exception {
        // Binds localhost:8080, the port the tests' apk URLs name. A second server cannot bind
        // while one is still running, which is why the tests stop theirs in tearDown.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // Each entry is the path, a space and the body, for example
            // "/getLatestApplicationVersionLCD.php displayID=3".
            requests.add(path + " " + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            byte[] body = (path.endsWith(".apk") ? "apk" : json == null ? "error" : json).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(path.endsWith(".apk") || json != null ? 200 : 500, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    public static void writePlayerFile(String line) throws Exception {
        // Replaces player.txt entirely with the given text, including any newlines.
        Files.write(new File(Environment.getExternalStorageDirectory(), "player.txt").toPath(),
                line.getBytes(StandardCharsets.UTF_8));
    }

    /** Installs the player app with a launcher activity, so that its launch intent resolves. */
    public static void installPlayer(Context context) {
        PackageInfo player = new PackageInfo();
        player.packageName = ProgramEnums.ZENLELIA_APP.toString();
        shadowOf(context.getPackageManager()).installPackage(player);
        // The activity and its MAIN/LAUNCHER filter are both registered, because a launch intent
        // for the package resolves only through such a filter.
        ComponentName launcher = new ComponentName(player.packageName, player.packageName + ".AppEntry");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(launcher, filter);
    }

    public static List<String> suLog() throws Exception {
        // A missing file means su never ran, and gives an empty list rather than an exception.
        return SU_LOG.exists() ? Files.readAllLines(SU_LOG.toPath()) : Collections.emptyList();
    }

    /**
     * Waits (bounded) until the watchdog's runner threads have ended, the download has ended and
     * its callback has run on the main looper, and ExecuteCommand's task, which waits for su, is done.
     */
    public static void finishPass() throws Exception {
        // Each live WatchdogRunner thread is joined for at most 30 s.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof WatchdogRunner) {
                thread.join(30000);
            }
        }
        // The AsyncTask pool is idle once its completed-task count has caught up with its task
        // count.
        ThreadPoolExecutor tasks = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        long end = System.currentTimeMillis() + 30000;
        // Idles the main looper on every round so the download callback can run and clear the
        // flag. The loop ends when the flag is 0 and the pool is idle, or when 30 s have passed,
        // and it never fails on timeout.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        } while ((WatchdogRunner.getDownloadInProgress() != 0 || tasks.getTaskCount() != tasks.getCompletedTaskCount())
                && System.currentTimeMillis() < end);
        // A final idle runs callbacks posted by the last task to finish.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
