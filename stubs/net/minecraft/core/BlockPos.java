// Stand-in for Minecraft's BlockPos: an immutable block position.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    public static BlockPos containing(double x, double y, double z) {
        return new BlockPos((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double m_123331_(BlockPos other) {
        double dx = m_123341_ - other.m_123341_, dy = m_123342_ - other.m_123342_, dz = m_123343_ - other.m_123343_;
        return dx * dx + dy * dy + dz * dz;
    }

    public BlockPos m_7949_() {
        return this;
    }
}
