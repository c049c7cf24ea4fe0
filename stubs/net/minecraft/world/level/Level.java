// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public class Level {
    public final List<Entity> entities = new ArrayList<>();
    public final RandomSource f_46441_ = new RandomSource();
    public long gameTime;

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        // Checks only each entity's position; the game matches entities whose bounding box meets
        // the area.
        return entities.stream().filter(type::isInstance).filter(e -> area.m_82390_(e.m_20182_())).map(type::cast).toList();
    }

    public long m_46467_() {
        return gameTime;
    }
}
