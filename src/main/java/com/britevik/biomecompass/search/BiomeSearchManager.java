package com.britevik.biomecompass.search;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Consumer;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * Holds one {@link BiomeSearchState} per player and provides a single
 * entry point for driving the incremental search.
 *
 * All caching logic is encapsulated in {@link BiomeSearchState}.
 */
public final class BiomeSearchManager {

    private BiomeSearchManager() {}

    /**
     * Plain map keyed by player; access is assumed to come from the server thread only, and
     * entries stay until remove is called.
     */
    private static final Map<UUID, BiomeSearchState> STATES = new HashMap<>();

    /**
     * Advances the search for the given player by one tick.
     *
     * @param level    The current server level.
     * @param player   The player being ticked.
     * @param biomeId  The biome ResourceLocation to search for.
     * @param minRange Minimum search range.
     * @param maxRange Maximum search range.
     * @param onResult Callback receiving the found block position, or an empty Optional
     *                 if the biome was not found within the scan radius.
     *                 It is only called when a search completes, never mid-search.
     */
    public static void tick(
            ServerLevel level,
            ServerPlayer player,
            ResourceLocation biomeId,
            int minRange,
            int maxRange,
            Consumer<Optional<BlockPos>> onResult) {

        UUID id = player.m_20148_();
        // The first tick for a player creates an idle state, which then starts a search at once
        // because no biome has been recorded yet.
        BiomeSearchState state = STATES.computeIfAbsent(id, k -> new BiomeSearchState());

        BlockPos pos = player.m_20183_();
        // Clamp the sample height into the level's build range, e.g. minimum -64 and height limit
        // 320 give a range of -64 to 319.
        int y = Mth.m_14045_(pos.m_123342_(), level.m_141937_(), level.m_151558_() - 1);

        // The unclamped player position is stored as the origin, so the move threshold compares
        // real positions.
        if (state.shouldStart(pos, biomeId, minRange, maxRange, level.m_46467_())) {
            state.startSearch(pos, biomeId, minRange, maxRange, y);
        }

        if (!state.isSearching()) {
            return; // idle state or result already cached — nothing to do
        }

        // Advance the incremental scan and check for completion.
        @Nullable Optional<BlockPos> result = state.advanceTick(level);
        // Null means the budget ran out this tick; an empty Optional means the scan finished
        // without a match.
        if (result != null) {
            // result != null means the search completed this tick
            onResult.accept(result);
        }
        // result == null means still in progress — do nothing
    }

    /** Forces a fresh search for this player on the next tick. */
    public static void invalidate(UUID playerId) {
        // Unknown players are ignored, so invalidating before the first tick has no effect.
        BiomeSearchState state = STATES.get(playerId);
        if (state != null) state.forceRefresh();
    }

    /** Discards the search state kept for this player. */
    public static void remove(UUID playerId) {
        STATES.remove(playerId);
    }
}
