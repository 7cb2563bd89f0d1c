/*
 * Stands in for the fused location provider with a proxy client over the application's
 * LocationManager. A registered LocationCallback is wrapped in a GPS LocationListener, so each fix
 * the host feeds the manager reaches it as a one-location LocationResult. Removal looks the
 * wrapper up by callback and unregisters it, and every call answers with a completed task.
 */
package vn.vallatec.taxi.driver.host;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The host's part: the fused location provider of Google Play services on this device, which
 * passes on the fixes of the device's GPS provider (LocationManager, fed by the host).
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        // The device has one GPS, whichever context of the app asks for it.
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Built per call, so a callback can only be removed through the client it was registered
        // with.
        Map<LocationCallback, LocationListener> listeners = new HashMap<>();
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            // Null until the host has given the GPS provider a fix.
                            return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates":
                            // Only the overload with the callback second and a Looper third is
                            // forwarded; other overloads register nothing but still get a
                            // completed task.
                            if (args.length == 3 && args[1] instanceof LocationCallback) {
                                LocationCallback callback = (LocationCallback) args[1];
                                LocationListener listener = (Location location) ->
                                        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
                                listeners.put(callback, listener);
                                // Zero interval and distance pass on every fix; a null Looper
                                // falls back to the main one.
                                manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, listener,
                                        args[2] != null ? (Looper) args[2] : Looper.getMainLooper());
                            }
                            return Tasks.forResult(null);
                        case "removeLocationUpdates":
                            // An unknown callback finds no listener and is ignored.
                            LocationListener listener = listeners.remove(args[0]);
                            if (listener != null) manager.removeUpdates(listener);
                            return Tasks.forResult(null);
                        // Identity equality and hash keep the proxy usable as a map key.
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        case "toString":
                            return "DeviceFusedLocationProviderClient";
                        default:
                            return Tasks.forResult(null);
                    }
                });
    }
}
