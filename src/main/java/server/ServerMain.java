/*
 * Runs a KryoNet server in which every connection is a ServerConnection holding that client's
 * channel count, frequency and running flag. The listener forwards each received object to its
 * connection and stops that connection's stream on disconnect. Each recognised settings message
 * updates one field and then rebuilds the stream. The old executor is shut down, and if the flag
 * is set a new single-thread executor sends random values for channels 1 to N at the requested
 * rate. start returns the Server so that callers can stop it.
 */
package server;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;
import com.esotericsoftware.kryonet.Server;

import network.ChannelsPayload;
import network.ConnectionRequest;
import network.FrequencyPayload;
import network.Network;
import network.NumberOfChannelsPayload;
import network.StatusUpdatePayload;

/**
 * Data server: streams random per-channel samples to each client at the rate that client asked for.
 */
public class ServerMain {

    /**
     * Starts the server on Network.PORT.
     */
    public static void main(String[] args) throws IOException {
        start(Network.PORT);
        System.out.println("Server open on port " + Network.PORT);
    }

    /**
     * Starts a server on the given port, each connection keeping its own stream settings.
     */
    public static Server start(int port) throws IOException {
        Server server = new Server() {
            @Override
            protected Connection newConnection() {
                // Every connection is a ServerConnection, which makes the casts in the listener
                // below hold.
                return new ServerConnection();
            }
        };
        // Registered before bind, in the same order the client uses, so both sides serialise the
        // payloads identically.
        Network.register(server);
        server.addListener(new Listener() {
            @Override
            public void received(Connection connection, Object object) {
                ((ServerConnection) connection).received(object);
            }

            @Override
            public void disconnected(Connection connection) {
                ((ServerConnection) connection).stream(false);
            }
        });
        // Throws IOException if the port is already bound.
        server.bind(port);
        server.start();
        return server;
    }

    /**
     * One client's settings and its stream.
     */
    static class ServerConnection extends Connection {
        private final Random random = new Random();
        private int channelNum = NumberOfChannelsPayload.DEFAULT_CHANNEL_NUM;
        private int frequency = FrequencyPayload.DEFAULT_FREQUENCY;
        private boolean running;
        private ScheduledExecutorService sender;

        /**
         * Any other object returns early and leaves the current stream as it is.
         */
        void received(Object object) {
            if (object instanceof ConnectionRequest) {
                channelNum = ((ConnectionRequest) object).getChannelNum().getChannelNum();
            } else if (object instanceof FrequencyPayload) {
                frequency = ((FrequencyPayload) object).getFrequency();
            } else if (object instanceof StatusUpdatePayload) {
                running = ((StatusUpdatePayload) object).isRunning;
            } else {
                return;
            }
            // Every recognised message restarts or stops the stream; a new frequency sent while
            // running takes effect at once.
            stream(running);
        }

        /**
         * Replaces the sender, so the stream always follows the latest settings.
         */
        void stream(boolean run) {
            if (sender != null) {
                // Not shutdownNow: an interrupt during a write would close the client's socket.
                sender.shutdown();
            }
            sender = null;
            if (!run) {
                return;
            }
            // Copied so the running task keeps the count it started with; frequency is read only
            // once, when the task is scheduled.
            final int channels = channelNum;
            sender = Executors.newSingleThreadScheduledExecutor();
            // The first batch goes out at once. The period is 1000000 / frequency µs, so 10 gives
            // 100000 µs, or 10 batches a second. A frequency of 0 throws ArithmeticException, and
            // one above 1000000 gives a period of 0, which scheduleAtFixedRate rejects.
            sender.scheduleAtFixedRate(new Runnable() {
                public void run() {
                    ChannelsPayload payload = new ChannelsPayload();
                    for (int channel = 1; channel <= channels; channel++) {
                        // The values run from 0 to 99.
                        payload.addChannel(channel, random.nextInt(100));
                    }
                    sendTCP(payload);
                }
            }, 0, 1000000 / frequency, TimeUnit.MICROSECONDS);
        }
    }
}
