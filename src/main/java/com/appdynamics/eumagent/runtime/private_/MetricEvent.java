/*
 * Writes a named metric as a "metricName" string and a numeric "val". The protected constructor
 * passes null for both base-class arguments.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;

public class MetricEvent extends EventBase {

    private String metricName;

    private long metricValue;

    @Override
    protected final void writeProperties(EventJsonWriter writer) throws IOException {
        writer.name("metricName").value(metricName);
        writer.name("val").numberValue(metricValue);
    }

    protected MetricEvent() {
        super(null, null);
    }
}
