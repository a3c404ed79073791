/*
 * Checks both outcomes of Review.show: the fake manager's flow launches, while a failed request
 * opens the store page or, with no app to take it, logs an error.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.google.android.play.core.review.testing.FakeReviewManager;

import org.junit.Test;

public class ReviewTest extends AppTestBase {

    @Test
    public void showRequestsAndLaunchesTheReviewFlow() {
        // The fake manager succeeds at both the request and the launch.
        Review.manager = new FakeReviewManager(activity);
        Review.show();
        idle();
        assertTrue(logs("REVIEW").contains("Launch Success"));
    }

    @Test
    public void failedRequestOpensTheStorePageOrLogsThatThereIsNone() throws InterruptedException {
        // Robolectric has no store app, so the real review manager's request fails.
        Review.show();
        Intent intent = null;
        // The failure arrives off the main thread, so this waits up to 100 rounds of 50 ms, idling
        // each time.
        for (int tries = 0; intent == null && tries < 100; tries++) {
            Thread.sleep(50);
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.getPackageName(), intent.getDataString());
        assertEquals("com.android.vending", intent.getPackage());

        // From here on, a start that nothing resolves throws, so the store intent fails and the
        // code logs Store Error.
        shadowOf(activity.getApplication()).checkActivities(true);
        Review.show();
        for (int tries = 0; logs("REVIEW").stream().noneMatch(line -> line.startsWith("Store Error")) && tries < 100; tries++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(logs("REVIEW").stream().anyMatch(line -> line.startsWith("Store Error")));
    }
}
