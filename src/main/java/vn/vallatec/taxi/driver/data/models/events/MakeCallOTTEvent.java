package vn.vallatec.taxi.driver.data.models.events;

/**
 * Asks the location service to have the server place an in-app call, with the alert text.
 */
public class MakeCallOTTEvent {
    private final String alert;

    public MakeCallOTTEvent(String alert) {
        this.alert = alert;
    }

    public String getAlert() {
        return alert;
    }
}
