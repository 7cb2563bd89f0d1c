package vn.vallatec.taxi.driver.utils.connectivity;

/**
 * Receives online/offline changes from {@link NetworkManager}.
 */
public interface ConnectivityListener {

    void onConnectivityChanged(boolean isConnected);
}
