// Stand-in for Minecraft's Registry: the ids it holds.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceLocation;

public record Registry<T>(Set<ResourceLocation> m_6566_) {
}
