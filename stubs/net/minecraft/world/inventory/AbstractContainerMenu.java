// Stand-in for Minecraft's AbstractContainerMenu: a menu knows its type.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    private final MenuType<?> f_38843_;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.f_38843_ = menuType;
    }

    public MenuType<?> m_6772_() {
        // A null type is returned here; Minecraft throws then.
        return f_38843_;
    }

    public abstract ItemStack m_7648_(Player player, int index);

    public abstract boolean m_6875_(Player player);
}
