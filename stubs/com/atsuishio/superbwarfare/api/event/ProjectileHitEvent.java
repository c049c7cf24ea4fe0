// Stand-in for SuperbWarfare's ProjectileHitEvent.
package com.atsuishio.superbwarfare.api.event;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public interface ProjectileHitEvent {
    record HitBlock(Entity getProjectile, Vec3 getHitVec) implements ProjectileHitEvent {}
}
