/*
 * Runs on the client and, every tenth qualifying tick, writes a status line for the held compass
 * through m_5661_. It chooses among three messages: no biome selected, still searching with the
 * range, or the target's distance, compass direction, lock state and range. All of this is read
 * from the stack's BiomeCompassData fields. Separately, each attack-key press while a compass is
 * held sends a LeftClickPacket carrying the m_6144_ flag.
 */
package com.britevik.biomecompass.client;

import com.britevik.biomecompass.BiomeCompassMod;
import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.network.LeftClickPacket;
import com.britevik.biomecompass.network.ModNetworking;
import com.britevik.biomecompass.registry.ModItems;

import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(
        modid = BiomeCompassMod.MODID,
        bus   = Mod.EventBusSubscriber.Bus.FORGE,
        value = Dist.CLIENT
)
public class ClientTickHandler {

    /**
     * Counts only ticks that get past the null and m_91104_ checks, because those return first.
     * The post-increment test then lets counts 0, 10, 20 and so on through, so the first such tick
     * already updates the message.
     */
    private static int tickCounter = 0;

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;
        if (mc.m_91104_()) return;

        // Update every 10 ticks only
        if (tickCounter++ % 10 != 0) return;

        // The m_21205_ stack is checked first, and the m_21206_ one only when the first is not a
        // compass.
        ItemStack stack = mc.f_91074_.m_21205_();
        if (!stack.m_150930_(ModItems.BIOME_COMPASS.get())) {
            stack = mc.f_91074_.m_21206_();
        }
        if (!stack.m_150930_(ModItems.BIOME_COMPASS.get())) return;

        Optional<BlockPos> targetOpt = BiomeCompassData.getTargetPos(stack);
        Optional<ResourceLocation> biomeOpt = BiomeCompassData.getSelectedBiome(stack);

        // No biome selected
        if (biomeOpt.isEmpty()) {
            mc.f_91074_.m_5661_(
                    Component.m_237113_("Biome Compass: ")
                            .m_130940_(ChatFormatting.GOLD)
                            .m_7220_(Component.m_237113_("No biome selected")
                                    .m_130940_(ChatFormatting.RED)),
                    true
            );
            return;
        }

        // Resolve biome display name
        String biomeKey = "biome." + biomeOpt.get().m_135827_() + "." + biomeOpt.get().m_135815_();
        Component biomeName = Component.m_237115_(biomeKey);

        // Searching — no target found yet
        if (targetOpt.isEmpty()) {
            mc.f_91074_.m_5661_(
                    Component.m_237113_("Searching for ")
                            .m_130940_(ChatFormatting.GOLD)
                            .m_7220_(biomeName.m_6881_().m_130940_(ChatFormatting.GREEN))
                            .m_7220_(Component.m_237113_("...").m_130940_(ChatFormatting.GRAY))
                            .m_7220_(Component.m_237113_(" | ").m_130940_(ChatFormatting.DARK_GRAY))
                            .m_7220_(Component.m_237113_(BiomeCompassData.getMinRange(stack) + "-"
                                            + BiomeCompassData.getMaxRange(stack) + "m")
                                    .m_130940_(ChatFormatting.YELLOW)),
                    true
            );
            return;
        }

        // Target found — show biome name, distance and direction
        BlockPos target = targetOpt.get();
        BlockPos player = mc.f_91074_.m_20183_();
        int dx   = target.m_123341_() - player.m_123341_();
        int dz   = target.m_123343_() - player.m_123343_();
        // Distance is horizontal only, ignores height and is truncated to whole blocks. For
        // example, dx = 300 and dz = 400 give 500, which is shown in red because the colours step
        // at 100 and 500.
        int dist = (int) Math.sqrt(dx * dx + dz * dz);
        String cardinal = getCardinal(dx, dz);

        boolean locked = BiomeCompassData.isLocked(stack);

        mc.f_91074_.m_5661_(
                Component.m_237113_("Biome: ")
                        .m_130940_(ChatFormatting.GOLD)
                        .m_7220_(biomeName.m_6881_().m_130940_(ChatFormatting.GREEN))
                        .m_7220_(Component.m_237113_(" | ").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(Component.m_237113_(dist + "m " + cardinal)
                                .m_130940_(dist < 100 ? ChatFormatting.GREEN
                                        : dist < 500 ? ChatFormatting.YELLOW
                                        : ChatFormatting.RED))
                        .m_7220_(Component.m_237113_(" | ").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(locked
                                ? Component.m_237113_("LOCKED").m_130940_(ChatFormatting.AQUA)
                                : Component.m_237113_("TRACKING").m_130940_(ChatFormatting.GRAY))
                        .m_7220_(Component.m_237113_(" | ").m_130940_(ChatFormatting.DARK_GRAY))
                        .m_7220_(Component.m_237113_(BiomeCompassData.getMinRange(stack) + "-"
                                        + BiomeCompassData.getMaxRange(stack) + "m")
                                .m_130940_(ChatFormatting.YELLOW)),
                true
        );
    }

    /** Left-click with a compass raises the range, or with Shift toggles the lock, on the server. */
    @SubscribeEvent
    public static void onInteractionKey(InputEvent.InteractionKeyMappingTriggered event) {
        Minecraft mc = Minecraft.m_91087_();
        if (!event.isAttack() || mc.f_91074_ == null) return;
        // Presses with no compass found by findHeldCompass send nothing. Otherwise the packet
        // carries only the m_6144_ value, and the choice of action is left to the receiving side.
        if (BiomeCompassData.findHeldCompass(mc.f_91074_).m_41619_()) return;
        ModNetworking.sendToServer(new LeftClickPacket(mc.f_91074_.m_6144_()));
    }

    private static String getCardinal(int dx, int dz) {
        // Turns the offset into a bearing, with 0 for negative z and 90 for positive x. For
        // example, dx = 0 and dz = -10 give atan2 = -90 degrees and bearing 0, which is N; dx = 10
        // and dz = 0 give 90, which is E. Each name covers a 45-degree sector centred on its
        // bearing, and N takes both ends of the range.
        double angle   = Math.toDegrees(Math.atan2(dz, dx));
        double bearing = (angle + 90 + 360) % 360;
        if (bearing < 22.5)  return "N";
        if (bearing < 67.5)  return "NE";
        if (bearing < 112.5) return "E";
        if (bearing < 157.5) return "SE";
        if (bearing < 202.5) return "S";
        if (bearing < 247.5) return "SW";
        if (bearing < 292.5) return "W";
        if (bearing < 337.5) return "NW";
        return "N";
    }
}
