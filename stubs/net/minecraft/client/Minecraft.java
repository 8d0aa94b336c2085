// Stand-in for Minecraft's client: the one instance the host made, with its player, level and screen.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static Minecraft instance;

    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public Screen f_91080_;
    public final Font f_91062_ = new Font();

    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    /** The example host never pauses the game. */
    public boolean m_91104_() {
        return false;
    }

    /** Opens the screen at the GUI size of an 854x480 window at GUI scale 2. */
    public void m_91152_(Screen screen) {
        // A null screen just clears here; the game may open another.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }
}
