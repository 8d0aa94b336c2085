// Stand-in for Forge's InputEvent: a use or attack key press.
package net.minecraftforge.client.event;

public class InputEvent {
    public static class InteractionKeyMappingTriggered extends InputEvent {
        private final boolean attack;

        public InteractionKeyMappingTriggered(boolean attack) {
            this.attack = attack;
        }

        public boolean isAttack() {
            return attack;
        }
    }
}
