package com.appdynamics.eumagent.runtime.private_;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import logging.AgentLog;

/**
 * Handler for async timer events
 * <p/>
 * We listen to {@code TimerCall} events on {@code EventDispatcher} and convert pairs of
 * start/stop calls into a {@code TimerEvent} for reporting purposes.
 * Start calls without an associated stop call are retained, whereas
 * stop calls without a prior start call are dropped silently.
 *
 * @see EventBase
 */
public final class TimerRegistry implements EventDispatcher.BusListener {

    private final EventDispatcher bus;

    private final Map<String, EventTiming> pendingTimers = new HashMap<String, EventTiming>();

    private final int maxPendingTimers;

    private TimerRegistry(EventDispatcher bus) {
        this.bus = bus;

        // Caps how many started timers may wait for their stop call, so unmatched starts cannot
        // grow the map without bound.
        this.maxPendingTimers = 50;

        // Registers in the constructor, so events can arrive before construction of any wrapper
        // finishes.
        bus.register(TimerCall.class, this);
    }

    /**
     * The byte parameter is ignored; it only gives this public constructor a different signature.
     */
    public TimerRegistry(EventDispatcher bus, byte unused) {
        this(bus);
    }

    @Override public final void onEvent(Object event) {

        if (event instanceof TimerCall) {

            TimerCall cmd = (TimerCall) event;
            if (cmd.stop) {
                final String timerName = cmd.name;
                final EventTiming timingStop = cmd.timing;

                // remove both fetches and clears the start, so a second stop for the same name
                // finds nothing and reports nothing.
                EventTiming timingStart = pendingTimers.remove(timerName);
                if (timingStart != null) {
                    TimerEvent timer = new TimerEvent(timerName, timingStart, timingStop);
                    bus.dispatch(timer);
                }
            } else {
                final String timerName = cmd.name;
                final EventTiming timingStart = cmd.timing;

                // Restarting a timer that is already pending replaces its start even at the cap;
                // only new names are dropped once 50 are pending.
                if (!pendingTimers.containsKey(timerName)
                        && pendingTimers.size() >= maxPendingTimers) {
                    if (AgentLog.isEnabled()) {
                        AgentLog.log(Log.VERBOSE, "Reached maximum number of #%d pending timers. Dropping %s",
                                pendingTimers.size(), timerName);
                    }
                } else {
                    pendingTimers.put(timerName, timingStart);
                }
            }
        }
    }
}
