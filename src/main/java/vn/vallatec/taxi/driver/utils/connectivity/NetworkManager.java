/*
 * Tracks whether the device has a connected network and pushes that state to registered listeners.
 * On Lollipop and later it registers a NetworkCallback for networks with internet capability over
 * Wi-Fi or cellular. On older versions it uses a BroadcastReceiver for connectivity and
 * location-provider broadcasts instead. Every event, whatever its kind, goes through
 * notifyConnectivityChanged to updateNetwork, which reads isOnline once and hands that value to
 * each listener. Callers pair requestConnectivityUpdates with a later removeConnectivityUpdates.
 */
package vn.vallatec.taxi.driver.utils.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkManager {

    private final
    Context context;
    private final
    ConnectivityManager connectivityManager;
    /**
     * Copy-on-write so updateNetwork can iterate while another thread adds or removes listeners,
     * without a ConcurrentModificationException.
     */
    private final
    CopyOnWriteArrayList<ConnectivityListener> connectivityListeners;
    /**
     * Set only on Lollipop and later; stays null on older versions, where connectivityReceiver is
     * used instead.
     */
    private
    NetworkRequest networkRequest = null;
    private
    ConnectivityManager.NetworkCallback networkCallback;
    /**
     * Set only below Lollipop; null otherwise.
     */
    private
    ConnectivityReceiver connectivityReceiver;

    public NetworkManager(Context context) {
        this.context = context;
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        connectivityListeners = new CopyOnWriteArrayList<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Transport types are ORed, so a network matches if it has internet capability and is
            // either Wi-Fi or cellular.
            networkRequest = new NetworkRequest.Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                    .build();
        } else {
            connectivityReceiver = new ConnectivityReceiver();
        }
    }

    /**
     * Entry point shared by the callback and the receiver, so both paths report state the same
     * way.
     */
    public static void notifyConnectivityChanged(NetworkManager networkMonitor) {
        networkMonitor.updateNetwork();
    }

    /**
     * Returns null below Lollipop; requestConnectivityUpdates only calls it on Lollipop and later.
     */
    private ConnectivityManager.NetworkCallback getConnectivityCallback() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(@NonNull Network network) {
                    super.onAvailable(network);
                    notifyConnectivityChanged(NetworkManager.this);
                }

                @Override
                public void onLost(@NonNull Network network) {
                    // The reported value comes from the active network, not the lost one: losing
                    // Wi-Fi while cellular is still active sends true to listeners.
                    notifyConnectivityChanged(NetworkManager.this);
                }
            };
        }
        return null;
    }

    private void updateNetwork() {
        // Read once before the loop so every listener in this round sees the same value.
        boolean isOnline = isOnline();
        for (ConnectivityListener listener : connectivityListeners) {
            listener.onConnectivityChanged(isOnline);
        }
    }

    public void addConnectivityListener(ConnectivityListener connectivityListener) {
        // Duplicates are judged by equals, so adding the same listener twice leaves one entry and
        // one notification per event.
        if (!connectivityListeners.contains(connectivityListener)) {
            connectivityListeners.add(connectivityListener);
        }
    }

    /**
     * Returns false when there is no active network or it is not yet connected.
     */
    public boolean isOnline() {
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    public void removeConnectivityListener(ConnectivityListener connectivityListener) {
        connectivityListeners.remove(connectivityListener);
    }

    /**
     * Exceptions are caught and printed, so calling this before requestConnectivityUpdates, or
     * twice, does not crash the caller.
     */
    public void removeConnectivityUpdates() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                connectivityManager.unregisterNetworkCallback(networkCallback);
            } else {
                context.unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestConnectivityUpdates() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Each call builds a fresh callback and stores it in the field, so
            // removeConnectivityUpdates unregisters the most recently registered one.
            networkCallback = getConnectivityCallback();
            connectivityManager.registerNetworkCallback(networkRequest, networkCallback);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            // Location provider changes also trigger a recheck of isOnline on older versions.
            intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION);
            context.registerReceiver(connectivityReceiver, intentFilter);
        }
    }

    /**
     * Inner class so onReceive can reach the outer manager; the private constructor keeps
     * instances limited to those made by NetworkManager.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {

        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            notifyConnectivityChanged(NetworkManager.this);
        }
    }
}
