/*
 * Shows an incoming chat message as a full-screen overlay drawn over other apps, driven by start
 * intents that carry a title and a content extra. onCreate injects the DataManager, briefly wakes
 * the screen if it is off, and caches the WindowManager. onStartCommand reads the extras and calls
 * showPopupChat only when overlay permission is held. The first message inflates and attaches the
 * overlay; later messages that arrive while it exists only replace its text. The fields
 * notifyView, tvTitle and tvMessage are the shared popup state, and the reply button, close
 * button, link taps and onDestroy each detach the overlay and end the service.
 */
package vn.vallatec.taxi.driver.ui.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.luseen.autolinklibrary.AutoLinkMode;
import com.luseen.autolinklibrary.AutoLinkOnClickListener;
import com.luseen.autolinklibrary.AutoLinkTextView;

import javax.inject.Inject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.component.DaggerServiceComponent;
import vn.vallatec.taxi.driver.di.component.ServiceComponent;
import vn.vallatec.taxi.driver.di.module.ServiceModule;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.utils.BackgroundManager;

public class ChatPopupService extends Service {

    /**
     * Filled by inject in onCreate; read only when styling the reply button, so injection must
     * come before the first popup is built.
     */
    @Inject
    public DataManager dataManager;

    /**
     * Intent extra keys read by onStartCommand; a missing extra reaches showPopupChat as null.
     */
    public final static String CHAT_MESSAGE_TITLE = "CHAT_MESSAGE_TITLE";
    public final static String CHAT_MESSAGE_CONTENT = "CHAT_MESSAGE_CONTENT";

    private WindowManager windowManager;
    private AutoLinkTextView tvMessage;
    private TextView tvTitle;
    /**
     * Together with tvTitle and tvMessage, decides whether showPopupChat reuses the attached
     * overlay or inflates a new one.
     */
    private View notifyView;

    /**
     * Used both as the foreground notification id and inside the channel id, giving
     * "channel_9083111".
     */
    private static final int NOTIFICATION_ID = 9083111;

    public ChatPopupService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, never bind to it.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast assumes the application object is MainApp; inject must finish before
        // dataManager is read.
        ServiceComponent mServiceComponent = DaggerServiceComponent.builder()
                .serviceModule(new ServiceModule(this))
                .applicationComponent(((MainApp) getApplicationContext()).getComponent())
                .build();
        mServiceComponent.inject(this);

