package events;

/** Posted on the event bus when a birthmark QR code gives the signal readings. */
public class BirthmarkEvent {
    private final String signalQuality;
    private final String signalStrength;
    private final boolean birthMarkScan;

    /**
     * Fields are final, so a posted event never changes for its subscribers.
     */
    public BirthmarkEvent(String signalQuality, String signalStrength, boolean birthMarkScan) {
        this.signalQuality = signalQuality;
        this.signalStrength = signalStrength;
        this.birthMarkScan = birthMarkScan;
    }

    public String getSignalQuality() {
        return signalQuality;
    }

    public String getSignalStrength() {
        return signalStrength;
    }

    public boolean isBirthMarkScan() {
        return birthMarkScan;
    }
}
