/*
 * Turns a client left-click into a server-side change on the held compass. A plain click widens
 * the search range by 200 and discards the cached search, while a Shift-click flips the lock flag.
 * The handler runs on the server thread, and whenever a compass is found it ends by sending a sync
 * packet.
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
 * Client→Server: Left-click raises the range by 200 or, with Shift, toggles lock mode.
 */
public record LeftClickPacket(boolean isShiftHeld) {

    public static void encode(LeftClickPacket msg, FriendlyByteBuf buf) {
        buf.writeBoolean(msg.isShiftHeld);
    }

    public static LeftClickPacket decode(FriendlyByteBuf buf) {
        return new LeftClickPacket(buf.readBoolean());
    }

    public static void handle(LeftClickPacket msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }

            ItemStack stack = BiomeCompassData.findHeldCompass(player);
            if (stack.m_41619_()) {
                return;
            }

            // Locking leaves the player's cached search untouched; only the unlock branch
            // invalidates it so that a fresh search can start.
            if (msg.isShiftHeld()) {
                boolean nowLocked = !BiomeCompassData.isLocked(stack);
                BiomeCompassData.setLocked(stack, nowLocked);
                if (!nowLocked) {
                    BiomeSearchManager.invalidate(player.m_20148_());
                }
            } else {
                BiomeCompassData.adjustRange(stack, 200);
                BiomeSearchManager.invalidate(player.m_20148_());
            }

            // The sync is sent from both branches, so the client's lock and range tags follow the
            // server's state.
            ModNetworking.sendToClient(player, BiomeCompassData.buildSyncPacket(stack));
        });
        ctx.get().setPacketHandled(true);
    }
}
