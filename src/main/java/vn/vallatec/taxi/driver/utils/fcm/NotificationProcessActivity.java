/*
 * Invisible trampoline activity opened from a notification: it either restarts the app or routes
 * to the right screen, then finishes itself. A "restart" extra schedules the launch intent through
 * AlarmManager and kills the process. Otherwise the extras go to handleNow, which picks a
 * destination by the "type" extra and the JSON "data" extra. When the app has no other activity in
 * the task (isTaskRoot), most paths go to InitActivity.
 */
package vn.vallatec.taxi.driver.utils.fcm;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.Nullable;

import javax.inject.Inject;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.MainApp;
import vn.vallatec.taxi.driver.data.DataManager;
import vn.vallatec.taxi.driver.di.component.DaggerActivityComponent;
import vn.vallatec.taxi.driver.di.module.ActivityModule;
import vn.vallatec.taxi.driver.ui.chat.ChatActivity;
import vn.vallatec.taxi.driver.ui.inbox.InboxActivity;
import vn.vallatec.taxi.driver.ui.inbox.detail.InboxDetailActivity;
import vn.vallatec.taxi.driver.ui.splash.InitActivity;
import vn.vallatec.taxi.driver.utils.StringUtils;

public class NotificationProcessActivity extends Activity {
    @Inject
    public DataManager dataManager;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerActivityComponent.builder()
                .activityModule(new ActivityModule(NotificationProcessActivity.this))
                .applicationComponent(((MainApp) getApplication()).getComponent())
                .build().inject(NotificationProcessActivity.this);
        // Restart path: the launch intent fires from AlarmManager 1 ms later, after this process
        // has been killed, so the app starts fresh with a cleared task.
        if (getIntent().getBooleanExtra("restart", false)) {
            Intent mStartActivity = getPackageManager().getLaunchIntentForPackage(getPackageName());
            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // On Android 12 and later a mutability flag must be given, so FLAG_MUTABLE is added
            // there.
            PendingIntent mPendingIntent = PendingIntent.getActivity(this, 0, mStartActivity, Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
            AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1, mPendingIntent);
            finishAffinity();
            Process.killProcess(Process.myPid());
            return;
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            handleNow(bundle);
        } else if (isTaskRoot()) {
            Intent intent = new Intent(NotificationProcessActivity.this, InitActivity.class);
            startActivity(intent);
        }
        // Reached on every non-restart path, including early returns from handleNow, so this
        // activity never stays on screen.
        finish();
    }

    private void handleNow(Bundle extra) {
        Intent intent;
        String type = extra.getString("type");
        JSONObject dataObj = null;
        try {
            // Data defaults to "" so a missing extra fails parsing like bad JSON.
            dataObj = new JSONObject(extra.getString("data", ""));
        } catch (Exception e) {
            // missing or malformed data leaves dataObj null
        }
        if (!StringUtils.isEmpty(type)) {
            switch (type) {
                case "6":
                    // Chat is opened only while a request is active (id above 0).
                    if (dataManager.getCacheDataModel().getRequestId() <= 0) return;
                    // As task root the app is cold, so InitActivity is used rather than opening
                    // ChatActivity alone.
                    if (isTaskRoot()) {
                        intent = new Intent(NotificationProcessActivity.this, InitActivity.class);
                    } else {
                        intent = new Intent(NotificationProcessActivity.this, ChatActivity.class);
                    }
                    break;
                case "2":
                    // For data {"inbox_id":"15"}, InboxActivity opens with InboxDetailActivity for
                    // "15" on top, so Back returns to the inbox list; missing data or id opens
                    // nothing.
                    if (dataObj == null) return;
                    String inboxId = dataObj.optString("inbox_id", "");
                    if (StringUtils.isEmpty(inboxId))
                        return;
                    intent = new Intent(this, InboxActivity.class);
                    Intent intent1 = new Intent(this, InboxDetailActivity.class);
                    intent1.putExtra("inbox_id", inboxId);
                    startActivities(new Intent[]{intent, intent1});
                    return;
                default:
                    // Other types only bring up InitActivity when the app has no other activity; a
                    // running app is left on its current screen.
                    if (!isTaskRoot()) return;
                    intent = new Intent(NotificationProcessActivity.this, InitActivity.class);
                    break;
            }
        } else {
            if (!isTaskRoot()) return;
            intent = new Intent(NotificationProcessActivity.this, InitActivity.class);
        }
        startActivity(intent);
    }

}
