// Stand-in for Minecraft's SoundEvents.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final Holder<SoundEvent> f_12210_ =
            new Holder<>(new SoundEvent(new ResourceLocation("minecraft", "block.note_block.bell")));
}
