/*
 * Base of the events, each with a type and a start and stop timing. The one-timing constructor
 * uses the same timing for both, and each subclass writes its own JSON properties.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public abstract class EventBase {
    public final String type;
    public final EventTiming start;
    public final EventTiming stop;

    protected EventBase(String type, EventTiming timing) {
        this(type, timing, timing);
    }

    protected EventBase(String type, EventTiming start, EventTiming stop) {
        this.type = type;
        this.start = start;
        this.stop = stop;
    }

    protected abstract void writeProperties(EventJsonWriter writer) throws IOException;
}
