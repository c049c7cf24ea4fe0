// Stand-in for Minecraft's Entity.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    private final Level level;
    private final Vec3 position;
    private final UUID uuid = UUID.randomUUID();

    public Entity(Level level, Vec3 position) {
        this.level = level;
        this.position = position;
        // Joins the level on construction; real entities need adding separately.
        level.entities.add(this);
    }

    public Level m_9236_() {
        return level;
    }

    public Vec3 m_20182_() {
        return position;
    }

    public UUID m_20148_() {
        return uuid;
    }
}
