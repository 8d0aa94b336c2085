// Stand-in for Minecraft's GuiGraphics: records the strings and fills drawn, clipped by the scissor.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
    public record Drawn(int x, int y, int colour, String text) {}

    public final List<Drawn> strings = new ArrayList<>();
    public final List<int[]> fills = new ArrayList<>();
    private int dx, dy;
    private int[] scissor;

    /** Stands in for the pose stack's translation. */
    public void translate(int x, int y) {
        dx += x;
        dy += y;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int colour) {
        if (visible(x1 + dx, y1 + dy)) fills.add(new int[] {x1 + dx, y1 + dy, x2 + dx, y2 + dy, colour});
    }

    public int m_280056_(Font font, String text, int x, int y, int colour, boolean shadow) {
        if (visible(x + dx, y + dy)) strings.add(new Drawn(x + dx, y + dy, colour, text));
        // Width here is six per character; Minecraft measures the text with the font.
        return x + text.length() * 6;
    }

    public int m_280614_(Font font, Component text, int x, int y, int colour, boolean shadow) {
        return m_280056_(font, text.getString(), x, y, colour, shadow);
    }

    public void m_280588_(int x1, int y1, int x2, int y2) {
        // Replaces any earlier scissor; Minecraft keeps a stack of them.
        scissor = new int[] {x1, y1, x2, y2};
    }

    public void m_280618_() {
        scissor = null;
    }

    private boolean visible(int x, int y) {
        return scissor == null || x >= scissor[0] && x < scissor[2] && y >= scissor[1] && y < scissor[3];
    }
}
