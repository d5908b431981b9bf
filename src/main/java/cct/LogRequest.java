package cct;

import java.util.List;

/** A batch of log events to upload. */
public final class LogRequest {

    public final List<Event> events;

    public LogRequest(List<Event> events) {
        this.events = events;
    }

    /** One event: when it happened, the source that logged it (may be null) and what it carries. */
    public static final class Event {

        public final long timeMs;

        public final String source;

        public final Object payload;

        public Event(long timeMs, String source, Object payload) {
            this.timeMs = timeMs;
            this.source = source;
            this.payload = payload;
        }
    }
}
