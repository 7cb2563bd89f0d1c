package vn.vallatec.taxi.driver.data.models.events;

/**
 * Tells the home screen that a follow-up trip was offered or withdrawn.
 */
public class TripContinueEvent {
    private final TripContinueEnum type;

    public TripContinueEvent(TripContinueEnum type) {
        this.type = type;
    }

    public TripContinueEnum getType() {
        return type;
    }

    public enum TripContinueEnum {
        HAVE_TRIP, CANCEL_TRIP
    }
}
