/*
 * Sends the player's chosen biome id to the server. The server writes it onto the held compass,
 * clears any previous target, unlocks the compass, drops the cached search and syncs the result
 * back. A missing sender or an empty hand makes the handler do nothing.
 */
package com.britevik.biomecompass.network;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.search.BiomeSearchManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client→Server: sets a new biome selection on the held compass.
 */
public record SelectBiomePacket(ResourceLocation biomeId) {

    public static void encode(SelectBiomePacket msg, FriendlyByteBuf buf) {
        buf.m_130085_(msg.biomeId);
    }

    public static SelectBiomePacket decode(FriendlyByteBuf buf) {
        return new SelectBiomePacket(buf.m_130281_());
    }

    public static void handle(SelectBiomePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }

            ItemStack stack = BiomeCompassData.findHeldCompass(player);
            if (stack.m_41619_()) {
                return;
            }

            // Update selected biome, clear any in-progress target, unlock
            BiomeCompassData.setSelectedBiome(stack, msg.biomeId());
            // The old target belongs to the previous biome, so it is cleared and the lock is
            // released. Without this, the sync would carry the old position alongside the new
            // biome.
            BiomeCompassData.clearTarget(stack);
            BiomeCompassData.setLocked(stack, false);

            // Invalidate cached search
            BiomeSearchManager.invalidate(player.m_20148_());

            // Sync back to client
            ModNetworking.sendToClient(player, BiomeCompassData.buildSyncPacket(stack));
        });
        ctx.get().setPacketHandled(true);
    }
}
