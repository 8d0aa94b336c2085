package com.britevik.biomecompass.item;

import com.britevik.biomecompass.data.BiomeCompassData;
import com.britevik.biomecompass.menu.BiomeCompassMenu;
import com.britevik.biomecompass.network.AdjustRangePacket;
import com.britevik.biomecompass.network.ModNetworking;

import java.util.Optional;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;

/**
 * Right-click lowers the search range by 200; Shift+right-click opens the biome menu.
 */
public class BiomeCompassItem extends Item {

    public BiomeCompassItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The shift branch runs on both sides, but only the server opens the menu.
        if (player.m_6144_()) {
            // The menu is opened by the server; the hand goes along so the client's menu reads it back.
            if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(serverPlayer,
                        new SimpleMenuProvider((id, inventory, p) -> new BiomeCompassMenu(id, inventory, hand),
                                Component.m_237113_("Biome Compass")),
                        buf -> buf.m_130068_(hand));
            }
        } else if (level.f_46443_) {
            // The range change is sent only from the client, so each right-click adjusts the
            // window once rather than once per side.
            ModNetworking.sendToServer(new AdjustRangePacket(-200));
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    /**
     * The needle's turn in [0, 1) from the holder's facing to the target, read by the model's
     * "biomecompassmod:angle" overrides; 0 without a target or a holder.
     */
    public static float angleProperty(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        Optional<BlockPos> target = BiomeCompassData.getTargetPos(stack);
        if (entity == null || target.isEmpty()) return 0.0f;

        // Dividing by 360 gives the facing as a fraction of a turn.
        double facing = Mth.m_14109_(entity.m_146908_() / 360.0, 1.0);
        // Adding 0.5 aims at the block's centre. atan2 divided by 2π gives the direction to the
        // target as a fraction of a turn.
        double toTarget = Math.atan2(target.get().m_123343_() + 0.5 - entity.m_20189_(),
                target.get().m_123341_() + 0.5 - entity.m_20185_()) / (Math.PI * 2);
        // Example: standing at 0.5, 0.5 with facing 0, a target at x 40 gives 0.75. A target at z
        // 40 gives 1.0, which wraps to 0.
        return (float) Mth.m_14109_(0.5 - (facing - 0.25 - toTarget), 1.0);
    }
}
