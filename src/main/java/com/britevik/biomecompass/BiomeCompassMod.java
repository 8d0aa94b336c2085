package com.britevik.biomecompass;

import com.britevik.biomecompass.network.ModNetworking;
import com.britevik.biomecompass.registry.ModItems;
import com.britevik.biomecompass.registry.ModMenus;
import com.britevik.biomecompass.registry.ModSounds;
import com.mojang.logging.LogUtils;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

/**
 * Registered under MODID, so the same value must be used as the namespace for every registry and
 * resource location in the mod.
 */
@Mod(BiomeCompassMod.MODID)
public class BiomeCompassMod {
    public static final String MODID = "biomecompassmod";
    private static final Logger LOGGER = LogUtils.getLogger();

    // ✅ Creative Mode Tab
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The tab's icon and contents read the compass item lazily, so they only resolve once the item
     * registry has been filled.
     */
    public static final RegistryObject<CreativeModeTab> BIOMECOMPASS_TAB =
            CREATIVE_MODE_TABS.register("biomecompass_tab", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237113_("Biome Compass"))
                            .m_257737_(() -> ModItems.BIOME_COMPASS.get().m_7968_())
                            .m_257501_((params, output) -> {
                                // The tab lists exactly one entry, the biome compass.
                                output.m_246326_(ModItems.BIOME_COMPASS.get());
                            })
                            .m_257652_()
            );

    /**
     * The deferred registers must be attached to the mod event bus here, during construction, or
     * their entries never get registered.
     */
    public BiomeCompassMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // ✅ Register items BEFORE anything else
        ModItems.ITEMS.register(modEventBus);
        // Menus and sounds go on the same mod bus as items, before the tab, which refers to the
        // item.
        ModMenus.MENUS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);

// ✅ Register tabs AFTER items
        CREATIVE_MODE_TABS.register(modEventBus);

// ✅ Register networking
        ModNetworking.register();

        // Subscribes this instance to the game-wide bus, which is separate from the mod bus used
        // above.
        MinecraftForge.EVENT_BUS.register(this);
    }
}
