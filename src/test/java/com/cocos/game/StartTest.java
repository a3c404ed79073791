/*
 * Checks what starting the app sets up: the application class from the manifest, the ad SDK's test
 * devices and start callback, the app-open ad's load, the first app-resume line, and the state of
 * the ad manager and of Review.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The start, as the README runs it: the lifecycle provider first, as on a device. */
public class StartTest extends AppTestBase {

    @Before
    @Override
    public void startApp() {
        // Registered before the activity is built, so the process lifecycle owner follows it from
        // the start.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        super.startApp();
    }

    @Test
    public void appStartsAdsFirebaseAndReview() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof AppOpenAdApplication);
        assertEquals(Arrays.asList("EA9199BF0306E8067583C80F6226993C", "F32B2BB78985180024D5111907A8FBCA"),
                MobileAds.getRequestConfiguration().getTestDeviceIds());
        assertTrue(logs("AdMob").contains("onInitializationComplete:"));
        assertTrue(script().contains(adMob("onAdLoaded('appopen')")));
        assertTrue(script().contains("cc.systemEvent.emit('app-resume');"));
        // The manager keeps the activity itself, not the application, as its context.
        assertSame(activity, AdManager.getInstance().context);
        assertNotNull(Review.manager);
    }
}
