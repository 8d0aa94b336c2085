/*
 * Registers six sound events under the mod's id, each built by SoundEvent.m_262824_ from a
 * ResourceLocation in the mod namespace whose path matches its registry name.
 */
package com.britevik.biomecompass.registry;

import com.britevik.biomecompass.BiomeCompassMod;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUNDS =
            DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, BiomeCompassMod.MODID);

    /**
     * Keep the registry name and the location path identical; editing only one gives a registry
     * entry whose sound event carries a different id.
     */
    public static final RegistryObject<SoundEvent> TELEPORT = SOUNDS.register("teleport",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "teleport")));

    public static final RegistryObject<SoundEvent> RANGE_UP = SOUNDS.register("range_up",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "range_up")));

    public static final RegistryObject<SoundEvent> RANGE_DOWN = SOUNDS.register("range_down",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "range_down")));

    public static final RegistryObject<SoundEvent> TRACKING_LOST = SOUNDS.register("tracking_lost",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "tracking_lost")));

    public static final RegistryObject<SoundEvent> TRACKING_FOUND = SOUNDS.register("tracking_found",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "tracking_found")));

    /**
     * The field is LOCK_UNLOCK, but both the registry name and the location path are
     * lock_and_unlock; renaming the field changes neither.
     */
    public static final RegistryObject<SoundEvent> LOCK_UNLOCK = SOUNDS.register("lock_and_unlock",
            () -> SoundEvent.m_262824_(ResourceLocation.fromNamespaceAndPath(BiomeCompassMod.MODID, "lock_and_unlock")));
}
