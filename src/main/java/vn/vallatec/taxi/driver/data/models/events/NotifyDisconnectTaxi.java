package vn.vallatec.taxi.driver.data.models.events;

/**
 * Connection state of the service: posted without argument when the network or socket is lost,
 * with true once the socket is connected again.
 */
public class NotifyDisconnectTaxi {
    private final boolean connect;

    public NotifyDisconnectTaxi() {
        this(false);
    }

    public NotifyDisconnectTaxi(boolean connect) {
        this.connect = connect;
    }

    public boolean isConnect() {
        return connect;
    }
}
