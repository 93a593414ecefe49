/*
 * Posts sync status notifications for started, finished and failed on one app-specific channel.
 * Each of the three is gated by the user's notification setting, but cancelNotifications is not.
 * The channel is created in the constructor on Android O and later, where posting needs one.
 * Start, finish and error use ids 0, 1 and 2, and finish and error first clear all of the app's
 * notifications, so the outcome replaces the start notice.
 */
package com.dalbebex.joke.sync;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dalbebex.joke.R;
import com.dalbebex.joke.settings.SyncSettings;

/**
 * Sync notifications that are posted to the status bar.
 */
public class NotificationHelper
{
    /**
     * Built from the class name plus a fixed suffix, so the id is the same on every launch.
     * Creating the channel again therefore targets the existing channel instead of adding a new
     * one.
     */
    private static final String channelId = NotificationHelper.class
            .getName() + "channelId";

    private final SyncSettings settings;
    private final Application app;

    public NotificationHelper(final SyncSettings settings, final Application application)
    {
        this.settings = settings;
        this.app = application;
        // Runs before any notify method can be called, so the channel exists by the time the
        // builders below reference channelId.
        createChannel();
    }

    private void createChannel()
    {
        // NotificationChannel exists only from API 26. On older versions
        // NotificationCompat.Builder ignores the channel id.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(channelId, channelName(), importance);
            channel.setDescription(channelDescription());
            // Context.getColor needs API 23, which this guard already covers.
            channel.setLightColor(app.getColor(R.color.colorAccent));
            channel.enableLights(true);

            notificationManager().createNotificationChannel(channel);
        }
    }

    private String channelDescription()
    {
        return resources()
                .getString(R.string.channel_description);
    }

    private String channelName()
    {
        return resources()
                .getString(R.string.channel_name);
    }

    private NotificationManager notificationManager()
    {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private Resources resources()
    {
        return app.getResources();
    }

    /**
     * Creates a notification advertising that
     * a sync operation is currently running, but only
     * if the notification is explicitly requested.
     */
    public void notifyStart()
    {
        // The setting is read on every call, so changing it takes effect on the next sync; nothing
        // is posted while it is off.
        if (settings.isNotificationActive())
        {
            Notification notification = new NotificationCompat.Builder(app, channelId)
                    .setSmallIcon(R.drawable.ic_sync)
                    .setColor(resources().getColor(R.color.colorAccent))
                    .setContentTitle(resources().getString(R.string.event))
                    .setContentText(resources().getString(R.string.start_syncing))
                    .build();

            // Id 0 differs from the result ids, so this notice is removed only by the cancelAll
            // calls in the other methods.
            notificationManager().notify(0, notification);
        }
    }

    /**
     * Notifies that a sync operation
     * has completed successfully, but only if
     * explicitly requested.
     */
    public void notifyFinish()
    {
        if (settings.isNotificationActive())
        {
            Notification notification = new NotificationCompat.Builder(app, channelId)
                    .setSmallIcon(R.drawable.ic_sync)
                    .setColor(resources().getColor(R.color.colorPrimary))
                    .setContentTitle(resources().getString(R.string.event))
                    .setContentText(resources().getString(R.string.finish_syncing))
                    .build();

            NotificationManager notificationManager = notificationManager();
            // Clears the start notice and any earlier result before posting id 1, so only the
            // latest outcome stays visible.
            notificationManager.cancelAll();
            notificationManager.notify(1, notification);
        }
    }

    /**
     * Notifies that a sync operation
     * has completed, but failed, but only
     * if explicitly requested.
     */
    public void notifyError()
    {
        if (settings.isNotificationActive())
        {
            Notification notification = new NotificationCompat.Builder(app, channelId)
                    .setSmallIcon(R.drawable.ic_sync_error)
                    .setColor(resources().getColor(R.color.colorPrimary))
                    .setContentTitle(resources().getString(R.string.event))
                    .setContentText(resources().getString(R.string.sync_error))
                    .build();

            NotificationManager notificationManager = notificationManager();
            notificationManager.cancelAll();
            // Failure uses id 2; a later success clears it through cancelAll before posting id 1.
            notificationManager.notify(2, notification);
        }
    }

    /**
     * Cancels the active status notifications, if there
     * are any.
     */
    public void cancelNotifications()
    {
        // Not gated by the setting, so it also clears notifications posted while the setting was
        // on.
        notificationManager().cancelAll();
    }
}
