/*
 * Checks BiomeCompassData through the example host. A server state sent with ModNetworking must
 * let the client's stack rebuild an identical sync packet, both when filled and when emptied.
 * adjustRange must move the default 100 to 300 window without letting its start drop below 0.
 */
package com.britevik.biomecompass;

import static org.junit.jupiter.api.Assertions.*;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.example.ExampleHost;
import com.britevik.biomecompass.network.ModNetworking;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class BiomeCompassDataTest {

    @Test
    void serverStateArrivesUnchangedOnTheClient() throws Exception {
        ExampleHost host = new ExampleHost();
        ItemStack server = host.serverPlayer.m_21205_();
        ItemStack client = host.localPlayer.m_21205_();

        BiomeCompassData.setSelectedBiome(server, new ResourceLocation("minecraft", "desert"));
        BiomeCompassData.setTarget(server, new BlockPos(160, 64, -32), "minecraft:overworld");
        BiomeCompassData.setLocked(server, true);
        // From the defaults 100 to 300, a delta of 200 gives 300 to 500.
        BiomeCompassData.adjustRange(server, 200);
        ModNetworking.sendToClient(host.serverPlayer, BiomeCompassData.buildSyncPacket(server));
        // Comparing whole packets checks every field at once: target flag, position, dimension,
        // both ranges, lock and biome.
        assertEquals(BiomeCompassData.buildSyncPacket(server), BiomeCompassData.buildSyncPacket(client));
        assertEquals(new BlockPos(160, 64, -32), BiomeCompassData.getTargetPos(client).orElseThrow());

        BiomeCompassData.clearTarget(server);
        // The empty string is how the server states that no biome is selected. The client's
        // getSelectedBiome then turns it into an empty Optional.
        BiomeCompassData.setSelectedBiomeRaw(server, "");
        ModNetworking.sendToClient(host.serverPlayer, BiomeCompassData.buildSyncPacket(server));
        assertEquals(BiomeCompassData.buildSyncPacket(server), BiomeCompassData.buildSyncPacket(client));
        assertTrue(BiomeCompassData.getTargetPos(client).isEmpty());
        assertTrue(BiomeCompassData.getSelectedBiome(client).isEmpty());
    }

    @Test
    void rangeMovesAsAWindowThatNeverStartsBelowZero() throws Exception {
        ItemStack stack = new ExampleHost().serverPlayer.m_21205_();
        assertEquals(100, BiomeCompassData.getMinRange(stack));
        assertEquals(300, BiomeCompassData.getMaxRange(stack));
        // Here max(0, 100 - 200) = 0 and the width of 200 is kept, giving 0 to 200. A second -200
        // clamps at 0 again, so the window never shrinks.
        BiomeCompassData.adjustRange(stack, -200);
        assertEquals(0, BiomeCompassData.getMinRange(stack));
        assertEquals(200, BiomeCompassData.getMaxRange(stack));
        BiomeCompassData.adjustRange(stack, -200);
        assertEquals(0, BiomeCompassData.getMinRange(stack));
        assertEquals(200, BiomeCompassData.getMaxRange(stack));
    }
}
