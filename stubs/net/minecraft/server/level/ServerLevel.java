// Stand-in for Minecraft's ServerLevel: biomes come from the host's layout of x/z rectangles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.biome.Biome;

public class ServerLevel extends Level {
    /** Rectangle from (x1, z1) to (x2, z2), corners included; later ones lie on top. */
    public record Area(int x1, int z1, int x2, int z2, ResourceLocation biome) {}

    public final List<Area> layout = new ArrayList<>();

    public ServerLevel(ResourceKey<Level> dimension) {
        super(false, dimension);
    }

    public Holder<Biome> m_204166_(BlockPos pos) {
        // Y is ignored; the game's biomes vary with height.
        ResourceLocation biome = new ResourceLocation("minecraft", "plains");
        for (Area area : layout) {
            if (pos.m_123341_() >= Math.min(area.x1, area.x2) && pos.m_123341_() <= Math.max(area.x1, area.x2)
                    && pos.m_123343_() >= Math.min(area.z1, area.z2) && pos.m_123343_() <= Math.max(area.z1, area.z2)) {
                biome = area.biome;
            }
        }
        return new Holder<>(new ResourceKey<>(biome));
    }
}
