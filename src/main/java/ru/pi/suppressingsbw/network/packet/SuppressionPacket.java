/*
 * Carries a suppression level from server to client as one 4-byte int. handle acts only on packets
 * arriving in the play-to-client direction, deferring applySuppression to the main thread through
 * enqueueWork, and marks the packet handled either way; applySuppression drops levels outside 0 to
 * 2.
 */
package ru.pi.suppressingsbw.network.packet;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;

import ru.pi.suppressingsbw.client.visual.Suppressing;

public class SuppressionPacket {
    private final int level;
    
    public SuppressionPacket(int level) {
        this.level = level;
    }
    
    public static void encode(SuppressionPacket msg, FriendlyByteBuf buf) {
        buf.writeInt(msg.level);
    }
    
    public static SuppressionPacket decode(FriendlyByteBuf buf) {
        return new SuppressionPacket(buf.readInt());
    }
    
    public static void handle(SuppressionPacket msg, Supplier<NetworkEvent.Context> ctx) {
        if (ctx.get().getDirection() == NetworkDirection.PLAY_TO_CLIENT)
            ctx.get().enqueueWork(() -> Suppressing.applySuppression(msg.level));
        ctx.get().setPacketHandled(true);
    }
}
