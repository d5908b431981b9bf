/*
 * Exposes count, recorded and lock publicly. record only appends to the list: count is left for
 * callers to update, and lock is there for them to synchronize on.
 */
package usecases;

import impl.EventData;

import java.util.ArrayList;
import java.util.List;

/** Counts the events it is handed and keeps them. */
public final class Tracker {

    public final Object lock = new Object();

    public int count;

    public final List<EventData> recorded = new ArrayList<>();

    public void record(EventData eventData) {
        recorded.add(eventData);
    }
}
