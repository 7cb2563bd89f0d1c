/*
 * Wraps fused location updates for one listener and adds a watchdog that falls back to the last
 * known location when updates stop arriving. connect() starts updates, asks once for the cached
 * fix and arms a timer on the main looper. Every delivered fix goes through onNewLocation, which
 * stores it in bestLocation, forwards it (or reports it as mock) and pushes the timer back. When
 * the timer fires, a fix under 12 seconds old only re-arms it; otherwise it queries the last
 * location, forwards what it gets, counts empty results and raises an alert after ten in a row.
 * disconnect() removes updates, clears the client and cancels the timer.
 */
package vn.vallatec.taxi.driver.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

import org.greenrobot.eventbus.EventBus;

import vn.vallatec.taxi.driver.data.models.events.SentLogEvent;
import vn.vallatec.taxi.driver.ui.services.location.LocationService;

public class LocationProvider {
    public static final String TAG = "LocationProvider";
    /**
     * Counts consecutive fallback queries that returned no location; reset by any usable result or
     * a fresh bestLocation, and wrapped back to zero when it reaches 10.
     */
    public int emptyLocationCount = 0;

    private final LocationRequest mLocationRequest;
    private final Context mContext;
    private final LocationListener locationListener;

    private FusedLocationProviderClient mFusedLocationClient;
    private LocationCallback mLocationCallback;

    /**
     * Latest fix from either updates or the fallback query, mock fixes included; it is what
     * getLastLocation returns and what the watchdog checks for age.
     */
    private Location bestLocation;

    private Handler handler;
    private Runnable runnable;

    /**
     * Watchdog delay in milliseconds, the request interval plus 4000; a 5000 ms interval gives
     * 9000 ms, so a normal update has time to arrive before the fallback runs.
     */
    private long timeInterval;

    public LocationProvider(Context mContext, LocationListener listener, LocationRequest mLocationRequest) {
        this.locationListener = listener;
        this.mLocationRequest = mLocationRequest;
        this.mContext = mContext;
        initHandler(mLocationRequest.getInterval() + 4000);
    }

    /**
     * Routes a fix into the private onNewLocation; the update callback in connect() calls it for
     * each result.
     */
    public static void deliverLocation(LocationProvider mLocationProvider, Location newLocation) {
        mLocationProvider.onNewLocation(newLocation);
    }

