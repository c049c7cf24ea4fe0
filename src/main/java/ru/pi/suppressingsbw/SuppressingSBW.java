/*
 * Registers a listener on the mod event bus when the mod is constructed, so that the packet
 * channel is set up during common setup, which runs on both client and server.
 */
package ru.pi.suppressingsbw;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

import ru.pi.suppressingsbw.network.NetworkHandler;

@Mod(SuppressingSBW.MODID)
public class SuppressingSBW {
    public static final String MODID = "suppressingsbw";
    
    public SuppressingSBW() {
        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        
    }
    
    private void setup(final FMLCommonSetupEvent event) {
        NetworkHandler.register();
    }
    
}
