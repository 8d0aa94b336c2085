/*
 * On the client's mod-bus setup event, queues work that binds the compass menu type to
 * BiomeCompassScreen's constructor. The same work registers a biomecompassmod:angle item property
 * on the compass, backed by BiomeCompassItem::angleProperty. A progress line is printed at each
 * stage.
 */
package com.britevik.biomecompass.client;

import com.britevik.biomecompass.BiomeCompassMod;
import com.britevik.biomecompass.item.BiomeCompassItem;
import com.britevik.biomecompass.registry.ModItems;
import com.britevik.biomecompass.registry.ModMenus;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

@Mod.EventBusSubscriber(
        modid = BiomeCompassMod.MODID,
        bus   = Mod.EventBusSubscriber.Bus.MOD,
        value = Dist.CLIENT
)
public class ClientSetup {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        System.out.println("[BiomeCompass] ClientSetup firing...");
        // Both registrations run inside enqueueWork rather than directly in the handler, so they
        // happen on the main thread instead of during parallel mod setup.
        event.enqueueWork(() -> {
            System.out.println("[BiomeCompass] enqueueWork running...");

            MenuScreens.m_96206_(
                    ModMenus.BIOME_COMPASS_MENU.get(),
                    BiomeCompassScreen::new
            );
            System.out.println("[BiomeCompass] MenuScreens registered");

            ItemProperties.register(
                    ModItems.BIOME_COMPASS.get(),
                    new ResourceLocation(BiomeCompassMod.MODID, "angle"),
                    // Use our own angle property
                    BiomeCompassItem::angleProperty
            );
            System.out.println("[BiomeCompass] ItemProperties registered");
        });
    }
}
