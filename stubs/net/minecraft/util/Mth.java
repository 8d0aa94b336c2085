// Stand-in for Minecraft's Mth: the two maths helpers the mod calls.
package net.minecraft.util;

public class Mth {
    public static int m_14045_(int value, int min, int max) {
        return Math.min(Math.max(value, min), max);
    }

    public static double m_14109_(double value, double modulus) {
        return (value % modulus + modulus) % modulus;
    }
}
