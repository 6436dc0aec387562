/*
 * Drives a real ClientWindow as a user would. Start is first clicked with no server listening,
 * then clicked again after a server is started on Network.PORT. The test then checks the table and
 * chart once two channels have arrived.
 */
package client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.swing.SwingUtilities;

import org.jfree.data.category.CategoryDataset;
import org.junit.Test;

import com.esotericsoftware.kryonet.Server;

import network.Network;
import server.ServerMain;

/**
 * The window against a real server on Network.PORT, clicked as a user would.
 */
public class ClientWindowTest {

    /**
     * Static so that the Runnables passed to invokeAndWait can assign it.
     */
    private static ClientWindow window;

    @Test
    public void startShowsStatisticsAndStopEnds() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                window = new ClientWindow("localhost");
                window.setVisible(true);
                window.channels.setValue(2);
                window.button.doClick();
            }
        });
        // With nothing listening, connect fails and toggle returns before changing the text.
        assertEquals("Start", window.button.getText());

        Server server = ServerMain.start(Network.PORT);
        try {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    window.button.doClick();
                }
            });
            assertEquals("Stop", window.button.getText());
            // Waits up to 50 × 100 ms for rows for both channels to appear.
            for (int i = 0; i < 50 && window.table.getRowCount() < 2; i++) {
                Thread.sleep(100);
            }
            // Table and chart are read on the event thread, where receive writes them.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (int row = 0; row < 2; row++) {
                        assertEquals("Ch " + (row + 1), window.table.getValueAt(row, 0));
                        int lowest = (Integer) window.table.getValueAt(row, 1);
                        int highest = (Integer) window.table.getValueAt(row, 2);
                        int average = (Integer) window.table.getValueAt(row, 3);
                        // This holds for any samples from 0 to 99.
                        assertTrue(0 <= lowest && lowest <= average && average <= highest && highest <= 99);
                    }
                    CategoryDataset data = window.plotPanel.getChartPanel().getChart().getCategoryPlot().getDataset();
                    assertEquals(0, data.getRowIndex("Ch 1"));
                    assertEquals(1, data.getRowIndex("Ch 2"));
                    // Stops the stream and closes the window, then prints with the window gone.
                    window.button.doClick();
                    window.dispose();
                    System.out.println("Printed while not displayed");
                }
            });
            assertEquals("Start", window.button.getText());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails.
            server.stop();
        }
    }
}
