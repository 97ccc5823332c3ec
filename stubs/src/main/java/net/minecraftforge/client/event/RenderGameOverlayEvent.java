// Stand-in for Forge's net.minecraftforge.client.event.RenderGameOverlayEvent: posted while the in-game overlay is drawn.
package net.minecraftforge.client.event;

import net.minecraftforge.event.Event;

public class RenderGameOverlayEvent extends Event {
    public final ElementType type;

    public RenderGameOverlayEvent(ElementType type) {
        this.type = type;
    }

    public enum ElementType {
        HOTBAR
    }

    public static class Post extends RenderGameOverlayEvent {
        public Post(ElementType type) {
            super(type);
        }
    }
}
