/*
 * Declares the mod's item register with one entry, the biome compass, a BiomeCompassItem whose
 * properties pass through m_41487_(1).
 */
package com.britevik.biomecompass.registry;

import com.britevik.biomecompass.BiomeCompassMod;
import com.britevik.biomecompass.item.BiomeCompassItem;

import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModItems {
    public static final DeferredRegister<Item> ITEMS =
            DeferredRegister.create(ForgeRegistries.ITEMS, BiomeCompassMod.MODID);

    /**
     * Call get() only after the register has fired; before that the handle holds no item.
     */
    public static final RegistryObject<Item> BIOME_COMPASS = ITEMS.register(
            "biome_compass",
            () -> new BiomeCompassItem(new Item.Properties().m_41487_(1))
    );
}
