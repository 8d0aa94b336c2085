/*
 * Applies the server's compass state to the client's held compass. decode rebuilds the record,
 * then the handler, on the client thread, writes the target position and dimension, scan range,
 * lock flag and selected biome into the stack's tag. The target fields are optional on the wire.
 * The handler compares the state before and after the write so it plays a found or lost sound only
 * when tracking changes.
 */
package com.britevik.biomecompass.network;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.registry.ModSounds;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Server→Client: syncs the compass target, scan range, lock state and selected biome
 * into the held compass's NBT, playing a sound when tracking is found or lost.
 */
public record TargetUpdatePacket(
    boolean hasTarget,
    BlockPos pos,
    String dimension,
    int minRange,
    int maxRange,
    boolean locked,
    String selectedBiome
) {

    /**
     * pos and dimension are written only when hasTarget is true. decode must therefore read the
     * flag first and then read the remaining fields in exactly this order.
     */
    public static void encode(TargetUpdatePacket pkt, FriendlyByteBuf buf) {
        buf.writeBoolean(pkt.hasTarget);
        if (pkt.hasTarget) {
            buf.m_130064_(pkt.pos);
            buf.m_130070_(pkt.dimension);
        }
        buf.m_130130_(pkt.minRange);
        buf.m_130130_(pkt.maxRange);
        buf.writeBoolean(pkt.locked);
        buf.m_130070_(pkt.selectedBiome);
    }

    public static TargetUpdatePacket decode(FriendlyByteBuf buf) {
        boolean hasTarget = buf.readBoolean();
        // Without a target, pos stays null and dim stays empty; handle reads them only in the
        // hasTarget branch.
        BlockPos pos = null;
        String dim = "";
        if (hasTarget) {
            pos = buf.m_130135_();
            dim = buf.m_130277_();
        }
        int minRange = buf.m_130242_();
        int maxRange = buf.m_130242_();
        boolean locked = buf.readBoolean();
        String selectedBiome = buf.m_130277_();
        return new TargetUpdatePacket(hasTarget, pos, dim, minRange, maxRange, locked, selectedBiome);
    }

    public static void handle(TargetUpdatePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            Minecraft mc = Minecraft.m_91087_();
            if (mc.f_91074_ == null) return;

            ItemStack stack = BiomeCompassData.findHeldCompass(mc.f_91074_);
            if (stack.m_41619_()) return;

            CompoundTag tag = stack.m_41784_();

            // This is sampled before the tag is rewritten. For example, a stack with no
            // LodestonePos that receives hasTarget true plays TRACKING_FOUND. One that had it and
            // receives false plays TRACKING_LOST, and two updates with the same state play
            // nothing.
            boolean hadTarget = tag.m_128441_("LodestonePos");

            if (pkt.hasTarget) {
                tag.m_128365_("LodestonePos", NbtUtils.m_129224_(pkt.pos));
                tag.m_128359_("LodestoneDimension", pkt.dimension);
                tag.m_128379_("LodestoneTracked", false);
            } else {
                tag.m_128473_("LodestonePos");
                tag.m_128473_("LodestoneDimension");
                tag.m_128473_("LodestoneTracked");
            }

            tag.m_128405_("ScanMin", pkt.minRange);
            tag.m_128405_("ScanMax", pkt.maxRange);
            tag.m_128379_("Locked", pkt.locked);
            BiomeCompassData.setSelectedBiomeRaw(stack, pkt.selectedBiome);

            // The tag updates above happen even when f_91073_ is null; only the sound playback
            // depends on it.
            if (mc.f_91073_ != null) {
                Vec3 playerPos = mc.f_91074_.m_20182_();
                if (!hadTarget && pkt.hasTarget) {
                    mc.f_91073_.m_7785_(
                        playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_,
                        ModSounds.TRACKING_FOUND.get(), SoundSource.PLAYERS,
                        0.6f, 1.0f, false
                    );
                } else if (hadTarget && !pkt.hasTarget) {
                    mc.f_91073_.m_7785_(
                        playerPos.f_82479_, playerPos.f_82480_, playerPos.f_82481_,
                        ModSounds.TRACKING_LOST.get(), SoundSource.PLAYERS,
                        0.6f, 1.0f, false
                    );
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
