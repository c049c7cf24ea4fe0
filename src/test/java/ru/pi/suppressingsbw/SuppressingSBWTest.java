/*
 * Drives the mod through the Forge event bus and checks server levels, drawn fills, played sounds
 * and suppression intensity. load() builds the mod and registers its listeners once, and play()
 * resets suppression and the shared client before each test. frame(), tick() and hit() post the
 * render, client-tick and block-hit events. JUnit builds a new instance, and so a new Level, for
 * each test.
 */
package ru.pi.suppressingsbw;

import static org.junit.jupiter.api.Assertions.*;
import static ru.pi.suppressingsbw.client.visual.Suppressing.*;
import static ru.pi.suppressingsbw.server.SuppressingSBWLogic_Server.getPlayerSuppressionLevel;
import static ru.pi.suppressingsbw.server.SuppressingSBWLogic_Server.SuppressionLevel.*;

import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import ru.pi.suppressingsbw.client.visual.Suppressing;
import ru.pi.suppressingsbw.network.packet.SuppressionPacket;
import ru.pi.suppressingsbw.server.SuppressingSBWLogic_Server;

class SuppressingSBWTest {
    final Minecraft mc = Minecraft.m_91087_();
    final Level level = new Level();
    /**
     * Must stay below level: player() reads level during field initialization, and a null level
     * would make the Entity constructor throw.
     */
    final ServerPlayer client = player(2.5, 0, 0);

    /**
     * Runs once; EventBus.register appends without deduplicating, so registering before each test
     * would handle every event several times.
     */
    @BeforeAll
    static void load() {
        new SuppressingSBW();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.register(SuppressingSBWLogic_Server.class);
        MinecraftForge.EVENT_BUS.register(Suppressing.class);
    }

    @BeforeEach
    void play() {
        // Suppression state is static and Minecraft.m_91087_() is one shared object, so both
        // outlive a test.
        clearSuppression();
        mc.f_91073_ = level;
        mc.f_91074_ = client;
        mc.f_91066_.f_92062_ = false;
        mc.m_91106_().played.clear();
    }

    ServerPlayer player(double x, double y, double z) {
        return new ServerPlayer(level, new Vec3(x, y, z));
    }

    GuiGraphics frame() {
        GuiGraphics graphics = new GuiGraphics();
        MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new Window(320, 240), graphics));
        return graphics;
    }

    void tick(int ticks) {
        // Each tick posts START then END, since values()[i % 2] alternates from index 0.
        for (int i = 0; i < ticks * 2; i++) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.values()[i % 2]));
    }

    void hit() {
        Vec3 at = new Vec3(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(new ProjectileHitEvent.HitBlock(new Entity(level, at), at));
    }

    @Test
    void hitSuppressesEachPlayerInTheBoxByDistance() {
        // Distances from the hit at the origin: client 2.5, then 2.6, 5, 5.1 and 7.1; all exist
        // before hit(), so the hit can find them.
        ServerPlayer[] players = {player(0, 2.6, 0), player(0, 0, 5), player(-5.1, 0, 0), player(0, 0, 7.1)};
        hit();
        assertEquals(HIGH, getPlayerSuppressionLevel(client));
        assertEquals(MEDIUM, getPlayerSuppressionLevel(players[0]));
        assertEquals(MEDIUM, getPlayerSuppressionLevel(players[1]));
        assertEquals(LOW, getPlayerSuppressionLevel(players[2]));
        assertNull(getPlayerSuppressionLevel(players[3]));
        tick(1);
        // 1 - 1/320 after one tick; the client side only sees the hit because SimpleChannel.send
        // delivers when mc.f_91074_ has the target's UUID.
        assertEquals(319f / 320, getSuppressionIntensity());
    }

    @Test
    void levelLastsUntilItsRecordEnds() throws InterruptedException {
        ServerPlayer player = player(0, 0, 6);
        hit();
        assertEquals(LOW, getPlayerSuppressionLevel(player));
        // No game time passes, only 2.1 s of wall-clock time, so the record is expected to expire
        // by the clock.
        Thread.sleep(2100);
        assertNull(getPlayerSuppressionLevel(player));
    }

    @Test
    void framesDrawOverlayAndVignetteAndTheThirdTickRingsTheBellOnce() {
        applySuppression(2);
        GuiGraphics first = frame();
        assertArrayEquals(new int[] {0, 0, 320, 240, 0xAA000000}, first.fills.get(0));
        // One overlay plus 30 rings of four rectangles: 1 + 120 = 121.
        assertEquals(1 + 30 * 4, first.fills.size());
        frame();
        frame();
        tick(2);
        assertTrue(mc.m_91106_().played.isEmpty());
        // No bell after two ticks; exactly one after the next two.
        tick(2);
        SimpleSoundInstance bell = (SimpleSoundInstance) mc.m_91106_().played.get(0);
        assertEquals(1, mc.m_91106_().played.size());
        assertEquals(SoundEvents.f_12210_.m_203334_().m_11660_(), bell.m_7904_());
    }

    @Test
    void vignetteFadesBelowATenthAndSuppressionEndsWithItsTicks() {
        applySuppression(0);
        tick(90);
        // After 90, 91 and 100 level-0 ticks: 15 rings plus overlay, then the overlay alone once
        // the vignette drops below a tenth, then nothing.
        assertEquals(1 + 15 * 4, frame().fills.size());
        tick(1);
        assertEquals(1, frame().fills.size());
        tick(9);
        assertFalse(isSuppressed());
        assertTrue(frame().fills.isEmpty());
    }

    @Test
    void nothingIsDrawnWhileTheGuiIsHiddenOrThereIsNoPlayerButTicksCountOn() {
        applySuppression(1);
        mc.f_91066_.f_92062_ = true;
        assertTrue(frame().fills.isEmpty());
        tick(1);
        mc.f_91066_.f_92062_ = false;
        mc.f_91074_ = null;
        assertTrue(frame().fills.isEmpty());
        // The tick taken while the GUI was hidden still counted: 1 - 1/130 at level 1.
        assertEquals(129f / 130, getSuppressionIntensity());
    }

    @Test
    void soundsAreMuffledOnlyWhileSuppressed() {
        SimpleSoundInstance shot = SimpleSoundInstance.m_119766_(SoundEvents.f_12210_.m_203334_(), 2, 0.5f);
        mc.m_91106_().m_120367_(shot);
        applySuppression(2);
        mc.m_91106_().m_120367_(shot);
        SimpleSoundInstance muffled = (SimpleSoundInstance) mc.m_91106_().played.get(1);
        assertSame(shot, mc.m_91106_().played.get(0));
        // Volume 0.5 × 0.15 × 0.9 = 0.0675; the factory took pitch 2 and volume 0.5.
        assertEquals(0.5f * 0.15f * 0.9f, muffled.m_7769_(), 1e-6);
        assertEquals(0.7f, muffled.m_7783_(), 1e-6);
    }

    @Test
    void levelsOutsideZeroToTwoAndPacketsReachingTheServerAreIgnoredAndClearEndsSuppression() {
        // The context runs enqueued work at once, so a server-bound packet would take effect here
        // if it were applied.
        SuppressionPacket.handle(new SuppressionPacket(1), () -> new NetworkEvent.Context(NetworkDirection.PLAY_TO_SERVER));
        applySuppression(3);
        applySuppression(-1);
        assertFalse(isSuppressed());
        applySuppression(0);
        assertTrue(isSuppressed());
        clearSuppression();
        assertEquals(0, getSuppressionIntensity());
    }
}
