/*
 * Singleton that builds and posts the app's notifications: chat alerts, general alerts that open
 * NotificationProcessActivity with a type and optional data, and the ongoing foreground
 * notification for a location-type service. The foreground builder lives in the builder field
 * across calls: showNotification creates it once and starts the foreground, updateNotifyStatus
 * edits and reposts it, and off stops the foreground and clears it so the next showNotification
 * rebuilds. The alert methods also call screenOn to play the default sound, vibrate and wake the
 * screen when it is off. On Android 8 and later each posting method creates its channel before
 * notifying.
 */
package vn.vallatec.taxi.driver.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.os.Vibrator;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.utils.fcm.NotificationProcessActivity;
import vn.vallatec.taxi.driver.utils.socket.SocketManager;

public class NotificationServiceManager {
    /**
     * The string resource id doubles as the foreground notification id; show and update use the
     * same id, so each repost replaces the visible notification.
     */
    private final static int NOTIFICATION = R.string.local_service_started;
    /**
     * Chat alerts always post under id 0, so a new message replaces the previous one and
     * cancelNotificationChat removes it.
     */
    private static final int SUMMARY_ID = 0;
    private static final String GROUP_KEY_MESSAGE = "GROUP_KEY_MESSAGE";
    /**
     * Created eagerly; every caller shares this instance and therefore its builder.
     */
    private final static NotificationServiceManager instance = new NotificationServiceManager();
    /**
     * Foreground-notification builder. It is null before showNotification and after off();
     * showNotification uses a non-null value to skip restarting, and updateNotifyStatus does
     * nothing while it is null.
     */
    private NotificationCompat.Builder builder = null;

    private NotificationServiceManager() {

    }

    public static NotificationServiceManager getInstance() {
        return instance;
    }

