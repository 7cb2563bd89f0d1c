package vn.vallatec.taxi.driver.data.models.events;

/**
 * A log line for the server (command and free notes), sent by the location service.
 */
public class SentLogEvent {
    private final String cmd;
    private final String notes;

    public SentLogEvent(String cmd, String notes) {
        this.cmd = cmd;
        this.notes = notes;
    }

    public String getCmd() {
        return cmd;
    }

    public String getNotes() {
        return notes;
    }
}
