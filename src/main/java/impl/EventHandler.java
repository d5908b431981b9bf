package impl;

public interface EventHandler {

    void handle(EventData eventData);
}
