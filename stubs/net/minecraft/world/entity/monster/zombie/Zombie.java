// Game stand-in.
package net.minecraft.world.entity.monster.zombie;

import net.minecraft.world.entity.monster.*;

public class Zombie extends Monster {
    public boolean persistent;

    public void setPersistenceRequired() { persistent = true; }
}
