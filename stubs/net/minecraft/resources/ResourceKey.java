// Stand-in for Minecraft's ResourceKey: a typed registry key around its location.
package net.minecraft.resources;

/**
 * Unlike the game's, keys ignore which registry they belong to.
 */
public record ResourceKey<T>(ResourceLocation m_135782_) {
}
