// Stand-in for Forge's net.minecraftforge.client.event.MouseEvent: one mouse event of the client, cancellable.
package net.minecraftforge.client.event;

import net.minecraftforge.event.Event;

public class MouseEvent extends Event {
    public final int button;
    public final boolean buttonstate;
    public final int dwheel;

    public MouseEvent(int button, boolean buttonstate, int dwheel) {
        this.button = button;
        this.buttonstate = buttonstate;
        this.dwheel = dwheel;
    }
}
