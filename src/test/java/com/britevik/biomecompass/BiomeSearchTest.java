/*
 * Tests the biome search end to end through the example host, and BiomeSearchState and
 * BiomeSearchUtil directly. Covered are: finding and announcing a target, a locked compass keeping
 * it, when a new search starts, dropping the search on logout, raising the minimum range to the
 * grid, spreading one search over ticks, and picking the nearest sample of the first matching
 * ring.
 */
package com.britevik.biomecompass;

import static org.junit.jupiter.api.Assertions.*;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.example.ExampleHost;
import com.britevik.biomecompass.search.BiomeSearchState;
import com.britevik.biomecompass.search.BiomeSearchUtil;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.Test;

class BiomeSearchTest {
    private static final ResourceLocation DESERT = new ResourceLocation("minecraft", "desert");

    /**
     * Puts a desert east of the origin and picks it on the screen. No tick has run yet, so nothing
     * has been searched.
     */
    private static ExampleHost trackingDesertEast() throws Exception {
        ExampleHost host = new ExampleHost();
        host.act("move 0 64 0");
        host.act("biome 150 -10 400 10 minecraft:desert");
        host.act("use shift");
        Capture.select(host, "minecraft:desert");
        return host;
    }

    /** The desert is found on the first tick, then taken away. */
    private static ExampleHost foundThenDesertGone() throws Exception {
        ExampleHost host = trackingDesertEast();
        host.act("tick 1");
        // With the layout empty every later search fails, so a target that remains can only be the
        // old one kept.
        host.serverLevel.layout.clear();
        return host;
    }

    @Test
    void tickingFindsTheBiomeAndTheClientShowsIt() throws Exception {
        ExampleHost host = trackingDesertEast();
        // The desert starts at x 150 and the target lands at x 160, the first multiple of 32 past
        // it, matching the search's 32-block rings. The action bar shows it as 160m E.
        String printed = Capture.of(host, "tick 10");
        assertEquals(new BlockPos(160, 64, 0), BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).orElseThrow());
        assertTrue(printed.contains("[sound] biomecompassmod:tracking_found"), printed);
        assertTrue(printed.contains("[action bar] Biome: biome.minecraft.desert | 160m E | TRACKING | 100-300m"), printed);
    }

    @Test
    void aLockedCompassKeepsItsTargetWhileTheUnlockedOneLosesIt() throws Exception {
        ExampleHost host = foundThenDesertGone();
        // Locked before a 100-block move and 100 ticks, either of which would start a new search,
        // so the target survives. Unlocking lets the next tick search, fail and report the loss.
        host.act("attack shift");
        host.act("move 0 64 100");
        host.act("tick 100");
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isPresent());

        host.act("attack shift");
        assertTrue(Capture.of(host, "tick 1").contains("[sound] biomecompassmod:tracking_lost"));
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isEmpty());
    }

    @Test
    void aNewSearchStartsAfterMovingFiftyBlocksOrAfterEightyTicks() throws Exception {
        ExampleHost host = foundThenDesertGone();
        // The found search ran at z 0, so moving to z 50 is a move of exactly 50 and starts
        // nothing. The 80th tick does start a search, which finds nothing. Later, moving from z 50
        // to z -1 is 51 blocks, enough to search again and find the restored desert.
        host.act("move 0 64 50");
        host.act("tick 79");
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isPresent());
        host.act("tick 1");
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isEmpty());

        host.act("biome 150 -10 400 10 minecraft:desert");
        host.act("tick 1");
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isEmpty());
        host.act("move 0 64 -1");
        host.act("tick 1");
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isPresent());
    }

    @Test
    void loggingOutDropsTheSearchSoTheNextTickSearchesAfresh() throws Exception {
        ExampleHost host = foundThenDesertGone();
        // After logout the next tick searches at once, without waiting 80 ticks or moving, and the
        // emptied layout clears the target.
        host.act("logout");
        host.act("tick 1");
        assertTrue(BiomeCompassData.getTargetPos(host.localPlayer.m_21205_()).isEmpty());
    }

    @Test
    void theMinimumRangeRoundsUpToTheGrid() {
        ServerLevel level = new ServerLevel(null);
        level.layout.add(new ServerLevel.Area(-1000, -1000, 1000, 1000, DESERT));
        level.layout.add(new ServerLevel.Area(-97, -97, 97, 97, new ResourceLocation("minecraft", "plains")));
        level.layout.add(new ServerLevel.Area(-63, -63, 63, 63, DESERT));
        BiomeSearchState state = new BiomeSearchState();
        // The inner desert reaches only 63 from the origin, and a search that starts at the
        // minimum of 40 must not return it. With 100 nothing is found; with 128 the outer desert
        // at (-128, 64, -128), beyond the plains square, is returned.
        state.startSearch(BlockPos.containing(0, 64, 0), DESERT, 40, 100, 64);
        assertEquals(Optional.empty(), state.advanceTick(level));
        state.startSearch(BlockPos.containing(0, 64, 0), DESERT, 40, 128, 64);
        assertEquals(Optional.of(new BlockPos(-128, 64, -128)), state.advanceTick(level));
    }

    @Test
    void oneSearchIsSpreadOverTicksBySixHundredChecks() {
        ServerLevel level = new ServerLevel(null);
        BiomeSearchState state = new BiomeSearchState();
        state.startSearch(BlockPos.containing(0, 64, 0), DESERT, 0, 1000, 64);
        int unfinishedTicks = 0;
        Optional<BlockPos> result;
        while ((result = state.advanceTick(level)) == null) unfinishedTicks++;
        // 3969 samples (the centre and the rings 32 to 992) take seven ticks of at most 600 checks.
        assertEquals(6, unfinishedTicks);
        assertEquals(Optional.empty(), result);
        assertFalse(state.isSearching());
    }

    @Test
    void findNearestBiomeReturnsTheClosestSampleOfTheFirstRingThatMatches() {
        ServerLevel level = new ServerLevel(null);
        level.layout.add(new ServerLevel.Area(150, -10, 400, 20, DESERT));
        // The same sample is expected for minimums of 100 and 10, so the minimum only limits where
        // the rings start, not which sample of the first matching ring wins.
        assertEquals(Optional.of(new BlockPos(156, 64, -4)),
                BiomeSearchUtil.findNearestBiome(level, new BlockPos(0, 64, 0), DESERT, 100, 300));
        // A minimum that is not a multiple of four still reaches the rings' east edges.
        assertEquals(Optional.of(new BlockPos(156, 64, -4)),
                BiomeSearchUtil.findNearestBiome(level, new BlockPos(0, 64, 0), DESERT, 10, 300));
    }
}
