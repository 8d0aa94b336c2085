/*
 * Carries a signed range change from client to server. On the server thread the handler finds the
 * compass the sender holds and applies the delta. It then drops that player's cached biome search,
 * so the next search uses the new range, and sends back a full state sync.
 */
package com.britevik.biomecompass.network;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.search.BiomeSearchManager;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Client→Server: adjusts the search range by delta (positive or negative).
 */
public record AdjustRangePacket(int delta) {

    public static void encode(AdjustRangePacket msg, FriendlyByteBuf buf) {
        buf.m_130130_(msg.delta);
    }

    public static AdjustRangePacket decode(FriendlyByteBuf buf) {
        return new AdjustRangePacket(buf.m_130242_());
    }

    /**
     * The work is queued onto the server thread. A missing sender or a missing held compass ends
     * it silently, and in that case no sync packet is sent.
     */
    public static void handle(AdjustRangePacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }

            ItemStack stack = BiomeCompassData.findHeldCompass(player);
            if (stack.m_41619_()) {
                return;
            }

            BiomeCompassData.adjustRange(stack, msg.delta());
            BiomeSearchManager.invalidate(player.m_20148_());
            ModNetworking.sendToClient(player, BiomeCompassData.buildSyncPacket(stack));
        });
        ctx.get().setPacketHandled(true);
    }
}