    private void initHandler(long time) {
        this.timeInterval = time;
        // Bound to the main looper so the runnable and its re-arming run on the main thread
        // whatever thread built this object.
        handler = new Handler(Looper.getMainLooper());
        // Falls back to the last known location when no fresh update arrived in time.
        runnable = () -> {
            // After disconnect() clears the client the runnable returns without re-arming, so a
            // timer that was already queued ends the loop.
            if (mFusedLocationClient == null) return;

            // Age is wall-clock now minus the fix's own timestamp; a fix stamped 8000 ms ago
            // counts as fresh, so nothing is forwarded and only the timer is re-armed.
            if (bestLocation != null && System.currentTimeMillis() - bestLocation.getTime() < 12000) {
                emptyLocationCount = 0;
                startFallbackToLastLocationTimer();
            } else {
                AppLogger.e(TAG, "From Fallback handleNewLocation");
                // Returning here skips the re-arm, so without fine location permission the
                // watchdog stays stopped until a new fix or connect() arms it again.
                if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }

                mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> {
                    // A failed task is handled the same way as a task that succeeded with no
                    // location.
                    Location result = task.isSuccessful() ? task.getResult() : null;

                    if (result != null) {
                        bestLocation = result;
                        emptyLocationCount = 0;

                        if (bestLocation.isFromMockProvider()) {
                            locationListener.onMockLocationsDetected();
                        } else {
                            locationListener.handleNewLocation(bestLocation);
                        }
                    } else {
                        // Pre-increment means the tenth consecutive empty result trips the alert
                        // and resets the count, so the alert repeats after every ten empty
                        // fallbacks.
                        if (++emptyLocationCount >= 10) {
                            emptyLocationCount = 0;

                            // The log event, vibration and notification happen only when
                            // LocationService.getImReady() returns true; the counter is reset
                            // either way.
                            if (LocationService.getImReady()) {
                                EventBus.getDefault().post(new SentLogEvent("location_error", "Không lấy được vị trí."));

                                VibratorUtils.alertVibrator();

                                NotificationServiceManager.getInstance().notificationDefault(1, mContext, "Thông báo", "Không lấy được vị trí. Vui lòng cấp lại Quyền Vị trí \"Luôn cho phép\" hoặc tắt \"tiết kiệm Pin\" ", null, null);
                            }
                        }
                        // Forwards the previous bestLocation, which may be stale or null, so the
                        // listener still gets a call on every empty fallback.
                        locationListener.handleNewLocation(bestLocation);
                    }
                    // Re-armed inside the completion callback, so the next check is timed from
                    // when this query finished rather than from when it started.
                    startFallbackToLastLocationTimer();
                });
            }
        };
    }

    /**
     * Handles each fix from updates or the initial cached-fix query. A null fix is dropped without
     * re-arming the timer; a mock fix is still stored in bestLocation but reported only through
     * onMockLocationsDetected.
     */
    private void onNewLocation(Location newLocation) {
        if (newLocation == null) return;

        bestLocation = newLocation;
        if (bestLocation.isFromMockProvider()) {
            if (locationListener != null) locationListener.onMockLocationsDetected();

            startFallbackToLastLocationTimer();

            return;
        }

        if (locationListener != null) locationListener.handleNewLocation(bestLocation);

        startFallbackToLastLocationTimer();
    }

    /**
     * Removing before posting keeps at most one pending runnable, so each new fix pushes the
     * deadline back by timeInterval instead of stacking callbacks.
     */
    private void startFallbackToLastLocationTimer() {
        if (handler != null && runnable != null) {
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, timeInterval);
        }
    }

    private void stopFallbackToLastLocationTimer() {
        if (handler != null && runnable != null)
            handler.removeCallbacks(runnable);
    }

    @SuppressLint("MissingPermission")
    public void connect() {
        // Without permission the client is never created, so isConnect() stays false and the
        // watchdog is not armed.
        if (ContextCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this.mContext);

        mLocationCallback = new LocationCallback() {
            @Override
            public void onLocationResult(@NonNull LocationResult locationResult) {
                super.onLocationResult(locationResult);
                deliverLocation(LocationProvider.this, locationResult.getLastLocation());
            }
        };

        // Updates are delivered on the looper of the thread that calls connect().
        mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
        // Seeds bestLocation with the cached fix right away instead of waiting for the first
        // update.
        mFusedLocationClient.getLastLocation().addOnCompleteListener(task -> onNewLocation(task.isSuccessful() ? task.getResult() : null));

        // Arms the watchdog; if neither source delivers, the fallback runs after timeInterval.
        startFallbackToLastLocationTimer();
    }

    public void disconnect() {
        if (mFusedLocationClient != null && mLocationCallback != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
        // A null client is what isConnect() reports and what makes a queued runnable exit.
        mFusedLocationClient = null;
        stopFallbackToLastLocationTimer();
    }

    /**
     * Returns the stored fix, which may be a mock fix, or null before any fix has arrived.
     */
    public Location getLastLocation() {
        if (bestLocation != null) {
            return bestLocation;
        }

        return null;
    }

    public boolean isConnect() {
        return mFusedLocationClient != null;
    }

    /**
     * Callbacks for consumers; handleNewLocation can receive null from the fallback path when no
     * fix has ever been stored.
     */
    public interface LocationListener {
        void handleNewLocation(Location location);

        void onMockLocationsDetected();
    }
}
