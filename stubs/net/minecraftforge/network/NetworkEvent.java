// Stand-in for Forge's NetworkEvent: the context a packet handler gets.
package net.minecraftforge.network;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    public static class Context {
        private final ServerPlayer sender;

        public Context(ServerPlayer sender) {
            this.sender = sender;
        }

        /** The host has one thread, so queued work runs at once. */
        public void enqueueWork(Runnable work) {
            work.run();
        }

        /** The player who sent the packet; null on the client. */
        public ServerPlayer getSender() {
            return sender;
        }

        /** Nothing here reads it: every packet reaches its one handler. */
        public void setPacketHandled(boolean packetHandled) {
        }
    }
}
