package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted when the audio playlist or the player state changes.
 */
public class MediaPlayEvent {
}
