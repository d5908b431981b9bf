package impl;

/** One event reported to an EventHandler. */
public final class EventData {
}
