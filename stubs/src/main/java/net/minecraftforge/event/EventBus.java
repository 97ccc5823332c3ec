// Stand-in for Forge's net.minecraftforge.event.EventBus: calls @ForgeSubscribe methods by event type.
package net.minecraftforge.event;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EventBus {
    private final List<Object[]> listeners = new ArrayList<>();

    public void register(Object target) {
        for (Method method : target.getClass().getMethods()) {
            if (method.isAnnotationPresent(ForgeSubscribe.class)) listeners.add(new Object[] {target, method});
        }
    }

    /**
     * Returns whether a listener cancelled the event; the listeners after it do not get it.
     */
    public boolean post(Event event) {
        for (Object[] listener : listeners) {
            Method method = (Method) listener[1];
            if (event.isCanceled()) break;
            if (!method.getParameterTypes()[0].isInstance(event)) continue;
            try {
                method.invoke(listener[0], event);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
