/*
 * Creates one Forge packet channel and registers its single message type. Both sides advertise
 * protocol version "1" and accept a peer only if its version string equals it exactly. register
 * runs from common setup, and message IDs are handed out in call order, so both sides must
 * register the same types in the same sequence.
 */
package ru.pi.suppressingsbw.network;

import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

import ru.pi.suppressingsbw.SuppressingSBW;
import ru.pi.suppressingsbw.network.packet.SuppressionPacket;

public class NetworkHandler {
    public static final String PROTOCOL_VERSION = "1";
    
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(SuppressingSBW.MODID, "network"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );
    
    private static final Logger LOGGER = LogUtils.getLogger();
    private static final String NETWORK_TAG = "NetworkHandler";
    
    public static void register() {
        LOGGER.info("[{}] Starting packet registration", NETWORK_TAG);
        
        // The counter starts at 0 and is post-incremented, so SuppressionPacket gets ID 0 and id
        // ends at 1, which the logs report as that ID and as the total.
        int id = 0;
        
        CHANNEL.registerMessage(
                id++,
                SuppressionPacket.class,
                SuppressionPacket::encode,
                SuppressionPacket::decode,
                SuppressionPacket::handle
        );
        LOGGER.info("[{}] Registered SuppressionPacket with ID: {}", NETWORK_TAG, id - 1);
        LOGGER.info("[{}] Completed packet registration. Total packets: {}", NETWORK_TAG, id);
    }
}
