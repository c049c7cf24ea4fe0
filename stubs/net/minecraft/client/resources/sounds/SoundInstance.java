// Stand-in for Minecraft's SoundInstance.
package net.minecraft.client.resources.sounds;

import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;

public interface SoundInstance {
    ResourceLocation m_7904_();
    SoundSource m_8070_();
    boolean m_7775_();
    int m_7766_();
    Attenuation m_7438_();
    double m_7772_();
    double m_7780_();
    double m_7778_();
    boolean m_7796_();
    float m_7769_();
    float m_7783_();
    default void m_6775_(SoundManager manager) {}
    enum Attenuation { NONE }
}
