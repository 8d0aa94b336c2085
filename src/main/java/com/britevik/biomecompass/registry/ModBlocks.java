/*
 * Registers one elevator block per DyeColor value on the mod's deferred block register and records
 * each handle in an EnumMap keyed by color; isAnyElevator checks a block state against every
 * registered elevator.
 */
package com.britevik.biomecompass.registry;

import com.britevik.biomecompass.BiomeCompassMod;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.item.DyeColor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlocks {
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(ForgeRegistries.BLOCKS, BiomeCompassMod.MODID);

    public static final Map<DyeColor, RegistryObject<Block>> ELEVATORS = new EnumMap<>(DyeColor.class);

    static {
        for (DyeColor color : DyeColor.values()) {
            String name = "elevator_" + color.m_41065_();
            // The supplier runs only when the register fires, so no Block is built while this
            // class loads.
            RegistryObject<Block> block = BLOCKS.register(
                    name,
                    () -> new Block(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_).m_60978_(3.0f))
            );
            ELEVATORS.put(color, block);
        }
    }

    public static boolean isAnyElevator(BlockState state) {
        // Calls get() on each handle, so use this only after registration has completed.
        return ELEVATORS.values().stream()
                .anyMatch(block -> state.m_60713_(block.get()));
    }
}
