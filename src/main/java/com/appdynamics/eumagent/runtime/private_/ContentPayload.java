package com.appdynamics.eumagent.runtime.private_;

import java.io.IOException;
import java.io.Writer;

/**
 * {@code ContentPayload} encapsulates the data of a transport.
 *
 */
public abstract class ContentPayload {

    /**
     * The timestamp of this payload.
     */
    public final long timestamp;


    /**
     * The timestamp is fixed at construction and cannot change afterwards.
     */
    public ContentPayload(long timestamp) {
        this.timestamp = timestamp;
    }

    public abstract String getContentType() throws IOException;

    /**
     * Subclasses write the body to the given writer; closing it is left to the caller.
     */
    public abstract void writeTo(Writer writer) throws IOException;
}
