/*
 * Process-wide singleton that routes posted events to the one handler registered for each event
 * class.
 */
package f.j.a.event;

import java.util.HashMap;
import java.util.Map;

public class EventBus implements EventRegistry {
    private static EventBus instance;
    /**
     * Keyed by event class, so registering a second handler for the same class replaces the first.
     */
    private Map<Class, EventHandler> handlers = new HashMap<>();

    public static EventBus getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads from both creating one.
        if (instance == null) {
            synchronized (EventBus.class) {
                if (instance == null) {
                    instance = new EventBus();
                }
            }
        }
        return instance;
    }

    @Override
    public void post(Class type, Object data) {
        // Map keys are unique, so at most one handler runs, and posting a class with no handler
        // does nothing.
        for (Map.Entry<Class, EventHandler> entry : handlers.entrySet()) {
            if (entry.getKey().equals(type)) {
                entry.getValue().onEvent(type, data);
            }
        }
    }


    @Override
    public void unregister(Class type, EventHandler handler) {
    }

    @Override
    public void register(Class type, EventHandler handler) {
        handlers.put(type, handler);
    }
}
