/*
 * Each test gets a freshly built and resumed AppActivity, together with helpers that run queued
 * main-looper work and read back what the code logged, including the script lines the bridge
 * writes.
 */
package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts AppActivity on the Application from the manifest, after clearing the static state that
 * Robolectric's reused sandbox carries over from an earlier test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Has the ad unit form that ad loads accept, so slots that use it load.
     */
    static final String VALID_ID = "ca-app-pub-1234567890123456/1234567890";
    ActivityController<AppActivity> controller;
    AppActivity activity;

    @Before
    public void startApp() {
        AdManager._instance = null;
        AdManager.adConfig.clear();
        Review.reviewInfo = null;
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs the work that start posted, such as the ad SDK's start callback and first loads,
        // before any test step.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** The lines the game's script received through the engine's bridge. */
    static List<String> script() {
        return logs("CocosJavascriptJavaBridge");
    }

    /** The script's lines about one slot key. */
    static List<String> slotEvents(String key) {
        // A key must follow "('" and be closed by a quote, so a search for 'i' does not match
        // lines about 'ri'.
        return script().stream().filter(line -> line.contains("('" + key + "'")).collect(Collectors.toList());
    }

    static String adMob(String call) {
        return "if (typeof AdMobSDK != 'undefined') AdMobSDK." + call;
    }
}
