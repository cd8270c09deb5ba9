// Stand-in for Forge's TickEvent (Forge is not available here): the server posts one a tick.
package net.minecraftforge.event;

import net.minecraftforge.eventbus.api.Event;

public class TickEvent extends Event {
    public static class ServerTickEvent extends TickEvent {
    }
}
