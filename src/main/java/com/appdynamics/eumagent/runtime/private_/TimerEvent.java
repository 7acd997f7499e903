/*
 * Reports a finished named timer as a "timer-event" built from a start and a stop timing. Its only
 * own JSON property is the timer name.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public class TimerEvent extends EventBase {

    private String timerName;

    public TimerEvent(String timerName, EventTiming start, EventTiming stop) {
        super("timer-event", start, stop);
        this.timerName = timerName;
    }

    @Override
    protected final void writeProperties(EventJsonWriter writer) throws IOException {
        writer.name("timerName").value(timerName);
    }

}
