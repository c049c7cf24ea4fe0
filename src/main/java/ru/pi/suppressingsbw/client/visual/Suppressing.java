/*
 * Runs a client-side suppression effect that a server packet starts through applySuppression with
 * a level from 0 to 2. The level picks a duration in ticks, and the ratio of remaining to total
 * ticks is the intensity, falling from 1 toward 0 as onClientTick counts down once per tick end.
 * While ticks remain, onRenderGui darkens the whole screen and draws an edge vignette, and
 * onSoundPlay swaps each played sound for a quieter, lower-pitched copy, both scaled by that
 * intensity. All state lives in static fields shared by these handlers, and a small cache keeps
 * the overlay color and vignette size between frames.
 */
package ru.pi.suppressingsbw.client.visual;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.RandomSource;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(value = Dist.CLIENT)
public class Suppressing {
    
    /**
     * Remaining effect ticks; at zero or below every handler returns early.
     */
    private static int suppressionTicks = 0;
    /**
     * Duration the current effect started with and the denominator of intensity; only
     * applySuppression sets it, so it is nonzero whenever suppressionTicks is positive.
     */
    private static int maxSuppressionTicks = 0;
    /**
     * Index into every per-level array, kept within 0 to 2 by the guard in applySuppression.
     */
    private static int currentLevel = 0;
    
    // Cache for optimization
    private static float cachedIntensity = 0;
    private static float cachedAlpha = 0;
    /**
     * Overlay color with the computed alpha in the top byte and the level's RGB below it,
     * recomputed only when intensity or alpha differ from the previous frame.
     */
    private static int cachedColor = 0;
    /**
     * Vignette depth in pixels, the smaller screen side times the level's fraction, e.g. 1080 *
     * 0.25 = 270 at level 1.
     */
    private static int cachedVignetteSize = 0;
    private static int cachedSteps = 0;
    
    // Per-level settings
    private static final int[] TICKS_BY_LEVEL = {100, 130, 320};
    /**
     * Peak overlay alpha as a fraction; it is multiplied by intensity squared, so the darkening
     * fades faster than linearly.
     */
    private static final float[] ALPHA_BY_LEVEL = {0.3f, 0.5f, 0.85f};
    private static final float[] VIGNETTE_SIZE_BY_LEVEL = {0.2f, 0.25f, 0.35f};
    // Number of vignette gradient steps per level
    private static final int[] STEPS_BY_LEVEL = {15, 20, 30};
    
    // Overlay colors per level (only the RGB part is used)
    private static final int[] COLORS_BY_LEVEL = {
            0x40000000, // Black for level 0
            0x60000000, // Black for level 1
            0xA0000000, // Black for level 2
    };
    
    @SubscribeEvent
    public static void onSoundPlay(PlaySoundEvent event) {
        if (suppressionTicks <= 0) return;
        
        SoundInstance sound = event.getSound();
        if (sound == null) return;
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;
        
        // Volume and pitch drop with the squared intensity
        float intensity = getSuppressionIntensity();
        // Squaring makes the effect fall off quickly: at intensity 0.5 the square is 0.25, giving
        // volume times 0.7875 and pitch times 0.8375, while a fresh effect at 1.0 leaves 0.15 of
        // the volume and 0.35 of the pitch.
        float square = intensity * intensity;
        sound.m_6775_(mc.m_91106_());
        float volume = sound.m_7769_() * (1.0f - (square * 0.85f));
        float pitch = sound.m_7783_() * (1.0f - (square * 0.65f));
        
        // Slight volume wobble at higher intensity
        if (intensity > 0.2f) {
            // The factor swings between 0.8 and 1.0 with the sine of a value read from the level,
            // so loudness pulses while intensity is above 0.2.
            volume *= 0.9f + 0.1f * (float)Math.sin(mc.f_91073_.m_46467_() * 0.4);
        }
        
        // Create new sound with modified parameters
        RandomSource random = mc.f_91073_.f_46441_;
        // A new instance carries the changed volume and pitch through its constructor; every other
        // argument is taken from the original sound's getters.
        SimpleSoundInstance newSound = new SimpleSoundInstance(
                sound.m_7904_(),
                sound.m_8070_(),
                volume,
                pitch,
                random,
                sound.m_7775_(),
                sound.m_7766_(),
                sound.m_7438_(),
                sound.m_7772_(),
                sound.m_7780_(),
                sound.m_7778_(),
                sound.m_7796_()
        );
        
        // Replacing the event's sound means the modified copy is played instead of the original.
        event.setSound(newSound);
    }
    
    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {
        if (suppressionTicks <= 0) return;
        
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) return;
        
        // Skip rendering effects while the GUI is hidden
        if (mc.f_91066_.f_92062_) return;
        
        GuiGraphics graphics = event.getGuiGraphics();
        int screenWidth = event.getWindow().m_85445_();
        int screenHeight = event.getWindow().m_85446_();
        
        // Same ratio as getSuppressionIntensity; e.g. 160 of 320 ticks left at level 2 gives 0.5
        // and alpha 0.25 * 0.85 = 0.2125.
        float intensity = (float)suppressionTicks / maxSuppressionTicks;
        float alpha = intensity * intensity * ALPHA_BY_LEVEL[currentLevel];
        
