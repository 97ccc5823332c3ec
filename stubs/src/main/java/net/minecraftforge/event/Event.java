// Stand-in for Forge's net.minecraftforge.event.Event: an event on the bus, which a listener may cancel.
package net.minecraftforge.event;

public class Event {
    private boolean canceled;

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean cancel) {
        canceled = cancel;
    }
}
