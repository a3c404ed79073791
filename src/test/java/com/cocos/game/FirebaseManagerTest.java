/*
 * Starts FirebaseManager on the bare application and checks that remote config answers a key from
 * its defaults resource and gives an empty string for an unknown key.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseManagerTest {

    @Test
    public void remoteConfigAnswersFromTheDefaultsResource() {
        FirebaseManager.init(RuntimeEnvironment.getApplication());
        assertEquals("{\"appopen\":{\"show\":true}}", FirebaseManager.RemoteConfig.getRemoteConfig("admob_config"));
        assertEquals("", FirebaseManager.RemoteConfig.getRemoteConfig("missing"));
    }
}