        // Cache calculations for better performance
        if (intensity != cachedIntensity || alpha != cachedAlpha) {
            cachedIntensity = intensity;
            cachedAlpha = alpha;
            
            // Pre-calculate colors
            int alphaComponent = (int)(alpha * 200);
            alphaComponent = Math.min(255, alphaComponent);
            cachedColor = (alphaComponent << 24) | (COLORS_BY_LEVEL[currentLevel] & 0x00FFFFFF);
            
            // Pre-calculate size
            cachedVignetteSize = (int)(Math.min(screenWidth, screenHeight) * VIGNETTE_SIZE_BY_LEVEL[currentLevel]);
            cachedSteps = STEPS_BY_LEVEL[currentLevel];
        }
        
        // Draw darkening overlay and vignette
        graphics.m_280509_(0, 0, screenWidth, screenHeight, cachedColor);
        drawOptimizedVignette(graphics, screenWidth, screenHeight, intensity);
    }
    
    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase counts, so each client tick decrements the counter once rather than
        // twice.
        if (event.phase != TickEvent.Phase.END || suppressionTicks <= 0) return;
        
        Minecraft mc = Minecraft.m_91087_();
        // Play a sound once shortly after suppression starts
        if (suppressionTicks == maxSuppressionTicks - 2 && mc.f_91073_ != null) {
            mc.m_91106_().m_120367_(SimpleSoundInstance.m_119766_(
                    SoundEvents.f_12210_.m_203334_(), 0.6f, 0.4f));
        }
        
        suppressionTicks--;
    }
    
    // Optimized vignette method with reduced calculations
    private static void drawOptimizedVignette(GuiGraphics graphics, int width, int height, float intensity) {
        // Below 0.1 the bands are skipped, so the last tenth of the duration shows only the flat
        // overlay, e.g. the last 10 of 100 ticks at level 0.
        if (intensity < 0.1f) return; // Skip for low intensity
        
        int vignetteSize = cachedVignetteSize;
        int steps = cachedSteps;
        
        // Optimized visualization with less precise edges
        int maxSteps = Math.min(steps, 35); // Limit maximum number of steps
        float vignetteIntensity = intensity * 0.9f; // Slightly weaken effect
        
        // Band i spans vignetteSize * i / maxSteps to vignetteSize * (i + 1) / maxSteps, so each
        // band ends where the next starts and the bands cover the edge without gaps.
        for (int i = 0; i < maxSteps; i++) {
            // Progress is 1 at the outermost band and falls inward, so the screen edge is darkest;
            // e.g. with 20 steps band 10 has progress 0.5, curve 0.25, and at full intensity an
            // alpha component of (int)(0.9 * 0.25 * 140) = 31.
            float progress = 1.0f - (float)i / maxSteps;
            float curve = progress * progress; // Quadratic curve for smoother effect
            float alpha = vignetteIntensity * curve;
            int alphaComponent = (int)(alpha * 140); // Lighter effect
            
            // Calculate side sizes (reduced precision for performance)
            int topStart = vignetteSize * i / maxSteps;
            int topEnd = vignetteSize * (i + 1) / maxSteps;
            // Bottom and right bands mirror the top and left ones from the far edges; horizontal
            // and vertical bands overlap at the corners, which are therefore darkened twice.
            int bottomStart = height - vignetteSize * (i + 1) / maxSteps;
            int bottomEnd = height - vignetteSize * i / maxSteps;
            int leftStart = vignetteSize * i / maxSteps;
            int leftEnd = vignetteSize * (i + 1) / maxSteps;
            int rightStart = width - vignetteSize * (i + 1) / maxSteps;
            int rightEnd = width - vignetteSize * i / maxSteps;
            
            // Color with current transparency
            int color = (alphaComponent << 24) | 0x000000;
            
            // Upper edge (if needed)
            if (topEnd > 0) graphics.m_280509_(0, topStart, width, topEnd, color);
            
            // Lower edge (if needed)
            if (bottomStart < height) graphics.m_280509_(0, bottomStart, width, bottomEnd, color);
            
            // Left edge (if needed)
            if (leftEnd > 0) graphics.m_280509_(leftStart, 0, leftEnd, height, color);
            
            // Right edge (if needed)
            if (rightStart < width) graphics.m_280509_(rightStart, 0, rightEnd, height, color);
        }
    }
    
    public static void applySuppression(int level) {
        // Levels outside 0 to 2 are ignored and leave any running effect as it was, so a packet
        // value can never index past the per-level arrays.
        if (level < 0 || level > 2) return;
        
        currentLevel = level;
        maxSuppressionTicks = TICKS_BY_LEVEL[level];
        suppressionTicks = maxSuppressionTicks;
        
        // Reset cache
        cachedIntensity = 0;
        cachedAlpha = 0;
    }
    
    public static void clearSuppression() {
        // maxSuppressionTicks is left unchanged; with the counter at zero every handler returns
        // early and intensity reads 0.
        suppressionTicks = 0;
        currentLevel = 0;
        cachedIntensity = 0;
        cachedAlpha = 0;
    }
    
    public static boolean isSuppressed() {
        return suppressionTicks > 0;
    }
    
    public static float getSuppressionIntensity() {
        // Returns 0 when inactive instead of dividing; e.g. 65 of 130 ticks left gives 0.5.
        return suppressionTicks > 0 ? (float)suppressionTicks / maxSuppressionTicks : 0;
    }
}
