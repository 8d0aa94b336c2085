package com.britevik.biomecompass.menu;

import com.britevik.biomecompass.registry.ModMenus;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

/**
 * A slotless menu that holds the player's interaction hand.
 */
public class BiomeCompassMenu extends AbstractContainerMenu {

    private final InteractionHand hand;

    /**
     * Used where no extra data arrives, so the hand always falls back to the main hand.
     */
    public BiomeCompassMenu(int containerId, Inventory inventory) {
        super(ModMenus.BIOME_COMPASS_MENU.get(), containerId);
        this.hand = InteractionHand.MAIN_HAND; // fallback when no hand is given
    }

    public BiomeCompassMenu(int containerId, Inventory inventory, InteractionHand hand) {
        super(ModMenus.BIOME_COMPASS_MENU.get(), containerId);
        this.hand = hand;
    }

    /** IContainerFactory constructor: reads InteractionHand from the extra data buffer. */
    public BiomeCompassMenu(int containerId, Inventory inventory, FriendlyByteBuf buf) {
        super(ModMenus.BIOME_COMPASS_MENU.get(), containerId);
        // Reads the enum back from the buffer, so the server must write the same InteractionHand
        // when opening the menu or decoding goes out of step.
        this.hand = buf.m_130066_(InteractionHand.class);
    }

    public InteractionHand getHand() {
        return hand;
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No inventory slots, so nothing can be moved.
        return ItemStack.f_41583_;
    }

    /**
     * Always valid: the menu owns no container or block that could go out of reach.
     */
    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
