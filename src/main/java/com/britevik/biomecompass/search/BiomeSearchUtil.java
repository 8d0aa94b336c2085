package com.britevik.biomecompass.search;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

public final class BiomeSearchUtil {

    private BiomeSearchUtil() {}

    public static Optional<BlockPos> findNearestBiome(ServerLevel level, BlockPos origin, ResourceLocation biomeId, int minRange, int maxRange) {
        final int step = 8; // Increase for performance, decrease for accuracy
        
        // Clamp the sample height into the level's build range.
        int y = Math.max(level.m_141937_(), Math.min(origin.m_123342_(), level.m_151558_() - 1));
        BlockPos bestPos = null;
        double bestDist = Double.MAX_VALUE;

        // Unlike the state class, ranges are not snapped to step; the first ring is only rounded up
        // to a multiple of step / 2, so that 2r is a multiple of step and the loops reach +r.
        int startR = (Math.max(0, minRange) + step / 2 - 1) / (step / 2) * (step / 2);
        int endR = maxRange;

        for (int r = startR; r <= endR; r += step) {
            for (int dx = -r; dx <= r; dx += step) {
                for (int dz = -r; dz <= r; dz += step) {
                    // Only points on the current ring's square border are tested, yet the loops
                    // still visit the whole square, so each ring costs about (2r/step+1)²
                    // iterations.
                    if (Math.max(Math.abs(dx), Math.abs(dz)) != r) continue;

                    BlockPos pos = new BlockPos(origin.m_123341_() + dx, y, origin.m_123343_() + dz);
                    if (isBiome(level, pos, biomeId)) {
                        double d = pos.m_123331_(origin);
                        // Inside one ring the closest match by straight-line distance wins over
                        // the first found.
                        if (d < bestDist) {
                            bestDist = d;
                            bestPos = pos.m_7949_();
                        }
                    }
                }
            }

            // Return after the first ring that holds any match; outer rings are never scanned.
            if (bestPos != null) {
                return Optional.of(bestPos);
            }
        }

        return Optional.empty();
    }

    private static boolean isBiome(ServerLevel level, BlockPos pos, ResourceLocation biomeId) {
        return level.m_204166_(pos).m_203543_()
                .map(key -> key.m_135782_().equals(biomeId))
                .orElse(false);
    }
}
