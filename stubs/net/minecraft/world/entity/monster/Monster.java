// Game stand-in.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.*;

public class Monster extends Entity {}
