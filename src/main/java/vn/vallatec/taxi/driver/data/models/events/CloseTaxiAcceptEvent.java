package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted to close the accept screen after the trip is cancelled.
 */
public class CloseTaxiAcceptEvent {
}
