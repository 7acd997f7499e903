/*
 * Writes comma-separated JSON name/value pairs to a Writer and adds no braces. Each name call puts
 * a comma before every name but the first. It must be followed by exactly one value or numberValue
 * call. JSONObject.quote escapes the text, and a null string becomes JSON null.
 */
package com.appdynamics.eumagent.runtime.private_;

import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;

public class EventJsonWriter {
    private final Writer out;
    private boolean first = true;

    public EventJsonWriter(Writer out) {
        this.out = out;
    }

    public EventJsonWriter name(String name) throws IOException {
        out.write((first ? "" : ",") + JSONObject.quote(name) + ":");
        first = false;
        return this;
    }

    public EventJsonWriter value(String value) throws IOException {
        out.write(value == null ? "null" : JSONObject.quote(value));
        return this;
    }

    public EventJsonWriter numberValue(long value) throws IOException {
        out.write(Long.toString(value));
        return this;
    }
}
