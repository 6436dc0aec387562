package client;

import java.awt.BorderLayout;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/**
 * Redirects output from system.out.* to a textarea component
 */
public class ClientConsole extends JPanel {
    private JTextArea consoleContent = new JTextArea();

    /**
     * Replaces System.out and System.err for the whole JVM, so all later console output lands in
     * this text area.
     */
    ClientConsole(){
        JScrollPane consoleScrollPanel = new JScrollPane (consoleContent);
        PrintStream outputStream = new PrintStream(new ClientOutputStream());

        System.setOut(outputStream);
        System.setErr(outputStream);

        consoleScrollPanel.setBorder(null);
        setLayout(new BorderLayout(0, 0));
        // Opacity is turned off on the panel, scroll pane, viewport and text area so the parent
        // background shows through.
        setOpaque(false);
        consoleScrollPanel.setOpaque(false);
        consoleScrollPanel.getViewport().setOpaque(false);
        consoleContent.setOpaque(false);
        add(consoleScrollPanel, BorderLayout.CENTER);
    }

    /**
     * Receives one byte at a time and casts it to char, so multi-byte characters show as separate
     * symbols.
     */
    class ClientOutputStream extends OutputStream {
        @Override
        public void write(final int c) throws IOException {
            // Prints come from any thread, but Swing may only be touched on the event thread.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    // append the text
                    consoleContent.setText(consoleContent.getText() + String.valueOf((char) c));
                    // scroll to the end of the text
                    consoleContent.setCaretPosition(consoleContent.getDocument().getLength());
                    // update the frame
                    consoleContent.repaint();
                }
            });
        }
    }

}
