package usecases;

/** An event passed on to an EventSink. */
public final class ClientEvent {
}
