/*
 * Checks the biome screen through the example host: clicking a row selects on the server, the pick
 * stays shown until confirmed, scrolling stays in bounds, and the backdrop fill comes first.
 */
package com.britevik.biomecompass;

import static org.junit.jupiter.api.Assertions.*;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.example.ExampleHost;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class BiomeCompassScreenTest {

    /**
     * List rows are strings left of x 260 that begin with "minecraft:". The pick shown to the
     * right of that is left out.
     */
    private static List<String> rows(ExampleHost host) {
        return host.render().stream().filter(d -> d.x() < 260 && d.text().startsWith("minecraft:"))
                .map(GuiGraphics.Drawn::text).toList();
    }

    @Test
    void clickingARowSelectsTheBiomeOnTheServer() throws Exception {
        ExampleHost host = new ExampleHost();
        ItemStack server = host.serverPlayer.m_21205_();
        BiomeCompassData.setTarget(server, new BlockPos(1, 2, 3), "minecraft:overworld");
        BiomeCompassData.setLocked(server, true);
        host.act("use shift");
        Capture.select(host, "minecraft:beach");
        assertEquals("minecraft:beach", BiomeCompassData.getSelectedBiome(server).orElseThrow().toString());
        // Choosing a biome drops the server's old target and lock, and the client's stack receives
        // the new biome.
        assertTrue(BiomeCompassData.getTargetPos(server).isEmpty());
        assertFalse(BiomeCompassData.isLocked(server));
        assertEquals("minecraft:beach", BiomeCompassData.getSelectedBiome(host.localPlayer.m_21205_()).orElseThrow().toString());
    }

    @Test
    void thePickStaysShownUntilTheServerConfirmsIt() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("use shift");
        // With no compass on the server, the pick cannot be stored there. The screen must still
        // show beach to the right of the list.
        host.serverPlayer.mainHand = ItemStack.f_41583_;
        Capture.select(host, "minecraft:beach");
        assertTrue(host.render().stream().anyMatch(d -> d.x() > 260 && d.text().equals("minecraft:beach")));
    }

    @Test
    void theLastBiomeOpensOnTheLastRowAndScrollingStaysInBounds() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("use shift");
        // A delta of -100 scrolls far past the end, which must clamp so that wooded_badlands is
        // visible to click. Reopening then shows it on the last of 15 rows.
        host.act("scroll 30 40 -100");
        Capture.select(host, "minecraft:wooded_badlands");
        host.act("use shift");

        List<String> rows = rows(host);
        assertEquals(15, rows.size());
        assertEquals("minecraft:wooded_badlands", rows.get(14));
        // One step up shifts the list by a single row. A delta of 100 clamps at the top, with
        // badlands first.
        host.act("scroll 30 40 1");
        assertEquals("minecraft:windswept_savanna", rows(host).get(14));
        host.act("scroll 30 40 100");
        assertEquals("minecraft:badlands", rows(host).get(0));
    }

    @Test
    void theBackdropIsDrawnFirst() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("use shift");
        GuiGraphics graphics = new GuiGraphics();
        host.minecraft.f_91080_.m_88315_(graphics, -1, -1, 0f);
        // Reads the fill list directly, since render returns only strings. The backdrop must be
        // the first fill, under everything drawn later.
        assertArrayEquals(new int[] {0, 0, 427, 240, 0xC0101010}, graphics.fills.get(0));
    }
}
