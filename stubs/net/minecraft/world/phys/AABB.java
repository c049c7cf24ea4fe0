// Stand-in for Minecraft's AABB.
package net.minecraft.world.phys;

/**
 * Corners kept as given; the game's box sorts them.
 */
public record AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
    public boolean m_82390_(Vec3 v) {
        return v.f_82479_ >= minX && v.f_82479_ < maxX && v.f_82480_ >= minY && v.f_82480_ < maxY
                && v.f_82481_ >= minZ && v.f_82481_ < maxZ;
    }
}
