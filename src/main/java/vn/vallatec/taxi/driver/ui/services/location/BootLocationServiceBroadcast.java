package vn.vallatec.taxi.driver.ui.services.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import vn.vallatec.taxi.driver.utils.VindotcomUtils;

/**
 * Receives the broadcast that LocationService.onTaskRemoved schedules while the driver is ready,
 * and starts the location service again after the app was swiped away.
 */
public class BootLocationServiceBroadcast extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        VindotcomUtils.startServiceLocation(context, new Intent(context.getApplicationContext(), LocationService.class));
    }
}
