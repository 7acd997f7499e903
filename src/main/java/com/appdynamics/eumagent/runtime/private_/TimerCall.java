/*
 * Immutable message carrying a timer name, its timing, and whether it stops or starts the timer.
 * toString gives a form such as TimerCall{"name":"load","stop":true}.
 */
package com.appdynamics.eumagent.runtime.private_;

public class TimerCall {
    public final boolean stop;
    public final String name;
    public final EventTiming timing;

    public TimerCall(String name, boolean stop, EventTiming timing) {
        this.name = name;
        this.stop = stop;
        this.timing = timing;
    }

    @Override
    public String toString() {
        return "TimerCall{" +
                "\"name\":" + "\"" + name + "\"" +
                ",\"stop\":" + stop +
                '}';
    }
}
