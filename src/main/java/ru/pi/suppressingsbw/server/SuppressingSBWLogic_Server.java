/*
 * Turns projectile block hits into suppression for nearby server players. For each hit it finds
 * players in a cube around the impact, picks a level from their distance, sends the level's
 * ordinal to that player's client as a SuppressionPacket and records the level with an expiry time
 * in a map keyed by player UUID. getPlayerSuppressionLevel reads that map back and drops entries
 * whose time has passed.
 */
package ru.pi.suppressingsbw.server;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import ru.pi.suppressingsbw.network.NetworkHandler;
import ru.pi.suppressingsbw.network.packet.SuppressionPacket;

@Mod.EventBusSubscriber(bus = Mod.EventBusSubscriber.Bus.FORGE)
public class SuppressingSBWLogic_Server {
    
    private static final Logger LOGGER = LogManager.getLogger("SuppressingLogic");
    
    // Хранилище: UUID игрока — текущее состояние подавления
    private static final Map<UUID, SuppressionState> suppressedPlayers = new HashMap<>();
    
    /**
     * The ordinals 0, 1 and 2 are sent to the client as indexes into its per-level tables, so the
     * order of the constants must match those tables.
     */
    public enum SuppressionLevel {
        LOW, MEDIUM, HIGH
    }
    
    private static class SuppressionState {
        public final SuppressionLevel level;
        /**
         * Absolute expiry in wall-clock milliseconds, compared against System.currentTimeMillis.
         */
        public final long endTime;
        
        public SuppressionState(SuppressionLevel level, long endTime) {
            this.level = level;
            this.endTime = endTime;
        }
    }
    
    /**
     * Durations are milliseconds on the server clock, set apart from the client's tick-based
     * durations.
     */
    private static final long LOW_DURATION = 2000;
    private static final long MEDIUM_DURATION = 4000;
    private static final long HIGH_DURATION = 6000;
    /**
     * LOW_RADIUS sizes the search box; the two smaller radii split the players found there into
     * bands.
     */
    private static final double LOW_RADIUS = 7.0;
    private static final double MEDIUM_RADIUS = 5.0;
    private static final double HIGH_RADIUS = 2.5;
    
    @SubscribeEvent
    public static void onProjectileHit(ProjectileHitEvent event) {
        if (event instanceof ProjectileHitEvent.HitBlock hitBlock) {
            Level world = hitBlock.getProjectile().m_9236_();
            Vec3 hitPos = hitBlock.getHitVec();
            
            // The box reaches r along each axis, a cube of side 14, so players in its corners can
            // be up to about 12.1 blocks away and still fall through to LOW.
            double r = LOW_RADIUS;
            AABB area = new AABB(
                    hitPos.f_82479_ - r, hitPos.f_82480_ - r, hitPos.f_82481_ - r,
                    hitPos.f_82479_ + r, hitPos.f_82480_ + r, hitPos.f_82481_ + r
            );
            
            world.m_45976_(ServerPlayer.class, area).forEach(player -> {
                double dist = player.m_20182_().m_82554_(hitPos);
                SuppressionLevel level;
                long duration;
                
                // Checks run from the smallest radius outward, so the first match is the strongest
                // level; e.g. a player 4 blocks away fails 2.5, passes 5.0 and gets MEDIUM for
                // 4000 ms, which the client shows as level 1 for 130 ticks.
                if (dist <= HIGH_RADIUS) {
                    level = SuppressionLevel.HIGH;
                    duration = HIGH_DURATION;
                } else if (dist <= MEDIUM_RADIUS) {
                    level = SuppressionLevel.MEDIUM;
                    duration = MEDIUM_DURATION;
                } else {
                    level = SuppressionLevel.LOW;
                    duration = LOW_DURATION;
                }
                
                // Отправка пакета клиенту
                NetworkHandler.CHANNEL.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new SuppressionPacket(level.ordinal())
                );
                
                // Сохраняем состояние подавления на сервере
                suppressedPlayers.put(player.m_20148_(),
                        new SuppressionState(level, System.currentTimeMillis() + duration));
            });
        }
    }
    
    /**
     * Возвращает текущий уровень подавления игрока, либо null если не подавлен.
     */
    public static SuppressionLevel getPlayerSuppressionLevel(ServerPlayer player) {
        SuppressionState state = suppressedPlayers.get(player.m_20148_());
        if (state == null) return null;
        // The strict comparison keeps a player suppressed through the exact endTime millisecond;
        // the expired entry is removed here so later calls find nothing.
        if (System.currentTimeMillis() > state.endTime) {
            suppressedPlayers.remove(player.m_20148_());
            return null;
        }
        return state.level;
    }
}
