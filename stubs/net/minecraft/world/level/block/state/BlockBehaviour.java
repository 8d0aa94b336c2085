// Stand-in for Minecraft's BlockBehaviour: a block's properties, which nothing here reads.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected BlockBehaviour(Properties properties) {
    }

    public static class Properties {
        public static Properties m_60926_(BlockBehaviour block) {
            return new Properties();
        }

        public Properties m_60978_(float strength) {
            return this;
        }
    }
}
