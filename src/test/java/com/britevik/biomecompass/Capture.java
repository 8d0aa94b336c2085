package com.britevik.biomecompass;

import com.britevik.biomecompass.example.ExampleHost;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import net.minecraft.client.gui.GuiGraphics;

/** Runs action lines on the example host and returns what they printed. */
final class Capture {
    private Capture() {}

    static String of(ExampleHost host, String... lines) {
        PrintStream original = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush makes sure everything printed is in the buffer before it is read.
        System.setOut(new PrintStream(out, true));
        try {
            for (String line : lines) host.act(line);
        } finally {
            // System.out is restored in finally, so a failing action does not leave later output
            // captured.
            System.setOut(original);
        }
        return out.toString();
    }

    /** Clicks the row of the open screen that shows this biome. */
    static void select(ExampleHost host, String biome) {
        // The first drawn string equal to the id is taken. orElseThrow fails when that row is not
        // on screen.
        GuiGraphics.Drawn row = host.render().stream().filter(d -> d.text().equals(biome)).findFirst().orElseThrow();
        host.act("click " + row.x() + " " + row.y());
    }
}
