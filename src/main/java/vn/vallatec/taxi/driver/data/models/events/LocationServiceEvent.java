package vn.vallatec.taxi.driver.data.models.events;

/**
 * Request from a screen to the location service; status_event picks the action (3 sends the
 * driver's ready state to the socket, 5 checks the network).
 */
public class LocationServiceEvent {
    public int status_event = 0;
    private boolean ready = false;

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }
}
