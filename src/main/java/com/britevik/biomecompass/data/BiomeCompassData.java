package com.britevik.biomecompass.data;

import com.britevik.biomecompass.network.TargetUpdatePacket;
import com.britevik.biomecompass.registry.ModItems;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtUtils;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

/**
 * The compass keeps all of its state in its stack's tag, under the same keys that
 * TargetUpdatePacket writes on the client.
 */
public final class BiomeCompassData {

    private static final String SELECTED_BIOME = "SelectedBiome";

    private BiomeCompassData() {}

    /** The main hand first, then the off hand; the empty stack when neither holds a compass. */
    public static ItemStack findHeldCompass(Player player) {
        ItemStack main = player.m_21205_();
        if (main.m_150930_(ModItems.BIOME_COMPASS.get())) return main;
        ItemStack off = player.m_21206_();
        if (off.m_150930_(ModItems.BIOME_COMPASS.get())) return off;
        return ItemStack.f_41583_;
    }

    public static int getMinRange(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // Without a tag or key, the window runs from 100 to 300.
        return tag != null && tag.m_128441_("ScanMin") ? tag.m_128451_("ScanMin") : 100;
    }

    public static int getMaxRange(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128441_("ScanMax") ? tag.m_128451_("ScanMax") : 300;
    }

    /** Moves the whole window by delta, keeping its width; it never starts below 0. */
    public static void adjustRange(ItemStack stack, int delta) {
        // The width comes from the stored pair before the move. For example, 100-300 moved by -200
        // gives 0-200. A second -200 clamps at 0 and keeps the width, so the result stays 0-200.
        int min = getMinRange(stack);
        int width = getMaxRange(stack) - min;
        int newMin = Math.max(0, min + delta);
        stack.m_41784_().m_128405_("ScanMin", newMin);
        stack.m_41784_().m_128405_("ScanMax", newMin + width);
    }

    public static Optional<ResourceLocation> getSelectedBiome(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // A missing tag and an empty string both mean no biome, matching the "" stored by
        // setSelectedBiomeRaw. ofNullable covers a null returned from m_135820_.
        String id = tag == null ? "" : tag.m_128461_(SELECTED_BIOME);
        return id.isEmpty() ? Optional.empty() : Optional.ofNullable(ResourceLocation.m_135820_(id));
    }

    public static void setSelectedBiome(ItemStack stack, ResourceLocation biomeId) {
        setSelectedBiomeRaw(stack, biomeId.toString());
    }

    /** Stores the id as sent by the server, where "" means no biome. */
    public static void setSelectedBiomeRaw(ItemStack stack, String biomeId) {
        stack.m_41784_().m_128359_(SELECTED_BIOME, biomeId);
    }

    public static Optional<BlockPos> getTargetPos(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        if (tag == null || !tag.m_128441_("LodestonePos")) return Optional.empty();
        return Optional.of(NbtUtils.m_129239_(tag.m_128469_("LodestonePos")));
    }

    /** Stores a found target the way TargetUpdatePacket writes it on the client. */
    public static void setTarget(ItemStack stack, BlockPos pos, String dimension) {
        // These keys must match the ones TargetUpdatePacket writes on the client, or the two
        // copies diverge.
        CompoundTag tag = stack.m_41784_();
        tag.m_128365_("LodestonePos", NbtUtils.m_129224_(pos));
        tag.m_128359_("LodestoneDimension", dimension);
        tag.m_128379_("LodestoneTracked", false);
    }

    public static void clearTarget(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // With no tag there is nothing to remove; unlike the setters, this method never creates a
        // tag.
        if (tag == null) return;
        tag.m_128473_("LodestonePos");
        tag.m_128473_("LodestoneDimension");
        tag.m_128473_("LodestoneTracked");
    }

    public static boolean isLocked(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag != null && tag.m_128471_("Locked");
    }

    public static void setLocked(ItemStack stack, boolean locked) {
        stack.m_41784_().m_128379_("Locked", locked);
    }

    /** Everything the client's copy needs, so that it ends up equal to the server's. */
    public static TargetUpdatePacket buildSyncPacket(ItemStack stack) {
        // The position is null when there is no target, and the flag carries that fact separately.
        // The dimension and biome fall back to "" instead of null.
        Optional<BlockPos> target = getTargetPos(stack);
        CompoundTag tag = stack.m_41783_();
        return new TargetUpdatePacket(
                target.isPresent(),
                target.orElse(null),
                tag == null ? "" : tag.m_128461_("LodestoneDimension"),
                getMinRange(stack),
                getMaxRange(stack),
                isLocked(stack),
                getSelectedBiome(stack).map(ResourceLocation::toString).orElse(""));
    }
}
