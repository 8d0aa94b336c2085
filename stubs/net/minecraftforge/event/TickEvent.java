// Stand-in for Forge's TickEvent: client and player ticks, with their phase and side.
package net.minecraftforge.event;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.fml.LogicalSide;

public class TickEvent {
    public enum Phase { START, END }

    /**
     * Forge's TickEvent also carries a type field, which this stub leaves out.
     */
    public final Phase phase;
    public final LogicalSide side;

    protected TickEvent(Phase phase, LogicalSide side) {
        this.phase = phase;
        this.side = side;
    }

    public static class ClientTickEvent extends TickEvent {
        public ClientTickEvent(Phase phase) {
            super(phase, LogicalSide.CLIENT);
        }
    }

    public static class PlayerTickEvent extends TickEvent {
        public final Player player;

        public PlayerTickEvent(Phase phase, Player player) {
            super(phase, player.m_9236_().f_46443_ ? LogicalSide.CLIENT : LogicalSide.SERVER);
            this.player = player;
        }
    }
}
