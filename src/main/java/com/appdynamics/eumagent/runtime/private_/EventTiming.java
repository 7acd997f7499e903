/*
 * Records the wall-clock milliseconds when each instance is created.
 */
package com.appdynamics.eumagent.runtime.private_;

public class EventTiming {
    public final long timestamp = System.currentTimeMillis();
}
