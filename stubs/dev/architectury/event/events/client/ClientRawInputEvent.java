// Stand-in for Architectury's ClientRawInputEvent.
package dev.architectury.event.events.client;

import dev.architectury.event.Event;
import dev.architectury.event.EventResult;
import net.minecraft.client.Minecraft;
import net.minecraft.client.input.KeyEvent;

public interface ClientRawInputEvent {
    Event<KeyPressed> KEY_PRESSED = new Event<>();

    interface KeyPressed {
        EventResult keyPressed(Minecraft client, int action, KeyEvent keyEvent);
    }
}
