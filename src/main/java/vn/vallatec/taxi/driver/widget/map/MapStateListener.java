package vn.vallatec.taxi.driver.widget.map;

import android.app.Activity;

import com.google.android.gms.maps.GoogleMap;

/**
 * Follows the user's hand on a map: touched/released from the fragment's touch wrapper, and
 * unsettled/settled as the camera starts moving and comes to rest with no finger on the map.
 * Creating it takes over the fragment's touch listener and the map's camera move-started and
 * idle listeners.
 */
public abstract class MapStateListener {

    private boolean mapTouched;
    private boolean mapSettled = true;
    private boolean cameraMoving;

    public MapStateListener(GoogleMap map, TouchableMapFragment mapFragment, Activity activity) {
        map.setOnCameraMoveStartedListener(reason -> {
            cameraMoving = true;
            unsettleMap();
        });
        map.setOnCameraIdleListener(() -> {
            cameraMoving = false;
            settleMapIfReleased();
        });
        mapFragment.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                mapTouched = true;
                onMapTouched();
            }

            @Override
            public void onRelease() {
                mapTouched = false;
                onMapReleased();
                // A camera that came to rest under the finger settles now; one still moving
                // (fling) settles when it goes idle.
                activity.runOnUiThread(MapStateListener.this::settleMapIfReleased);
            }
        });
    }

    private void unsettleMap() {
        if (mapSettled) {
            mapSettled = false;
            onMapUnsettled();
        }
    }

    private void settleMapIfReleased() {
        if (!mapSettled && !mapTouched && !cameraMoving) {
            mapSettled = true;
            onMapSettled();
        }
    }

    public abstract void onMapTouched();

    public abstract void onMapReleased();

    public abstract void onMapUnsettled();

    public abstract void onMapSettled();
}