    /**
     * Plays the default notification sound, vibrates for 1000 ms and, when the screen is off,
     * acquires a screen wake lock and a CPU wake lock, each released automatically after 5000 ms.
     * Any exception is swallowed, so the caller still posts its notification.
     */
    private void screenOn(Context context) {
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(context, notification);
            if (!r.isPlaying()) {
                r.play();
            }
            Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            v.vibrate(1000);

            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            boolean isScreenOn;
            // API 20 and later use isInteractive; older releases fall back to isScreenOn.
            if (Build.VERSION.SDK_INT >= 20)
                isScreenOn = powerManager.isInteractive();
            else
                isScreenOn = powerManager.isScreenOn();
            if (!isScreenOn) {
                PowerManager.WakeLock wl = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
                wl.acquire(5000);

                PowerManager.WakeLock wl_cpu = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
                wl_cpu.acquire(5000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the chat alert, which always uses SUMMARY_ID.
     */
    public void cancelNotificationChat() {
        NotificationManager mNotificationManager = (NotificationManager) MainApp.getInstance().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(SUMMARY_ID);
    }

    /**
     * Posts a chat alert whose tap opens NotificationProcessActivity with type "6". Request code 0
     * with FLAG_UPDATE_CURRENT makes every chat alert reuse one PendingIntent whose extras are
     * refreshed.
     */
    public void notificationChat(Context context, String msg, String userName) {
        Intent notificationIntent = new Intent(context, NotificationProcessActivity.class);
        notificationIntent.putExtra("type", "6");

        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        // Android 12 and later require an explicit mutability flag, so FLAG_MUTABLE is added
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingFlag |= PendingIntent.FLAG_MUTABLE;

        PendingIntent intent = PendingIntent.getActivity(context, 0, notificationIntent, pendingFlag);

        // screenOn runs here only when MainApp reports no current activity.
        if (MainApp.getInstance().getCurrentActivity() == null) {
            screenOn(context);
        }

        // Channel "1000"; the alert is its own group summary, cancels on tap and is removed
        // automatically after 120000 ms, two minutes.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "1000")
                .setSmallIcon(R.drawable.ic_chat)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                .setContentTitle(userName)
                .setContentText(msg)
                .setCategory("Chat Alert")
                .setGroup(GROUP_KEY_MESSAGE)
                .setGroupSummary(true)
                .setTimeoutAfter(120000)
                .setDefaults(Notification.DEFAULT_ALL)

                .setPriority(Notification.PRIORITY_HIGH)
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.BLUE, 3000, 3000)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg)).setContentIntent(intent);

        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists only updates its name and description, so calling
        // this on every post leaves earlier user or app settings in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel nc = new NotificationChannel("1000", "Chat Alert", NotificationManager.IMPORTANCE_HIGH);
            nc.setLightColor(Color.BLUE);
            nc.setDescription("Chat Alert, Status ");
            nc.setName("Chat Alert");
            nc.enableLights(true);
            nc.enableVibration(true);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(nc);
        }
        mNotificationManager.notify(SUMMARY_ID, notificationBuilder.build());
    }

    /**
     * Posts a general alert using priorityImportant as the notification id, so posts sharing an id
     * replace each other; LocationProvider passes 1 for its location warning. The tap extras carry
     * type and, when non-empty, data.
     */
    public void notificationDefault(int priorityImportant, Context context, String date,
                                    String msg, String type, String data) {
        Intent notificationIntent = new Intent(context, NotificationProcessActivity.class);
        notificationIntent.putExtra("type", type);

        if (!StringUtils.isEmpty(data))
            notificationIntent.putExtra("data", data);

        // FLAG_ONE_SHOT lets each PendingIntent fire once; combined with a time-based request code
        // each call gets its own intent and extras.
        int pendingFlag = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingFlag |= PendingIntent.FLAG_MUTABLE;

        // Casting current milliseconds to int keeps the low 32 bits, which change every
        // millisecond, so separate calls seldom share a request code.
        PendingIntent intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, pendingFlag);

        // Unlike the chat alert, this wakes the screen on every call.
        screenOn(context);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "100101")
                .setSmallIcon(R.drawable.logo_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                .setContentTitle(date)
                .setContentText(msg)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setLights(Color.BLUE, 3000, 3000)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg)).setContentIntent(intent);

        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Shares channel id "100101" with the other overload; whichever call creates it first
        // fixes settings such as vibration, because later creation changes only name and
        // description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel nc = new NotificationChannel("100101", "Notification Default", NotificationManager.IMPORTANCE_HIGH);
            nc.setDescription("Status bar");
            nc.setName("Notification Default");
            nc.setLightColor(Color.BLUE);
            nc.enableLights(true);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(nc);
        }
        mNotificationManager.notify(priorityImportant, notificationBuilder.build());
    }

    /**
     * Same as the overload above but the notification id comes from the clock, so each call adds a
     * separate notification instead of replacing one. The vibration pattern and sound set on the
     * builder apply before Android 8; on newer releases the channel settings govern.
     */
    public void notificationDefault(Context context, String date, String msg, String type,
                                    String data) {
        Intent notificationIntent = new Intent(context, NotificationProcessActivity.class);
        notificationIntent.putExtra("type", type);

        if (!StringUtils.isEmpty(data))
            notificationIntent.putExtra("data", data);

        int pendingFlag = PendingIntent.FLAG_ONE_SHOT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
            pendingFlag |= PendingIntent.FLAG_MUTABLE;

        PendingIntent intent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), notificationIntent, pendingFlag);

        screenOn(context);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context, "100101")
                .setSmallIcon(R.drawable.logo_notification)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.logo_driver))
                .setContentTitle(date)
                .setContentText(msg)
                .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
                .setVibrate(new long[]{1000, 1000, 1000, 1000, 1000})
                .setLights(Color.BLUE, 3000, 3000)
                .setDefaults(Notification.DEFAULT_ALL)
                .setPriority(Notification.PRIORITY_HIGH)
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setAutoCancel(true)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(msg)).setContentIntent(intent);

        final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel nc = new NotificationChannel("100101", "Notification Default", NotificationManager.IMPORTANCE_HIGH);
            nc.setDescription("Status bar");
            nc.setName("Notification Default");
            nc.setLightColor(Color.BLUE);
            nc.enableLights(true);
            nc.enableVibration(true);
            nc.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            mNotificationManager.createNotificationChannel(nc);
        }

        // The cast binds before %, so the id is the truncated millisecond count and differs
        // between calls made in different milliseconds.
        mNotificationManager.notify((int) System.currentTimeMillis() % Integer.MAX_VALUE, notificationBuilder.build());
    }

    /**
     * stopForeground(true) also removes the notification; clearing builder lets the next
     * showNotification build and start again.
     */
    public void off(Service mcontext) {
        mcontext.stopForeground(true);
        builder = null;
    }

    /**
     * Does nothing while builder is set, so repeated calls do not restart the foreground. On
     * Android 8 and later it uses channel default_notification_channel_id + "1" at default
     * importance without sound, lights or vibration; earlier releases get a high-priority ongoing
     * notification.
     */
    public void showNotification(final Service mcontext) {
        if (builder != null) return;
        CharSequence text = mcontext.getString(R.string.local_service_started);

        PendingIntent contentIntent = null;
        NotificationManager notificationManager;
        Intent iMain;
        NotificationCompat.Builder mBuilder;
        int pendingFlag = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            iMain = new Intent(mcontext, NotificationProcessActivity.class);
            pendingFlag |= PendingIntent.FLAG_MUTABLE;
        } else {
            iMain = new Intent(mcontext, NotificationProcessActivity.class);
        }

        contentIntent = PendingIntent.getActivity(mcontext, 0, iMain, pendingFlag);

        notificationManager = (NotificationManager) mcontext.getSystemService(Context.NOTIFICATION_SERVICE);

        String chanelId = mcontext.getString(R.string.default_notification_channel_id) + "1";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = null;
            // The channel is created only when absent, so an existing channel keeps whatever
            // settings it already has.
            if (notificationManager.getNotificationChannel(chanelId) == null) {
                notificationChannel = new NotificationChannel(chanelId, text, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.setDescription(mcontext.getString(R.string.status_noready));
                notificationChannel.enableVibration(false);
                notificationChannel.setDescription("no sound");
                notificationChannel.setSound(null, null);
                notificationChannel.enableLights(false);

                notificationManager.createNotificationChannel(notificationChannel);
            }

            mBuilder = new NotificationCompat.Builder(mcontext, chanelId)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentTitle(mcontext.getString(R.string.status_noready))
                    .setContentText(text)
                    .setSmallIcon(R.drawable.logo_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mcontext.getResources(), R.drawable.logo_driver))
                    .setColor(ContextCompat.getColor(mcontext, R.color.colorPrimary))
                    .setContentIntent(contentIntent)
                    .setSound(null);

        } else {
            mBuilder = new NotificationCompat.Builder(mcontext)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setContentTitle(mcontext.getString(R.string.status_noready))
                    .setContentText(text)
                    .setSmallIcon(R.drawable.logo_notification)
                    .setLargeIcon(BitmapFactory.decodeResource(mcontext.getResources(), R.drawable.logo_driver))
                    .setColor(ContextCompat.getColor(mcontext, R.color.colorPrimary))
                    .setContentIntent(contentIntent)
                    .setOngoing(true);
        }

        // Auto-cancel is off at first so tapping does not dismiss the foreground notification; the
        // stored builder is what later updates modify.
        builder = mBuilder.setAutoCancel(false);
        // From API 29 the foreground start declares the location service type.
        if (Build.VERSION.SDK_INT >= 29) {
            mcontext.startForeground(NOTIFICATION, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
        } else {
            mcontext.startForeground(NOTIFICATION, builder.build());
        }
    }

    /**
     * Edits the builder created by showNotification and reposts it under the same foreground id;
     * nothing happens if off() ran or show never did. When the device or the socket is offline,
     * the title becomes error_network whatever the caller passed, and empty content is replaced by
     * local_service_started.
     */
    public void updateNotifyStatus(String title, String content, PendingIntent contentIntent, Service mcontext) {
        if (!VindotcomUtils.isConnected(mcontext) || !SocketManager.getInstance().isConnected()) {
            title = mcontext.getString(R.string.error_network);
        }

        if (contentIntent == null) {
            if (builder == null) return;
            if(StringUtils.isEmpty(content))
                content = mcontext.getString(R.string.local_service_started);
            // The builder is changed in place, so title, text and the auto-cancel flag carry over
            // to later posts.
            builder.setContentTitle(title)
                    .setAutoCancel(true);
            if (!StringUtils.isEmpty(content))
                builder.setContentText(content);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mcontext.startForeground(NOTIFICATION, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                mcontext.startForeground(NOTIFICATION, builder.build());
            }
        } else {
            if (builder == null) return;
            if(StringUtils.isEmpty(content))
                content = mcontext.getString(R.string.local_service_started);
            // A non-null contentIntent replaces the tap target for this and later posts; the other
            // branch keeps the previous one.
            builder.setContentTitle(title).setContentIntent(contentIntent)
                    .setAutoCancel(true);
            if (!StringUtils.isEmpty(content))
                builder.setContentText(content);
            // Calling startForeground again with the same id updates the shown notification rather
            // than adding another.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                mcontext.startForeground(NOTIFICATION, builder.build(), ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION);
            } else {
                mcontext.startForeground(NOTIFICATION, builder.build());
            }
        }
    }
}
