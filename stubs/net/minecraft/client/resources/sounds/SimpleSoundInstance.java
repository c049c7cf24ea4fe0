// Stand-in for Minecraft's SimpleSoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;

public record SimpleSoundInstance(ResourceLocation m_7904_, SoundSource m_8070_, float m_7769_, float m_7783_,
        RandomSource random, boolean m_7775_, int m_7766_, SoundInstance.Attenuation m_7438_,
        double m_7772_, double m_7780_, double m_7778_, boolean m_7796_) implements SoundInstance {
    public static SimpleSoundInstance m_119766_(SoundEvent sound, float pitch, float volume) {
        return new SimpleSoundInstance(sound.m_11660_(), SoundSource.MASTER, volume, pitch, new RandomSource(),
                false, 0, SoundInstance.Attenuation.NONE, 0, 0, 0, true);
    }
}
