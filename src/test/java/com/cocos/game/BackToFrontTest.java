/*
 * Checks that each return from the background sends the app-resume line to the script, except
 * while the ad manager marks a full-screen ad as showing.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import java.time.Duration;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

public class BackToFrontTest extends AppTestBase {
    static final String RESUME = "cc.systemEvent.emit('app-resume');";

    @Before
    @Override
    public void startApp() {
        // Set up before the activity, so the process lifecycle owner follows it from its creation
        // on.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        super.startApp();
    }

    /** Leaves the app until the process lifecycle reports ON_STOP, then brings it back. */
    private void backgroundAndReturn() {
        controller.pause().stop();
        // The process lifecycle reports its stop only after a short delay; idling for one second
        // lets that delay pass.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        controller.start().resume();
        idle();
    }

    @Test
    public void returningToFrontTellsScriptUnlessFullScreenAdIsUp() {
        // Starting the app already sent one.
        assertEquals(1, Collections.frequency(script(), RESUME));
        backgroundAndReturn();
        assertEquals(2, Collections.frequency(script(), RESUME));

        AdManager.getInstance().isShowingFullScreen = true;
        backgroundAndReturn();
        assertEquals(2, Collections.frequency(script(), RESUME));
    }
}
