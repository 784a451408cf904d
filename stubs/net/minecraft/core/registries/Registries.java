// Game stand-in.
package net.minecraft.core.registries;

public enum Registries { ENCHANTMENT }
