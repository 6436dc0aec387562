/*
 * Builds a Swing frame that connects to the data server over KryoNet, sends the chosen channel
 * count and frequency, and shows each incoming batch on a chart and in a per-channel statistics
 * table. Batches arrive on KryoNet's update thread and are passed to the Swing event thread, so
 * the plot, the table and the stats objects are only touched there. The Start/Stop button runs
 * toggle, and the button's text is the only record of whether a stream was requested. The
 * connection is opened on the first Start and stays open across Stop.
 */
package client;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import com.esotericsoftware.kryonet.Client;
import com.esotericsoftware.kryonet.Connection;
import com.esotericsoftware.kryonet.Listener;

import network.ChannelPayload;
import network.ChannelsPayload;
import network.ConnectionRequest;
import network.FrequencyPayload;
import network.Network;
import network.NumberOfChannelsPayload;
import network.StatusUpdatePayload;

/**
 * Client window: asks the server for a stream, plots it and shows per-channel statistics.
 */
public class ClientWindow extends JFrame {
    // Made before anything prints, so all console output lands in the window.
    private final ClientConsole console = new ClientConsole();
    private final Client client = new Client();
    private final String host;
    final ClientPlotPanel plotPanel = new ClientPlotPanel();
    /**
     * The order matches the table's Lowest, Highest and Average columns, because receive writes
     * stats[i] into column i + 1.
     */
    private final StatsInterface[] stats = {new ClientLowestStats(), new ClientHighestStats(), new ClientAverageStats()};
    final DefaultTableModel table = new DefaultTableModel(new String[] {"Channel", "Lowest", "Highest", "Average"}, 0);
    /**
     * Minimum 1 with no upper bound; the model holds Integers, which toggle casts directly.
     */
    final JSpinner channels = new JSpinner(new SpinnerNumberModel(NumberOfChannelsPayload.DEFAULT_CHANNEL_NUM, 1, null, 1));
    private final JSpinner frequency = new JSpinner(new SpinnerNumberModel(FrequencyPayload.DEFAULT_FREQUENCY, 1, null, 1));
    final JButton button = new JButton("Start");

    ClientWindow(String host) {
        super("Client");
        this.host = host;
        Network.register(client);
        client.addListener(new Listener() {
            @Override
            public void received(Connection connection, final Object object) {
                if (object instanceof ChannelsPayload) {
                    SwingUtilities.invokeLater(new Runnable() {
                        public void run() {
                            receive((ChannelsPayload) object);
                        }
                    });
                }
            }
        });
        // Starts the update thread that calls the listener; it must run before connect for replies
        // to be read.
        client.start();
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                toggle();
            }
        });

        JPanel top = new JPanel();
        top.add(new JLabel("Channels"));
        top.add(channels);
        top.add(new JLabel("Frequency"));
        top.add(frequency);
        top.add(button);
        JPanel bottom = new JPanel(new GridLayout(1, 2));
        bottom.setPreferredSize(new Dimension(0, 160));
        bottom.add(new JScrollPane(new JTable(table)));
        bottom.add(console);
        add(top, BorderLayout.NORTH);
        add(plotPanel.getChartPanel(), BorderLayout.CENTER);
        add(bottom, BorderLayout.SOUTH);
        setSize(800, 600);
        setDefaultCloseOperation(EXIT_ON_CLOSE);
    }

    private void toggle() {
        // Stop keeps the connection open and only tells the server to stop, so the next Start
        // skips connect.
        if (button.getText().equals("Stop")) {
            StatusUpdatePayload stop = new StatusUpdatePayload();
            stop.isRunning = false;
            client.sendTCP(stop);
            button.setText("Start");
            return;
        }
        try {
            if (!client.isConnected()) {
                // Waits up to 5000 ms; on failure the message is printed, nothing is sent and the
                // button stays "Start".
                client.connect(5000, host, Network.PORT);
            }
        } catch (IOException e) {
            System.out.println("Could not connect: " + e.getMessage());
            return;
        }
        client.sendTCP(new ConnectionRequest((Integer) channels.getValue()));
        client.sendTCP(new FrequencyPayload((Integer) frequency.getValue()));
        // Sent last with its default value, which starts the server's stream, so the sender starts
        // once the channel count and frequency are in place.
        client.sendTCP(new StatusUpdatePayload());
        button.setText("Stop");
    }

    private void receive(ChannelsPayload payload) {
        // One timestamp is shared by every channel of a batch.
        Date now = new Date();
        for (ChannelPayload sample : payload.getChannelList()) {
            int channel = sample.getChannel();
            plotPanel.addData(now, channel, sample.getData());
            // Rows only grow, to the highest channel number seen, and channel n lives in row n -
            // 1, so channels start at 1. For example, a first batch for channels 1 and 2 sets the
            // count to 1 and then to 2. Lowering the channel count leaves the old rows showing
            // their last values.
            if (table.getRowCount() < channel) {
                table.setRowCount(channel);
            }
            table.setValueAt("Ch " + channel, channel - 1, 0);
            for (int i = 0; i < stats.length; i++) {
                // Each statistic is updated before it is read, so a cell never shows a statistic's
                // start value.
                stats[i].onReceiveData(channel, sample.getData());
                table.setValueAt(stats[i].getValue(channel), channel - 1, i + 1);
            }
        }
    }

    /**
     * Opens the window; args[0] is the server's host, localhost when none is given.
     */
    public static void main(final String[] args) {
        // The window is built on the event thread, which also runs every later receive.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                new ClientWindow(args.length > 0 ? args[0] : "localhost").setVisible(true);
            }
        });
    }
}
