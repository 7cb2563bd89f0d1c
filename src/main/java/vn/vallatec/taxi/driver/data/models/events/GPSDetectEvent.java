package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted for each new location fix.
 */
public class GPSDetectEvent {
}
