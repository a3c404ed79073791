/*
 * Runs CustomFCM as a started service with the intents the messaging library delivers. It checks
 * that a notification message is shown on the default channel and opens AppActivity when tapped,
 * and that a new token is logged.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.vnstartllc.freecell.solitaire.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CustomFCMTest {

    private static void deliver(Intent intent) {
        // Each delivery builds a new service instance, so nothing carries over between the message
        // and the token.
        Robolectric.buildService(CustomFCM.class, intent).create().startCommand(0, 1);
    }

    @Test
    public void pushMessageBecomesNotificationAndNewTokenIsLogged() {
        Context context = RuntimeEnvironment.getApplication();
        // The gcm.notification extras make this a notification message that carries the title and
        // body the test expects back.
        deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("from", "sender")
                .putExtra("gcm.notification.title", "Daily deal").putExtra("gcm.notification.body", "Come back and play"));
        deliver(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Daily deal", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back and play", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(context.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals(AppActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(AppTestBase.logs("CustomFCM").contains("Refreshed token: token-1"));
    }
}
