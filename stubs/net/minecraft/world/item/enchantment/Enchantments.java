// Game stand-in.
package net.minecraft.world.item.enchantment;

/**
 * Plain enum constants; the game's are registry keys.
 */
public enum Enchantments { PROTECTION, SHARPNESS }
