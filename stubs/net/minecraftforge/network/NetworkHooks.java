// Stand-in for Forge's NetworkHooks: opens a menu on the server and, from its extra data, its screen on the client.
package net.minecraftforge.network;

import java.util.function.Consumer;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class NetworkHooks {
    private static int containerCounter;

    public static void openScreen(ServerPlayer player, SimpleMenuProvider provider, Consumer<FriendlyByteBuf> extraData) {
        // One static counter serves all players here, not Forge's per-player counter.
        int id = ++containerCounter;
        AbstractContainerMenu serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        // There is no size limit on the extra data here, unlike Forge.
        extraData.accept(buf);

        Minecraft minecraft = Minecraft.m_91087_();
        Inventory inventory = minecraft.f_91074_.m_150109_();
        AbstractContainerMenu clientMenu = serverMenu.m_6772_().create(id, inventory, buf);
        minecraft.m_91152_(MenuScreens.create(clientMenu, inventory, provider.m_5446_()));
    }
}
