package com.britevik.biomecompass.search;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.jetbrains.annotations.Nullable;

/**
 * Per-player state that drives the incremental, server-tick-budgeted biome search.
 *
 * <p>When no search is running, a new one starts when ANY of the following is true:</p>
 * <ul>
 *   <li>A refresh was forced.</li>
 *   <li>A biome, min-range, or max-range change is detected.</li>
 *   <li>At least {@value #REFRESH_TICKS} game ticks have passed since the last search ended.</li>
 *   <li>The player moved more than {@value #MOVE_THRESHOLD_SQ} squared blocks from the
 *       last search origin.</li>
 * </ul>
 */
public class BiomeSearchState {

    // ── Tuning ───────────────────────────────────────────────────────────────
    /** Block-grid step between samples. */
    public static final int STEP = 32;

    /** Max biome checks allowed per server tick. */
    public static final int CHECKS_PER_TICK = 600;

    /**
     * Squared distance (blocks²) the player must move from the last search origin
     * before a new search starts early. 2500 = 50 blocks.
     */
    public static final long MOVE_THRESHOLD_SQ = 50L * 50L;

    /**
     * Game-ticks after the last search ended before a new one starts even if the
     * player has not moved.
     */
    public static final long REFRESH_TICKS = 80L;

    // ── State ────────────────────────────────────────────────────────────────
    private BlockPos         origin;
    private ResourceLocation biomeId;
    private int              snappedMin;
    private int              snappedMax;
    private int              levelY;

    /**
     * Ring distance from the origin, always a multiple of STEP once the search leaves the centre.
     */
    private int  radius;
    /**
     * Side of the current ring being walked, 0 to 3; edgePos is the offset along that side.
     */
    private int  edge;
    private int  edgePos;
    private boolean searching = false;

    private boolean forceRefresh = false;
    private Optional<BlockPos> lastResult = Optional.empty();

    /** Player position at the time the last search started (null = never searched). */
    private BlockPos lastSearchOrigin;
    /** Game-time tick when the last search finished. */
    private long     lastFinishTime = Long.MIN_VALUE;

    private int lastMin;
    private int lastMax;

    // ── Public API ───────────────────────────────────────────────────────────

    /** {@code true} while a search is in progress. */
    public boolean isSearching() {
        return searching;
    }

    /**
     * The most-recent completed search result.
     *
     * <ul>
     *   <li>{@link Optional#empty()} — no search has finished yet, <em>or</em> the
     *       biome was not found within the scan radius.</li>
     *   <li>A non-empty Optional — position of the matching biome sample.</li>
     * </ul>
     */
    public Optional<BlockPos> getLastResult() {
        return lastResult;
    }

    /**
     * Stops any running search and forces a re-scan at the next opportunity,
     * bypassing the move/time thresholds.
     */
    public void forceRefresh() {
        this.forceRefresh = true;
        this.searching    = false;
    }

    /**
     * Call every tick (before {@link #advanceTick}) to decide whether a new search
     * should begin.
     *
     * @param playerPos current player block position
     * @param biome     target biome — {@code null} aborts immediately
     * @param min       minimum range
     * @param max       maximum range
     * @param gameTime  current game time — for throttling
     */
    public boolean shouldStart(BlockPos playerPos, ResourceLocation biome, int min, int max, long gameTime) {
        if (searching) return false;
        if (biome == null) return false;
        if (forceRefresh) return true;

        // Biome or range changed → always re-scan immediately
        if (biomeId == null || !biome.equals(biomeId)) return true;
        if (min != lastMin || max != lastMax)           return true;

        // Null origin means no search has started since this state was created.
        if (lastSearchOrigin == null) return true;

        // Within REFRESH_TICKS of the last search, only restart if the player
        // has moved far enough from the last search origin.
        long ticksSinceLast = gameTime - lastFinishTime;
        if (ticksSinceLast < REFRESH_TICKS) {
            // Compares squared distance, so 50 blocks of movement is needed, e.g. moving 51 blocks
            // on one axis gives 2601 > 2500.
            return playerPos.m_123331_(lastSearchOrigin) > MOVE_THRESHOLD_SQ;
        }

        return true;
    }

