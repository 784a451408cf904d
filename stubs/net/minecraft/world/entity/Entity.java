// Game stand-in.
package net.minecraft.world.entity;

import net.minecraft.server.level.*;

public class Entity {
    public ServerLevel level;
    private double x, y, z;

    public double getX() { return x; }
    public double getY() { return y; }
    public double getZ() { return z; }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /**
     * Removes the entity from the level list at once; the game only marks it removed.
     */
    public void discard() { level.entities.remove(this); }
}
