// Stand-in for Forge's SimpleChannel: a packet for the local client's player is encoded, decoded and handled.
package net.minecraftforge.network.simple;

import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class SimpleChannel {
    private record Message<M>(Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {}

    private final Map<Integer, Message<Object>> messages = new HashMap<>();
    private final boolean clientAccepted;

    public SimpleChannel(boolean clientAccepted) {
        this.clientAccepted = clientAccepted;
    }

    @SuppressWarnings("unchecked")
    public <M> void registerMessage(int index, Class<M> type, BiConsumer<M, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, M> decoder, BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
        messages.put(index, (Message<Object>) (Message<?>) new Message<>(type, encoder, decoder, handler));
    }

    public void send(PacketDistributor.PacketTarget target, Object message) {
        int index = messages.keySet().stream().filter(i -> messages.get(i).type() == message.getClass())
                .findFirst().orElseThrow();
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.writeInt(index);
        messages.get(index).encoder().accept(message, buf);
        Entity client = Minecraft.m_91087_().f_91074_;
        // Delivery happens only in this process, at once, and only when the version check passed
        // and mc.f_91074_ has the target's UUID; any other send is dropped silently, whereas
        // Forge's channel sends the packet over the network.
        if (clientAccepted && client != null && client.m_20148_().equals(target.player().m_20148_())) {
            Message<Object> received = messages.get(buf.readInt());
            NetworkEvent.Context context = new NetworkEvent.Context(NetworkDirection.PLAY_TO_CLIENT);
            received.handler().accept(received.decoder().apply(buf), () -> context);
        }
    }
}
