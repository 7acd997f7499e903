/*
 * Reports a switch of network connection type as a "system-event" whose timing comes from a new
 * EventTiming. It writes the current and previous type names as its JSON properties.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

/**
 * A system event reporting a change of the network connection type.
 */
public class ConnectionTransitionEvent extends EventBase {
  private final String previousType;
  private final String currentType;

  /**
   * Arguments run current first, then previous; swapping them at a call site would swap the
   * written cct and pct values.
   */
  public ConnectionTransitionEvent(String currentType, String previousType) {
    this(currentType, previousType, new EventTiming());
  }

  private ConnectionTransitionEvent(String currentType, String previousType, EventTiming timing) {
    super("system-event", timing);
    this.currentType = currentType;
    this.previousType = previousType;
  }

  @Override protected final void writeProperties(EventJsonWriter writer) throws IOException {
    writer.name("event").value("Connection Transition");
    writer.name("ctt").value("dct");
    writer.name("cct").value(currentType);
    writer.name("pct").value(previousType);
  }
}
