package support;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Answers the program's JOptionPane dialogs from a background thread, as a user at the display
 * would: Yes to confirmations, OK to messages. Each text shown is recorded for the tests.
 */
public final class Dialogs {

    private static final List<String> texts = new ArrayList<String>();
    private static final Map<JOptionPane, Boolean> seen = new WeakHashMap<JOptionPane, Boolean>();
    private static Thread answerer;

    private Dialogs() {
    }

    public static synchronized void start() {
        if (answerer != null) {
            return;
        }
        answerer = new Thread(() -> {
            while (true) {
                SwingUtilities.invokeLater(Dialogs::answerShowing);
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        }, "dialog-answerer");
        answerer.setDaemon(true);
        answerer.start();
    }

    private static void answerShowing() {
        for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing()) {
                JOptionPane pane = find(((JDialog) w).getContentPane());
                // answered from the second sighting on, once the pane's own componentShown
                // handler has reset its value
                if (pane != null && seen.put(pane, Boolean.TRUE) != null
                        && pane.getValue() == JOptionPane.UNINITIALIZED_VALUE) {
                    synchronized (texts) {
                        texts.add(String.valueOf(pane.getMessage()));
                    }
                    pane.setValue(pane.getOptionType() == JOptionPane.YES_NO_OPTION
                            ? JOptionPane.YES_OPTION : JOptionPane.OK_OPTION);
                }
            }
        }
    }

    private static JOptionPane find(Container c) {
        for (Component child : c.getComponents()) {
            if (child instanceof JOptionPane) {
                return (JOptionPane) child;
            }
            if (child instanceof Container) {
                JOptionPane p = find((Container) child);
                if (p != null) {
                    return p;
                }
            }
        }
        return null;
    }

    /** The texts shown since the last clear, oldest first. */
    public static List<String> texts() {
        synchronized (texts) {
            return new ArrayList<String>(texts);
        }
    }

    public static void clear() {
        synchronized (texts) {
            texts.clear();
        }
    }
}
