/*
 * Brings the home up through AppRun, then calls the app's FCM service by hand on the main thread
 * in the order Firebase would: a new token first, then one message. The notification that message
 * posts is read back from the shadowed NotificationManager. Its saved content intent is then sent
 * to AppRun, so the tap goes through the same intent the notification holds.
 */
package com.fenlevel.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;
import com.fenlevel.AppRun;
import com.fenlevel.ApplicationInit;
import com.fenlevel.home.MainActivity;
import com.fenlevel.video.VideoPlayerActivity;
import com.google.firebase.messaging.RemoteMessage;
import com.tormelin.message.firebase.MyFirebaseMessagingService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

// Pushes as FCM hands them to the app: a new token is uploaded to the backend, which keeps it; a
// message posts a notification whose tap opens the series that its action names, and a message
// with a local push rule is kept for showing later.
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationInit.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class PushTest {
    @Test(timeout = 300_000)
    public void aTokenIsUploadedAndATappedPushOpensItsSeries() throws Exception {
        AppRun app = new AppRun();
        app.home();
        // A one-slot array, because the lambdas run by onMain can't assign a captured local.
        MyFirebaseMessagingService[] service = new MyFirebaseMessagingService[1];
        AppRun.onMain(() -> service[0] = Robolectric.setupService(MyFirebaseMessagingService.class));

        AppRun.onMain(() -> service[0].onNewToken("token-1"));
        // The upload finishes later, so up to 100 steps of 100 ms (10 s of passed time) are given
        // before the assertion below decides.
        for (int step = 0; step < 100 && !app.backend.deviceTokens().contains("token-1"); step++) {
            app.passTime(java.time.Duration.ofMillis(100));
        }
        assertTrue(app.backend.served.toString(), app.backend.deviceTokens().contains("token-1"));

        Bundle bundle = new Bundle();
        // The gcm.n. keys make up the notification part that RemoteMessage reads from a bundle,
        // and act carries the action that the notification's tap runs.
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New episodes");
        bundle.putString("gcm.n.body", "Midnight Detective goes on");
        bundle.putString("act", "ndaction:playvideo(seriesid=1003)");
        // positionId 77 is the key that the assertion below looks for in the local push cache.
        bundle.putString("localPushSingleRule", "{\"localPushInterval\":10,\"localPushStrategy\":4,\"positionId\":77,"
                + "\"strategyStartTime\":\"2025-03-03 13:00:00\",\"strategyEndTime\":\"2099-03-28 13:00:00\",\"timeRanges\":[],\"wight\":0}");
        AppRun.onMain(() -> service[0].onMessageReceived(new RemoteMessage(bundle)));
        assertTrue(ProfileInstallState.getLocalPushCache().messagesByPosition.containsKey(77L));

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, titled from the message's gcm.n.title.
        assertEquals(1, posted.size());
        assertEquals("New episodes", shadowOf(posted.get(0)).getContentTitle().toString());
        // The saved intent is the one the notification's PendingIntent wraps, so sending it
        // reaches the player as a tap would.
        app.send(shadowOf(posted.get(0).contentIntent).getSavedIntent());
        assertEquals(1003L, ((VideoPlayerActivity) app.waitFor(VideoPlayerActivity.class)).getSeriesId());
    }
}
