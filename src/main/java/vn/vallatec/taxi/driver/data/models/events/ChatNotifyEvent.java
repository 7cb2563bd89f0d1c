package vn.vallatec.taxi.driver.data.models.events;

/**
 * Posted when a chat message arrives while the accept screen is in front.
 */
public class ChatNotifyEvent {
}
