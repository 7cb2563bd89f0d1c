package vn.vallatec.taxi.driver.utils.socket;

import org.json.JSONObject;

import vn.vallatec.taxi.driver.data.models.TaxiRequest;

/**
 * Events of the driver socket, delivered by {@link SocketManager} to the location service.
 */
public interface SocketManagerListener {

    void onSocketConnect();

    void onSocketDisconnect(boolean disconnected);

    void onSocketEventLogout();

    void onSocketNotification(String message);

    void onSocketReceiverRequest(TaxiRequest taxiRequest, double maxDistance, int interval, long timeSent, double distance);

    void onSocketRequestAccept(String data, double lat, double lng, String tokenClient);

    void onSocketRequestDeleted(TaxiRequest taxiRequest, String status, String message);

    void onSocketRequestServing(int requestIdLast, double originLat, String data);

    void onSocketTripContinues(JSONObject obj, boolean isCancel);

    void onSocketUpdateFare(int interval);
}
