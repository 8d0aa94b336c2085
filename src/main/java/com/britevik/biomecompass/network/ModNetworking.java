/*
 * Creates the mod's single SimpleChannel and registers the four packet types on it, along with
 * helpers that send to the server or to one player. register() must run before any send. The
 * discriminators depend on registration order, so client and server must register in the same
 * sequence.
 */
package com.britevik.biomecompass.network;

import com.britevik.biomecompass.BiomeCompassMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * Central SimpleChannel registration for all BiomeCompassMod packets.
 */
public final class ModNetworking {

    /**
     * Both sides advertise this string and accept a peer only when the peer's string equals it. A
     * peer with a different value is treated as incompatible on this channel.
     */
    private static final String PROTOCOL = "1";

    private ModNetworking() {}

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
        ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "main"),
        () -> PROTOCOL,
        PROTOCOL::equals,
        PROTOCOL::equals
    );

    public static void register() {
        // Ids run from 0 to 3 in the order below. Appending a new type at the end keeps the
        // existing ids stable, while inserting one in the middle shifts every later id.
        int id = 0;

        CHANNEL.messageBuilder(SelectBiomePacket.class, id++)
            .encoder(SelectBiomePacket::encode)
            .decoder(SelectBiomePacket::decode)
            .consumerMainThread(SelectBiomePacket::handle)
            .add();

        CHANNEL.messageBuilder(AdjustRangePacket.class, id++)
            .encoder(AdjustRangePacket::encode)
            .decoder(AdjustRangePacket::decode)
            .consumerMainThread(AdjustRangePacket::handle)
            .add();

        CHANNEL.messageBuilder(TargetUpdatePacket.class, id++)
            .encoder(TargetUpdatePacket::encode)
            .decoder(TargetUpdatePacket::decode)
            .consumerMainThread(TargetUpdatePacket::handle)
            .add();

        CHANNEL.messageBuilder(LeftClickPacket.class, id++)
            .encoder(LeftClickPacket::encode)
            .decoder(LeftClickPacket::decode)
            .consumerMainThread(LeftClickPacket::handle)
            .add();
    }

    /** Send a packet from client to server. */
    public static void sendToServer(LeftClickPacket packet) {
        // Java picks this overload over the generic one whenever the argument's static type is
        // LeftClickPacket, because its signature is more specific.
        CHANNEL.sendToServer(packet);
    }

    /** Send a packet from server to a specific player client. */
    public static void sendToClient(ServerPlayer player, Object packet) {
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    /** Send a packet from client to server (generic). */
    public static <T> void sendToServer(T packet) {
        CHANNEL.sendToServer(packet);
    }
}
