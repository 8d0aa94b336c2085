/*
 * Registers the biome compass menu type under the mod's id on the register keyed by
 * Registries.f_256798_.
 */
package com.britevik.biomecompass.registry;

import com.britevik.biomecompass.BiomeCompassMod;
import com.britevik.biomecompass.menu.BiomeCompassMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class ModMenus {
    public static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.f_256798_, BiomeCompassMod.MODID);

    public static final RegistryObject<MenuType<BiomeCompassMenu>> BIOME_COMPASS_MENU =
            MENUS.register("biome_compass_menu", () -> IForgeMenuType.create(BiomeCompassMenu::new));
}
