/*
 * Sends each event to the listeners registered for its exact runtime class, in the order they
 * registered; listeners of a superclass are not called. Both methods lock the dispatcher, so
 * listeners also run under that lock.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {

    public interface BusListener {
        void onEvent(Object event);
    }

    private final Map<Class<?>, List<BusListener>> listeners = new HashMap<>();

    public synchronized void register(Class<?> type, BusListener listener) {
        List<BusListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        list.add(listener);
    }

    public synchronized void dispatch(Object event) {
        List<BusListener> list = listeners.get(event.getClass());
        if (list != null) {
            // Iterating over a copy lets a listener register during dispatch without a
            // ConcurrentModificationException.
            for (BusListener listener : new ArrayList<>(list)) {
                listener.onEvent(event);
            }
        }
    }
}
