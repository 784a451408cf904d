// Game stand-in.
package net.minecraft.world;

import net.minecraft.network.chat.*;

public class BossEvent {
    public Component name;
    public BossBarColor color;
    /**
     * Defaults to 0 here, whereas the game's bars start full at 1.
     */
    public float progress;

    public void setName(Component name) { this.name = name; }
    public void setColor(BossBarColor color) { this.color = color; }
    public void setProgress(float progress) { this.progress = progress; }

    public enum BossBarColor { RED, GREEN }

    public enum BossBarOverlay { PROGRESS }
}