    /**
     * Starts a fresh search from the given state. Call immediately after
     * {@link #shouldStart} returns {@code true}.
     */
    public void startSearch(BlockPos origin, ResourceLocation biomeId,
                            int minRange, int maxRange, int levelY) {
        this.origin     = origin;
        this.biomeId    = biomeId;
        // Min rounds up and max rounds down to the grid, e.g. min 40 becomes 64 and max 100
        // becomes 96, so rings stay within the requested range.
        this.snappedMin = (minRange + STEP - 1) / STEP * STEP;
        this.snappedMax = maxRange / STEP * STEP;
        this.levelY     = levelY;
        this.lastMin    = minRange;
        this.lastMax    = maxRange;
        // lastMin and lastMax keep the raw values, so changes are detected even when they snap to
        // the same grid.
        this.lastSearchOrigin = origin; // anchor the motion threshold to right now

        // A negative minimum starts at the centre sample.
        this.radius    = Math.max(0, snappedMin);
        this.edge      = 0;
        this.edgePos   = 0;
        this.searching = true;
        this.forceRefresh = false;
    }

    /**
     * Advances the iterator by up to {@value #CHECKS_PER_TICK} biome checks.
     *
     * @return {@code null} if more work remains (still searching).<br>
     *         An {@link Optional#empty()} if the search completed with no result.<br>
     *         A non-empty {@link Optional} with the first matching block position.
     */
    @Nullable
    public Optional<BlockPos> advanceTick(ServerLevel level) {
        if (!searching) return null;

        int checksThisTick = 0;

        while (checksThisTick < CHECKS_PER_TICK) {
            // Also true when snappedMax is below snappedMin, which ends the search with no result
            // on the first check.
            if (radius > snappedMax) {
                return finish(Optional.empty(), level.m_46467_());
            }

            // The centre is one sample, not a ring; after it the walk moves to the first ring at
            // STEP.
            if (radius == 0) {
                BlockPos center = new BlockPos(origin.m_123341_(), levelY, origin.m_123343_());
                checksThisTick++;
                if (isBiome(level, center)) {
                    return finish(Optional.of(center.m_7949_()), level.m_46467_());
                }
                // Continue without advancing, since the ring state was set directly.
                radius = STEP; edge = 0; edgePos = 0; continue;
            }

            BlockPos current = new BlockPos(
                    origin.m_123341_() + currentDx(), levelY, origin.m_123343_() + currentDz()
            );
            checksThisTick++;

            if (isBiome(level, current)) {
                return finish(Optional.of(current.m_7949_()), level.m_46467_());
            }

            advanceIterator();
        }

        return null; // out of budget — resume next tick
    }

    // ── Iterator helpers ─────────────────────────────────────────────────────

    private int currentDx() {
        return switch (edge) {
            case 0 -> -radius + edgePos;
            case 1 ->  radius;
            case 2 ->  radius - edgePos;
            default -> -radius;
        };
    }

    /**
     * Sides 1 and 3 skip both corners, which sides 0 and 2 already cover, so no sample repeats.
     */
    private int currentDz() {
        return switch (edge) {
            case 0 -> -radius;
            case 1 -> -radius + STEP + edgePos;
            case 2 ->  radius;
            default -> radius - STEP - edgePos;
        };
    }

    /**
     * Radius 32 gives 3 samples on each full side and 1 on each short side, 8 samples per ring.
     */
    private void advanceIterator() {
        edgePos += STEP;
        boolean exceeded = (edge == 0 || edge == 2)
                ? edgePos > radius * 2
                : edgePos > radius * 2 - STEP * 2;
        if (exceeded) {
            edgePos = 0; edge++;
            // After the fourth side the next ring begins, STEP blocks further out.
            if (edge > 3) { edge = 0; radius += STEP; }
        }
    }

    /** Records the completed search result and stops searching. */
    private Optional<BlockPos> finish(Optional<BlockPos> result, long gameTime) {
        lastResult = result;
        lastFinishTime = gameTime;
        searching = false;
        return result;
    }

    /**
     * Biomes without a registry key never match.
     */
    private boolean isBiome(ServerLevel level, BlockPos pos) {
        return level.m_204166_(pos).m_203543_()
                .map(key -> key.m_135782_().equals(biomeId))
                .orElse(false);
    }
}
