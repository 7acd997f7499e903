package events;

/** Posted on the event bus when the stored profile has changed. */
public class ProfileUpdatedEvent {
}
