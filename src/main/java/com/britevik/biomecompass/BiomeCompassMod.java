/*
 * Sets up the mod and drives the compass search on the server. The constructor attaches the item,
 * menu, sound, block and creative-tab deferred registers to the mod event bus, sets up networking,
 * then subscribes this instance to the Forge bus. From then on, each server-side player tick reads
 * the held compass and, unless it has no biome chosen or is locked, hands the search to
 * BiomeSearchManager. The manager's callback writes the found or cleared target into the stack and
 * pushes a sync packet to that player. Logging out drops that player's entry from the manager.
 */
package com.britevik.biomecompass;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.network.ModNetworking;
import com.britevik.biomecompass.registry.ModBlocks;
import com.britevik.biomecompass.registry.ModItems;
import com.britevik.biomecompass.registry.ModMenus;
import com.britevik.biomecompass.registry.ModSounds;
import com.britevik.biomecompass.search.BiomeSearchManager;
import com.mojang.logging.LogUtils;

import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.LogicalSide;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

import org.slf4j.Logger;

@Mod(BiomeCompassMod.MODID)
public class BiomeCompassMod {
    public static final String MODID = "biomecompassmod";
    private static final Logger LOGGER = LogUtils.getLogger();

    // Creative Mode Tab
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.f_279569_, MODID);

    /**
     * The tab's icon and its single display entry are both the compass item, read through lambdas,
     * so ModItems.BIOME_COMPASS is not resolved while this static field is being initialised.
     */
    public static final RegistryObject<CreativeModeTab> BIOMECOMPASS_TAB =
            CREATIVE_MODE_TABS.register("biomecompass_tab", () ->
                    CreativeModeTab.builder()
                            .m_257941_(Component.m_237113_("Biome Compass"))
                            .m_257737_(() -> ModItems.BIOME_COMPASS.get().m_7968_())
                            .m_257501_((params, output) -> {
                                output.m_246326_(ModItems.BIOME_COMPASS.get());
                            })
                            .m_257652_()
            );

    public BiomeCompassMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register items BEFORE anything else
        ModItems.ITEMS.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        ModSounds.SOUNDS.register(modEventBus);
        ModBlocks.BLOCKS.register(modEventBus);

        // Register tabs AFTER items
        CREATIVE_MODE_TABS.register(modEventBus);

        // Register networking
        ModNetworking.register();

        // Registering the instance rather than the class is what lets the non-static onPlayerTick
        // and onPlayerLoggedOut handlers receive Forge bus events.
        MinecraftForge.EVENT_BUS.register(this);
    }

    /**
     * Drives the server's search for the held compass each tick; a locked compass keeps its target.
     */
    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Player ticks fire once per phase and on both logical sides; only the END phase on the
        // server with a ServerPlayer goes on, so the search advances once per tick per player.
        if (event.phase != TickEvent.Phase.END || event.side != LogicalSide.SERVER
                || !(event.player instanceof ServerPlayer player)) return;

        ItemStack stack = BiomeCompassData.findHeldCompass(player);
        Optional<ResourceLocation> biome = BiomeCompassData.getSelectedBiome(stack);
        if (biome.isEmpty() || BiomeCompassData.isLocked(stack)) return;

        ServerLevel level = player.m_284548_();
        BiomeSearchManager.tick(level, player, biome.get(),
                BiomeCompassData.getMinRange(stack), BiomeCompassData.getMaxRange(stack), result -> {
                    // The callback stores the target together with the id string from the level's
                    // m_46472_ key, or clears it, and in both cases sends the updated stack state
                    // back to this player.
                    if (result.isPresent()) {
                        BiomeCompassData.setTarget(stack, result.get(), level.m_46472_().m_135782_().toString());
                    } else {
                        BiomeCompassData.clearTarget(stack);
                    }
                    ModNetworking.sendToClient(player, BiomeCompassData.buildSyncPacket(stack));
                });
    }

    @SubscribeEvent
    public void onPlayerLoggedOut(PlayerEvent.PlayerLoggedOutEvent event) {
        // Removes the entry BiomeSearchManager holds under this player's m_20148_ value.
        BiomeSearchManager.remove(event.getEntity().m_20148_());
    }
}
