/*
 * Starts a server on a port other than Network.PORT and connects a plain KryoNet client. The
 * client's listener queues each ChannelsPayload from its update thread. It asks for three channels
 * at 10 Hz and checks three batches, then sends a stop and checks that batches end.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import network.ChannelPayload;
import network.ChannelsPayload;
import network.ConnectionRequest;
import network.FrequencyPayload;
import network.Network;
import network.StatusUpdatePayload;

/**
 * The server's stream, as a KryoNet client on loopback receives it.
 */
public class ServerMainTest {

    @Test
    public void streamsRequestedChannelsUntilStopped() throws Exception {
        Server server = ServerMain.start(Network.PORT + 1);
        Client client = new Client();
        final BlockingQueue<ChannelsPayload> received = new LinkedBlockingQueue<ChannelsPayload>();
        Network.register(client);
        client.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                if (object instanceof ChannelsPayload) {
                    received.add((ChannelsPayload) object);
                }
            }
        });
        client.start();
        client.connect(5000, "localhost", Network.PORT + 1);
        try {
            client.sendTCP(new ConnectionRequest(3));
            client.sendTCP(new FrequencyPayload(10));
            client.sendTCP(new StatusUpdatePayload());
            for (int i = 0; i < 3; i++) {
                // poll returns null after five seconds with nothing received, which makes the next
                // line throw.
                ChannelsPayload payload = received.poll(5, TimeUnit.SECONDS);
                assertEquals(3, payload.getChannelList().size());
                for (int channel = 1; channel <= 3; channel++) {
                    // Channels must arrive in order, since channel n is read at index n - 1.
                    ChannelPayload sample = payload.getChannelList().get(channel - 1);
                    assertEquals(channel, sample.getChannel());
                    assertTrue(sample.getData() >= 0 && sample.getData() <= 99);
                }
            }
            StatusUpdatePayload stop = new StatusUpdatePayload();
            stop.isRunning = false;
            client.sendTCP(stop);
            // The first pause lets batches already sent before the stop arrive, so they can be
            // cleared.
            Thread.sleep(500);
            received.clear();
            // At 10 Hz, 500 ms covers five periods, so a stream still running would have added
            // batches.
            Thread.sleep(500);
            assertTrue(received.isEmpty());
        } finally {
            // Both are stopped in finally so their threads and port are released even on failure.
            client.stop();
            server.stop();
        }
    }
}
