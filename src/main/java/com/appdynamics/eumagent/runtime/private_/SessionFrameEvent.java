/*
 * Writes a session frame event's name, frame name and frame UUID as JSON properties, with the UUID
 * as a lowercase string.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;
import java.util.UUID;

public class SessionFrameEvent extends EventBase {

    private String eventName;

    private String frameName;

    private UUID frameUuid;

    @Override
    protected final void writeProperties(EventJsonWriter writer) throws IOException {
        writer.name("event").value(this.eventName);
        writer.name("sessionFrameName").value(this.frameName);
        // frameUuid must be set before properties are written, because toString is called on it.
        writer.name("sessionFrameUuid").value(this.frameUuid.toString().toLowerCase());
    }

    protected SessionFrameEvent() {
        super(null, null);
    }
}
