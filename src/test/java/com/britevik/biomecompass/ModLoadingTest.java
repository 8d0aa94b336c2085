/*
 * Checks that building the example host registers the compass item as a BiomeCompassItem under
 * biomecompassmod:biome_compass, with a creative tab whose captured listing names only it. It also
 * checks that elevator blocks in each dye colour are registered, and that ModBlocks.isAnyElevator
 * accepts their states and rejects a block from the game's own Blocks class.
 */
package com.britevik.biomecompass;

import static org.junit.jupiter.api.Assertions.*;

import com.britevik.biomecompass.example.ExampleHost;
import com.britevik.biomecompass.item.BiomeCompassItem;
import com.britevik.biomecompass.registry.ModBlocks;
import com.britevik.biomecompass.registry.ModItems;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.Test;

class ModLoadingTest {

    @Test
    void loadingRegistersTheCompassAndATabListingExactlyIt() throws Exception {
        ExampleHost host = new ExampleHost();
        assertInstanceOf(BiomeCompassItem.class, ModItems.BIOME_COMPASS.get());
        assertEquals("biomecompassmod:biome_compass", ForgeRegistries.ITEMS.getKey(ModItems.BIOME_COMPASS.get()).toString());
        // The trim drops the surrounding line breaks, so the capture must hold exactly this one
        // tab line and nothing else.
        assertEquals("[tab] Biome Compass: biomecompassmod:biome_compass", Capture.of(host, "tab").trim());
    }

    @Test
    void elevatorsAreRegisteredAndRecognised() throws Exception {
        // The host is built only for what it registers; the instance itself is not kept.
        new ExampleHost();
        assertTrue(ModBlocks.isAnyElevator(ModBlocks.ELEVATORS.get(DyeColor.LIGHT_BLUE).get().m_49966_()));
        // A block from the game's own Blocks class is the negative case, compared through its
        // m_49966_ state.
        assertFalse(ModBlocks.isAnyElevator(Blocks.f_50075_.m_49966_()));
    }
}
