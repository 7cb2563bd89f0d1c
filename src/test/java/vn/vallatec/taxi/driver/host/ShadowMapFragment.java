/*
 * Replaces getMapAsync with a GoogleMap whose delegate is a proxy that draws nothing but holds one
 * CameraPosition. Camera-update and bitmap factories are swapped for fakes first, so updates built
 * by app code unwrap to plain CameraPositions that the delegate merges into the held one. Markers,
 * lines and other returned objects are proxies from fake, which keep setter values by type for
 * their getters. onMapReady and map-loaded callbacks are posted to the main looper.
 */
package vn.vallatec.taxi.driver.host;

import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IProjectionDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The host's part: Play services' map module, without drawing. A
 * map fragment hands out a GoogleMap that keeps its camera, markers and lines, so the screens
 * that wait for their map (TaxiAccept loads its trip when the map is ready) run as on a phone.
 */
@Implements(SupportMapFragment.class)
public class ShadowMapFragment {
    @Implementation
    protected void getMapAsync(OnMapReadyCallback callback) {
        // Reinstalled on every call; zoom -1 marks an update that moves the target but keeps the
        // current zoom.
        CameraUpdateFactory.zza((ICameraUpdateFactoryDelegate) fake(ICameraUpdateFactoryDelegate.class, (m, a) -> {
            CameraPosition at = (CameraPosition) a.get(CameraPosition.class);
            switch (m) {
                case "newLatLng": return ObjectWrapper.wrap(new CameraPosition((LatLng) a.get(LatLng.class), -1, 0, 0));
                case "newLatLngZoom": return ObjectWrapper.wrap(new CameraPosition((LatLng) a.get(LatLng.class), (Float) a.get(Float.class), 0, 0));
                case "newLatLngBounds": case "newLatLngBoundsWithSize":
                    return ObjectWrapper.wrap(new CameraPosition(((LatLngBounds) a.get(LatLngBounds.class)).getCenter(), -1, 0, 0));
                // Other factory methods wrap their CameraPosition argument, or null when they have
                // none, which the delegate's move then ignores.
                default: return ObjectWrapper.wrap(at);
            }
        }));
        // Wraps the first argument, or the method's name when there is none.
        BitmapDescriptorFactory.zza((com.google.android.gms.internal.maps.zzi) fake(com.google.android.gms.internal.maps.zzi.class,
                (m, a) -> ObjectWrapper.wrap(a.values().isEmpty() ? m : a.values().iterator().next())));
        // One-element array so the lambdas can replace the held position; it starts at (0, 0) and
        // the minimum zoom.
        CameraPosition[] camera = {new CameraPosition(new LatLng(0, 0), 2, 0, 0)};
        IGoogleMapDelegate delegate = (IGoogleMapDelegate) fake(IGoogleMapDelegate.class, (m, a) -> {
            switch (m) {
                case "getCameraPosition": return camera[0];
                case "getMinZoomLevel": return 2f;
                case "getMaxZoomLevel": return 21f;
                case "moveCamera": case "animateCamera": case "animateCameraWithCallback": case "animateCameraWithDurationAndCallback":
                    CameraPosition to = (CameraPosition) ObjectWrapper.unwrap((IObjectWrapper) a.get(IObjectWrapper.class));
                    // A null target or negative zoom keeps the current one. Example: at zoom 2,
                    // newLatLng(10, 20) carries zoom -1, so the camera moves to (10, 20) and stays
                    // at zoom 2.
                    if (to != null) camera[0] = new CameraPosition(to.target == null ? camera[0].target : to.target,
                            to.zoom < 0 ? camera[0].zoom : to.zoom, to.tilt, to.bearing);
                    return null;
                // No answer, so getPosition reads this LatLng back from state until setPosition
                // replaces it.
                case "addMarker": return fake(com.google.android.gms.internal.maps.zzx.class, null,
                        ((MarkerOptions) a.get(MarkerOptions.class)).getPosition());
                // The copied points sit under List, so getPoints returns them until a new list is
                // stored.
                case "addPolyline": return fake(com.google.android.gms.internal.maps.zzad.class, null,
                        new ArrayList<>(((PolylineOptions) a.get(PolylineOptions.class)).getPoints()));
                // toScreenLocation gives (0, 0) for any position; any other projection call gives
                // the camera target.
                case "getProjection": return fake(IProjectionDelegate.class, (n, b) -> n.equals("toScreenLocation")
                        ? ObjectWrapper.wrap(new Point(0, 0)) : camera[0].target);
                case "setOnMapLoadedCallback":
                    a.forEach((type, loaded) -> {
                        // Posted, so the callback runs on the main looper after the setter
                        // returns; a null callback is skipped.
                        if (loaded != null) new Handler(Looper.getMainLooper()).post(() -> callNoArg(type, loaded));
                    });
                    return null;
                // NONE leaves the call to fake's defaults.
                default: return NONE;
            }
        });
        // Posted, so getMapAsync returns first and a test must run the main looper before the
        // screen gets its map.
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(new GoogleMap(delegate)));
    }

    /**
     * Compared by identity, so an answer can still return null as a real result.
     */
    private static final Object NONE = new Object();

    private interface Answer {
        Object answer(String method, Map<Class<?>, Object> args);
    }

    /**
     * A map-module object of the interface: answer decides where it gives one, else it keeps
     * what it is told (a setter's value, by type) and gives it back to the getter of that type.
     */
    private static Object fake(Class<?> type, Answer answer, Object... initial) {
        Map<Class<?>, Object> state = new HashMap<>();
        // Lists go under List so a getter declared to return List finds them.
        for (Object o : initial) state.put(o instanceof List ? List.class : o.getClass(), o);
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            Map<Class<?>, Object> in = new LinkedHashMap<>();
            // Keyed by boxed parameter type; two arguments of one type share a key and the later
            // value wins.
            for (int i = 0; args != null && i < args.length; i++) in.put(boxed(method.getParameterTypes()[i]), args[i]);
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "toString": return "Headless" + type.getSimpleName();
                case "asBinder": return null;
            }
            Object given = answer == null ? NONE : answer.answer(method.getName(), in);
            if (given != NONE) return given;
            Class<?> result = method.getReturnType();
            if (result == void.class) {
                // Only one-argument void calls are kept: a call taking one String stores it, and a
                // later no-argument call returning String gets it back.
                if (in.size() == 1) state.putAll(in);
                return null;
            }
            // Stored values answer only calls without arguments; otherwise the return type's zero
            // value follows.
            if (in.isEmpty() && state.containsKey(boxed(result))) return state.get(boxed(result));
            if (result == boolean.class) return false;
            if (result == int.class) return 0;
            if (result == float.class) return 0f;
            if (result == double.class) return 0d;
            if (result == long.class) return 0L;
            if (result == List.class) return new ArrayList<>();
            if (result == String.class) return "";
            if (result.isInterface()) return fake(result, null);
            return null;
        });
    }

    /**
     * Lets primitive parameter and return types match the boxed values held in the maps.
     */
    private static Class<?> boxed(Class<?> c) {
        return c == float.class ? Float.class : c == int.class ? Integer.class : c == boolean.class ? Boolean.class
                : c == double.class ? Double.class : c == long.class ? Long.class : c;
    }

    /** Calls the callback interface's one method (the map module's callbacks have no arguments). */
    private static void callNoArg(Class<?> type, Object callback) {
        // Calls the first void no-argument method found, or nothing if none; exceptions thrown by
        // the callback come back inside IllegalStateException.
        for (java.lang.reflect.Method m : type.getDeclaredMethods()) {
            if (m.getParameterCount() == 0 && m.getReturnType() == void.class) {
                try {
                    m.invoke(callback);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
                return;
            }
        }
    }
}
