package network;

import java.util.ArrayList;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryonet.EndPoint;

/**
 * What the client and the server share about the transport: the port and the payload classes.
 */
public class Network {
    public static final int PORT = 54555;

    /**
     * Registers every payload class with the end point's Kryo; both sides must use the same order.
     */
    public static void register(EndPoint endPoint) {
        Kryo kryo = endPoint.getKryo();
        // Kryo numbers classes in the order they are registered, so a new class goes at the end or
        // every later ID shifts.
        kryo.register(ArrayList.class);
        kryo.register(ChannelPayload.class);
        kryo.register(ChannelsPayload.class);
        kryo.register(NumberOfChannelsPayload.class);
        kryo.register(ConnectionRequest.class);
        kryo.register(FrequencyPayload.class);
        kryo.register(StatusUpdatePayload.class);
    }
}
