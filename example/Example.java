// Does the host's part; see README.
import com.atsuishio.superbwarfare.api.event.ProjectileHitEvent;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import ru.pi.suppressingsbw.SuppressingSBW;
import ru.pi.suppressingsbw.client.visual.Suppressing;
import ru.pi.suppressingsbw.server.SuppressingSBWLogic_Server;

/**
 * Same start-up order as the tests: build the mod, post the setup event on the mod bus so any
 * listener the constructor added there runs, then register both listener classes once, since a
 * second register would double every listener.
 */
public class Example {
    public static void main(String[] args) {
        new SuppressingSBW();
        FMLJavaModLoadingContext.get().getModEventBus().post(new FMLCommonSetupEvent());
        MinecraftForge.EVENT_BUS.register(SuppressingSBWLogic_Server.class);
        MinecraftForge.EVENT_BUS.register(Suppressing.class);

        Level level = new Level();
        // One block and six blocks from the hit at the origin; both join level.entities when
        // built, so they must exist before the hit is posted.
        ServerPlayer near = new ServerPlayer(level, new Vec3(1, 0, 0));
        ServerPlayer far = new ServerPlayer(level, new Vec3(0, 0, 6));
        Minecraft mc = Minecraft.m_91087_();
        // SimpleChannel.send delivers a packet in this process only when mc.f_91074_ has the
        // target's UUID, so only near can reach the client side.
        mc.f_91073_ = level;
        mc.f_91074_ = near;
        Vec3 hit = new Vec3(0, 0, 0);
        MinecraftForge.EVENT_BUS.post(new ProjectileHitEvent.HitBlock(new Entity(level, hit), hit));
        System.out.println("near player: " + SuppressingSBWLogic_Server.getPlayerSuppressionLevel(near));
        System.out.println("far player: " + SuppressingSBWLogic_Server.getPlayerSuppressionLevel(far));

        for (int frame = 1; frame <= 3; frame++) {
            level.gameTime++;
            GuiGraphics graphics = new GuiGraphics();
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(new Window(320, 240), graphics));
            // One client tick is a START event followed by an END event.
            for (var phase : TickEvent.Phase.values()) MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(phase));
            // fills.get(0) throws IndexOutOfBoundsException when nothing was drawn; index 4 is the
            // ARGB colour of the first fill.
            System.out.printf("frame %d: %d rectangles, overlay %08X%n", frame, graphics.fills.size(), graphics.fills.get(0)[4]);
        }
        // m_119766_ takes pitch then volume; the manager posts PlaySoundEvent and records what the
        // listeners leave, so the printout shows any change they made.
        mc.m_91106_().m_120367_(SimpleSoundInstance.m_119766_(new SoundEvent(new ResourceLocation("superbwarfare", "shot")), 1, 1));
        for (var sound : mc.m_91106_().played) {
            var played = (SimpleSoundInstance) sound;
            System.out.printf("sound %s: volume %.2f, pitch %.2f%n", played.m_7904_(), played.m_7769_(), played.m_7783_());
        }
    }
}
