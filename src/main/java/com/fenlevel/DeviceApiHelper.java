/*
 * Static one-call wrappers over platform APIs: notification channel setup, picture-in-picture
 * builders and remote actions, autofill flags, receiver registration, and audio focus on a video
 * player view. The keep-alive channel helpers share one channel id, so a channel made by
 * createKeepAliveChannel is the one getKeepAliveChannel later finds. The channel setters only
 * change the object passed in; a channel's settings count only if they are applied before it is
 * registered with NotificationManager, since the system keeps most of them fixed after that.
 */
package com.fenlevel;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.PictureInPictureParams;
import android.app.RemoteAction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.drawable.Icon;
import android.view.View;

import com.mbridge.msdk.out.LoadingActivity;
import com.unity3d.services.ads.video.VideoPlayerView;

import java.util.ArrayList;

public abstract class DeviceApiHelper {

    public static void enableLights(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void showBadge(NotificationChannel channel) {
        channel.setShowBadge(true);
    }

    public static void disableVibration(NotificationChannel channel) {
        channel.enableVibration(false);
    }

    public static void setKeepAliveDescription(NotificationChannel channel) {
        channel.setDescription("Temporary foreground service for push keep alive.");
    }

    /**
     * Only builds the channel object; it is not registered until a caller passes it to
     * NotificationManager.createNotificationChannel.
     */
    public static NotificationChannel createKeepAliveChannel() {
        // The id here must stay equal to the one in getKeepAliveChannel, or the lookup will not
        // find this channel.
        return new NotificationChannel("keep_test_channel", "no importance", NotificationManager.IMPORTANCE_MIN);
    }

    public static NotificationChannel getKeepAliveChannel(NotificationManager manager) {
        // Returns null when no channel with this id has been registered yet.
        return manager.getNotificationChannel("keep_test_channel");
    }

    public static PictureInPictureParams.Builder newPipBuilder() {
        return new PictureInPictureParams.Builder();
    }

    public static RemoteAction createRemoteAction(Icon icon, String title, String description, PendingIntent intent) {
        return new RemoteAction(icon, title, description, intent);
    }

    public static void doNothing() {}

    public static void clearDescription(NotificationChannel channel) {
        channel.setDescription("");
    }

    public static void setPipActions(PictureInPictureParams.Builder builder, ArrayList actions) {
        // The list is raw-typed, so its elements are not checked here; each one must be a
        // RemoteAction, and the builder must still be built after this call.
        builder.setActions(actions);
    }

    public static void setAutofillExcluded(View view) {
        view.setImportantForAutofill(8);
    }

    public static void registerExportedReceiver(LoadingActivity context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }

    public static void setAudioFocusNone(VideoPlayerView view) {
        view.setAudioFocusRequest(0);
    }

    public static void silenceChannel(NotificationChannel channel) {
        // A null sound and null attributes make the channel play no sound.
        channel.setSound(null, null);
    }

    public static void setAudioFocusGain(VideoPlayerView view) {
        view.setAudioFocusRequest(2);
    }
}
