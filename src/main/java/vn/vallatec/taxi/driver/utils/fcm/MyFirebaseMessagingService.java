/*
 * Receives Firebase push messages for the driver app and turns them into local notifications, and
 * sends refreshed push tokens to the backend. Its three @Inject fields are filled in onCreate
 * through the service component, so they are set before any message or token callback runs. A
 * message's title, body and type come from its data map, or from a JSON "data" string when the
 * body is empty. The type then decides whether a chat notification, a default notification or none
 * is shown.
 */
package vn.vallatec.taxi.driver.utils.fcm;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.R;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.component.DaggerServiceComponent;
import vn.vallatec.taxi.driver.di.module.ServiceModule;
import vn.vallatec.taxi.driver.utils.AppLogger;
import vn.vallatec.taxi.driver.utils.NotificationServiceManager;
import vn.vallatec.taxi.driver.utils.StringUtils;
import vn.vallatec.taxi.driver.utils.rx.SchedulerProvider;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Inject
    public DataManager mDataManager;

    @Inject
    public SchedulerProvider schedulerProvider;

    @Inject
    public CompositeDisposable compositeDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        DaggerServiceComponent.builder()
                .serviceModule(new ServiceModule(this))
                .applicationComponent(((MainApp) getApplication()).getComponent())
                .build().inject(MyFirebaseMessagingService.this);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        AppLogger.e("MyFirebaseMessaging", remoteMessage.toString());
        try {
            String title = remoteMessage.getData().get("title");
            String body = remoteMessage.getData().get("body");
            String type = remoteMessage.getData().get("type");
            String data = remoteMessage.getData().get("data");
            // A missing title falls back to the app name string.
            if (StringUtils.isEmpty(title)) {
                title = getApplicationContext().getString(R.string.app_name);
            }
            // Type "9" ends here without posting any notification, whatever the cached driver data
            // holds.
            if ("9".equals(type)) {
                if (!StringUtils.isEmpty(mDataManager.getCacheDataModel().getDriverPhone()) &&
                        !StringUtils.isEmpty(mDataManager.getCacheDataModel().getTaxiCode())) {
                    String alert = remoteMessage.getData().get("alert");
                }
                return;
            }
            // An empty body means the fields are read from the JSON "data" string; a null or
            // malformed string throws and is caught, keeping the values read from the map.
            if (StringUtils.isEmpty(body)) {
                try {
                    JSONObject object = new JSONObject(data);
                    // If a later key is missing, fields assigned before it keep their new values,
                    // so title can change while body and type stay as read.
                    title = object.getString("title");
                    body = object.getString("body");
                    type = object.getString("type");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!StringUtils.isEmpty(type)) {
                switch (type) {
                    case "6":
                        // The chat notification is shown only while a request is active (id above
                        // 0) and no activity is in the foreground; otherwise the message is
                        // dropped.
                        if (mDataManager.getCacheDataModel().getRequestId() > 0 && MainApp.getInstance().getCurrentActivity() == null) {
                            NotificationServiceManager.getInstance().notificationChat(MainApp.getInstance().getApplicationContext(), body, title);
                        }
                        return;
                    default:
                        NotificationServiceManager.getInstance().notificationDefault(this, title, body, type, data);
                }
            } else {
                // An empty type is passed as "" rather than null.
                NotificationServiceManager.getInstance().notificationDefault(this, title, body, "", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        AppLogger.d("MyFirebaseMessaging", "Refreshed token: " + token);
        // Tokens are sent only once a phone number is stored.
        if (!StringUtils.isEmpty(mDataManager.getPreferStore().getPhoneNumber())) {
            if (!StringUtils.isEmpty(token)) {
                // Sends the new token together with the previously stored one; the stored token is
                // replaced only after the call succeeds, on the UI scheduler.
                compositeDisposable.add(mDataManager.getApiService().updateFCMToken(token, mDataManager.getPreferStore().getKeyFCMToken())
                        .subscribeOn(schedulerProvider.io())
                        .observeOn(schedulerProvider.ui())
                        .subscribe(o -> {
                            mDataManager.getPreferStore().setKeyFCMToken(token);
                        }));
            }
        }
    }
}
