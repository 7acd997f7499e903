package com.appdynamics.eumagent.runtime.private_;

/**
 * Holds a dispatcher reference together with a timeout, a last-seen timestamp and a counter.
 */
public final class PendingState {
    public final EventDispatcher bus;
    public final int timeoutMillis;

    /**
     * -1 marks that nothing has been seen yet.
     */
    public long lastSeenMillis = -1L;
    public int count = 0;

    public PendingState(EventDispatcher bus) {
        this.bus = bus;
        // The timeout is fixed at 60000 ms, one minute, for every instance.
        this.timeoutMillis = 60000;
    }
}
