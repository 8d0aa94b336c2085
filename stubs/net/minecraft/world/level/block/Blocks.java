// Stand-in for Minecraft's Blocks: the iron block the elevators copy.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block f_50075_ = new Block(new BlockBehaviour.Properties());
}
