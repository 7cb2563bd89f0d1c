package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted when a mock location is detected.
 */
public class FakeGPSDetectEvent {
}