        PowerManager myPowerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // Before API 20, isInteractive does not exist, so isScreenOn is used instead.
        boolean isScreenAwake = (Build.VERSION.SDK_INT < 20 ? myPowerManager.isScreenOn() : myPowerManager.isInteractive());
        if (!isScreenAwake) {
            // Both locks are acquired with a 10000 ms timeout, so they release themselves after
            // ten seconds; ACQUIRE_CAUSES_WAKEUP turns the screen on and ON_AFTER_RELEASE keeps it
            // lit briefly after release.
            PowerManager.WakeLock screenLock = myPowerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.ON_AFTER_RELEASE, "MyLock");
            screenLock.acquire(10000);
            PowerManager.WakeLock cpuLock = myPowerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyCpuLock");
            cpuLock.acquire(10000);
        }

        // Kept for showPopupChat and onDestroy, which attach and detach the overlay.
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    @Override
    public void onDestroy() {
        // removeView throws if the view is no longer attached, as after a link tap that removed it
        // without clearing the field, so the exception is caught.
        if (notifyView != null) {
            try {
                windowManager.removeView(notifyView);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        notifyView = null;
        tvMessage = null;
        tvTitle = null;
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent is skipped, but the service still returns the redeliver mode.
        if (intent != null) {
            String content = intent.getStringExtra(CHAT_MESSAGE_CONTENT);
            String title = intent.getStringExtra(CHAT_MESSAGE_TITLE);
            // Without overlay permission the message is dropped silently and the service keeps
            // running.
            if (isSystemAlertPermissionGranted(getApplicationContext())) {
                showPopupChat(title, content);
            }
        }
        // If the process is killed, the system restarts the service and resends the last intent,
        // so the popup can reappear.
        return START_REDELIVER_INTENT;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private String createNotificationChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE means notifications on this channel are not shown to the user; the
        // method returns the id it was given.
        NotificationChannel chan = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_NONE);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    private static boolean isSystemAlertPermissionGranted(Context context) {
        // Before API 23 the overlay permission is granted at install time, so the check always
        // passes there.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    private void showPopupChat(String title, String message) {
        // Reuse path: only the texts change, while the listeners and window parameters from the
        // first build stay in place.
        if (tvTitle != null && tvMessage != null && notifyView != null) {
            tvTitle.setText(title);
            // Html.fromHtml removes markup and toString drops its spans, so the auto-link view
            // receives plain text to scan.
            tvMessage.setAutoLinkText(Html.fromHtml(message).toString());
        } else {
            LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            // Inflated with no parent because the view becomes a window root; its size comes from
            // the params set below.
            notifyView = mLayoutInflater.inflate(R.layout.chat_popup_dialog, null);

            tvTitle = notifyView.findViewById(R.id.tvTitle);
            tvTitle.setText(title);
            tvMessage = notifyView.findViewById(R.id.tvMessage);
            // Phone numbers, URLs and emails are detected, coloured orange, underlined, and get
            // the pressed colour when tapped.
            tvMessage.addAutoLinkMode(
                    AutoLinkMode.MODE_PHONE,
                    AutoLinkMode.MODE_URL,
                    AutoLinkMode.MODE_EMAIL);
            tvMessage.setPhoneModeColor(ContextCompat.getColor(this, R.color.orange));
            tvMessage.setUrlModeColor(ContextCompat.getColor(this, R.color.orange));
            tvMessage.setEmailModeColor(ContextCompat.getColor(this, R.color.orange));
            tvMessage.enableUnderLine();
            tvMessage.setSelectedStateColor(ContextCompat.getColor(this, R.color.buttonred_hover));
            tvMessage.setAutoLinkText(Html.fromHtml(message).toString());
            tvMessage.setAutoLinkOnClickListener(new AutoLinkOnClickListener() {
                @Override
                public void onAutoLinkTextClick(AutoLinkMode autoLinkMode, String s) {
                    // An empty match is ignored and the popup stays open.
                    if (s == null || s.isEmpty())
                        return;
                    try {
                        switch (autoLinkMode) {
                            case MODE_PHONE: {
                                // The inner catch swallows dial failures, so the popup still
                                // closes afterwards.
                                try {
                                    String uri = "tel:" + s;
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    // NEW_TASK is required when starting an activity from a
                                    // non-activity context such as the application context.
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setData(Uri.parse(uri));
                                    getApplicationContext().startActivity(intent);
                                } catch (Exception e) {
                                }
                            }
                            break;
                            case MODE_URL: {
                                String url = s.trim();
                                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                                    url = "http://" + url;
                                }
                                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The chooser is itself started from the application context, so
                                // it needs NEW_TASK as well.
                                Intent chooser = Intent.createChooser(browserIntent, "Choose browser");
                                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(chooser);
                            }
                            break;
                            case MODE_EMAIL: {
                                // fromParts encodes the address as the scheme-specific part of a
                                // mailto URI.
                                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                                        "mailto", s, null));
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                Intent chooser = Intent.createChooser(intent, "Send email...");
                                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                getApplicationContext().startActivity(chooser);
                            }
                            break;
                            default: {
                            }
                        }
                        // Reached after every mode, including default; if the URL or email branch
                        // throws, control jumps to the catch and the popup stays up.
                        if (notifyView != null)
                            windowManager.removeView(notifyView);
                        stopSelf();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            WindowManager.LayoutParams params;
            // From API 26 overlays must use TYPE_APPLICATION_OVERLAY; earlier releases use
            // TYPE_SYSTEM_ALERT. NOT_FOCUSABLE keeps key input away from the overlay, and
            // SHOW_WHEN_LOCKED lets it appear over the lock screen.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                        PixelFormat.TRANSLUCENT);

            } else {
                params = new WindowManager.LayoutParams(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.TYPE_SYSTEM_ALERT,
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                        PixelFormat.TRANSLUCENT);
            }

            params.gravity = Gravity.CENTER;
            // Attaching the view here is what makes the popup visible; the buttons are wired
            // afterwards on the same view.
            windowManager.addView(notifyView, params);

            Button btReply = (Button) notifyView.findViewById(R.id.btReply);
            // The button colour comes from the cached data model, so dataManager must already be
            // injected.
            BackgroundManager.updateDefaultBackgroundButtonWithRadius(btReply, dataManager.getCacheDataModel().getColorButtonDefault());
            // Reply opens ChatActivity, and SINGLE_TOP reuses an instance already on top instead
            // of stacking a new one.
            btReply.setOnClickListener(view -> {
                Intent chatIntent = new Intent(getApplicationContext(), ChatActivity.class);
                chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                getApplicationContext().startActivity(chatIntent);
                if (notifyView != null)
                    windowManager.removeView(notifyView);
                // Clearing the fields makes any later showPopupChat build a fresh overlay, and
                // onDestroy then skips removeView.
                notifyView = null;
                tvMessage = null;
                tvTitle = null;
                stopSelf();
            });
            Button btClose = (Button) notifyView.findViewById(R.id.btClose);
            // Close discards the message with the same teardown as reply, minus opening the chat.
            btClose.setOnClickListener(view -> {
                if (notifyView != null)
                    windowManager.removeView(notifyView);
                notifyView = null;
                tvMessage = null;
                tvTitle = null;
                stopSelf();
            });
        }
    }

    /**
     * On API 26 and later this builds an ongoing, minimum-priority notification and promotes the
     * service to the foreground; below that it does nothing.
     */
    private void startForeground(String message) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String NOTIFICATION_CHANNEL_ID = "channel_" + NOTIFICATION_ID;
            String channelName = "My Background Service";
            String chanelID = createNotificationChannel(NOTIFICATION_CHANNEL_ID, channelName);
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, chanelID);
            Notification notification = notificationBuilder.setOngoing(true)
                    .setSmallIcon(R.drawable.logo_notification)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText(message)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .build();
            startForeground(NOTIFICATION_ID, notification);
        }
    }

}
