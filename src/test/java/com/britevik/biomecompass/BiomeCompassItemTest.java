/*
 * Drives the compass item through the example host. Shift+right-click must open the screen for the
 * hand that holds the compass, and right- and left-click must move the range on both sides.
 * Shift+left-click must toggle the lock, and the needle's angle property must follow the target.
 */
package com.britevik.biomecompass;

import static org.junit.jupiter.api.Assertions.*;

import com.britevik.biomecompass.client.BiomeCompassScreen;
import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.example.ExampleHost;
import com.britevik.biomecompass.registry.ModItems;

import net.minecraft.client.renderer.item.ClampedItemPropertyFunction;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class BiomeCompassItemTest {

    @Test
    void shiftRightClickOpensTheScreenForTheHandHoldingTheCompass() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("hold off");
        // After "hold off" the main hand is empty, so use takes the off hand. The item sends that
        // hand with the menu for the client's screen to read back.
        host.act("use shift");
        BiomeCompassScreen screen = assertInstanceOf(BiomeCompassScreen.class, host.minecraft.f_91080_);
        assertEquals(InteractionHand.OFF_HAND, screen.m_6262_().getHand());
    }

    @Test
    void rightClickLowersAndLeftClickRaisesTheRangeOnBothSides() throws Exception {
        ExampleHost host = new ExampleHost();
        // A plain left click raises 100 to 300 to 300 to 500. The min is checked on the server and
        // the max on the client, so both sides must have changed.
        host.act("attack");
        assertEquals(300, BiomeCompassData.getMinRange(host.serverPlayer.m_21205_()));
        assertEquals(500, BiomeCompassData.getMaxRange(host.localPlayer.m_21205_()));
        host.act("use");
        assertEquals(100, BiomeCompassData.getMinRange(host.serverPlayer.m_21205_()));
        assertEquals(300, BiomeCompassData.getMaxRange(host.localPlayer.m_21205_()));
    }

    @Test
    void shiftLeftClickTogglesTheLockAndLeftClickWithoutACompassSendsNothing() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("biome 150 -10 400 10 minecraft:desert");
        host.act("use shift");
        Capture.select(host, "minecraft:desert");
        host.act("tick 1");
        // Each shift+left-click flips the lock, so two presses show LOCKED and then TRACKING again
        // in the action bar.
        assertTrue(Capture.of(host, "attack shift", "tick 10").contains("| LOCKED |"));
        assertTrue(Capture.of(host, "attack shift", "tick 10").contains("| TRACKING |"));

        ItemStack compass = host.localPlayer.m_21205_();
        // Only the client's hand is emptied, so the client finds no compass and sends nothing.
        // Both stacks keep their minimum of 100.
        host.localPlayer.mainHand = ItemStack.f_41583_;
        host.act("attack");
        assertEquals(100, BiomeCompassData.getMinRange(host.serverPlayer.m_21205_()));
        assertEquals(100, BiomeCompassData.getMinRange(compass));
    }

    @Test
    void needleTurnsAQuarterBetweenATargetEastAndOneSouth() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("move 0.5 64 0.5");
        ClampedItemPropertyFunction angle = ItemProperties.m_117829_(ModItems.BIOME_COMPASS.get(),
                new ResourceLocation("biomecompassmod", "angle"));
        ItemStack stack = host.localPlayer.m_21205_();
        assertEquals(0f, angle.m_142187_(stack, host.minecraft.f_91073_, host.localPlayer, 0));

        BiomeCompassData.setTarget(stack, new BlockPos(40, 64, 0), "minecraft:overworld");
        float east = angle.m_142187_(stack, host.minecraft.f_91073_, host.localPlayer, 0);
        BiomeCompassData.setTarget(stack, new BlockPos(0, 64, 40), "minecraft:overworld");
        float south = angle.m_142187_(stack, host.minecraft.f_91073_, host.localPlayer, 0);
        // From (0.5, 64, 0.5), the east target gives atan2(0, 40) = 0 and the south target gives
        // atan2(40, 0) / 2π = 0.25. Facing cancels in the difference, which is wrapped into [0,
        // 1).
        assertEquals(0.25, ((south - east) % 1 + 1) % 1, 1e-3);
        assertTrue(east >= 0 && east < 1 && south >= 0 && south < 1);
    }
}
