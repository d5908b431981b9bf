/*
 * A one-method sink, usable as a lambda, for forwarded client events.
 */
package usecases;

public interface EventSink {

    void forward(ClientEvent event);
}
