package app.plot.options;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import morphoj.core.MorphoJ;

/**
 * Helpers for the Swing tests, which run under Xvfb: finding controls, closing warnings, reading
 * pixels and starting the program on a data file.
 */
public final class SwingTestSupport {
   /** Messages of the warning dialogs closed so far; a test clears it first. */
   public static final List<Object> warnings = new ArrayList<Object>();

   static {
      // A JOptionPane blocks until it is closed: this closes each one as it shows.
      Timer closer = new Timer(50, event -> {
         // javax.swing.Timer fires on the event thread, and a modal dialog keeps that thread
         // handling events, so this runs while a warning blocks.
         for (Window window : Window.getWindows()) {
            if (window.isShowing() && window instanceof JDialog
                  && ((JDialog)window).getContentPane().getComponent(0) instanceof JOptionPane) {
               // The message is recorded before dispose, which returns control to the call that
               // showed the warning.
               warnings.add(((JOptionPane)((JDialog)window).getContentPane().getComponent(0)).getMessage());
               window.dispose();
            }
         }
      });
      // Starts once, when a test first uses this class.
      closer.start();
   }

   /** The first component of the type in the container's tree, with the text when one is given. */
   public static <T extends Component> T find(Container container, Class<T> type, String text) {
      // A JMenu's items sit in its popup, not among its children.
      Component[] children = container instanceof JMenu ? ((JMenu)container).getMenuComponents()
         : container.getComponents();
      for (Component child : children) {
         // Depth-first, parent before children; a text matches only a button's or label's text,
         // and a null text takes the first of the type.
         if (type.isInstance(child)
               && (text == null || child instanceof AbstractButton && text.equals(((AbstractButton)child).getText())
                  || child instanceof JLabel && text.equals(((JLabel)child).getText()))) {
            return type.cast(child);
         }
         if (child instanceof Container) {
            T found = find((Container)child, type, text);
            if (found != null) {
               return found;
            }
         }
      }
      // Null when nothing matches; click then fails with an AssertionError from onEventThread.
      return null;
   }

   public static void click(Container container, String text) {
      onEventThread(() -> find(container, AbstractButton.class, text).doClick());
   }

   /**
    * Runs the action on the event thread, as a user's input runs, and waits for it: a warning that
    * it shows is then closed after it is shown, never while.
    */
   public static void onEventThread(Runnable action) {
      try {
         // invokeAndWait throws an Error when called from the event thread itself, so callers run
         // on the test thread.
         SwingUtilities.invokeAndWait(action);
      } catch (Exception e) {
         // An exception from the action arrives wrapped in an InvocationTargetException and fails
         // the test.
         throw new AssertionError(e);
      }
   }

   /** Opens a plot's popup menu as a right click does and clicks the item with the text. */
   public static JPopupMenu clickPopupItem(JComponent plot, String text) {
      // A press with popupTrigger true and button 3 at (10, 10), dispatched directly on the
      // calling thread.
      plot.dispatchEvent(new MouseEvent(plot, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, 10, 10, 1, true,
         MouseEvent.BUTTON3));
      // The open popup is the first element of the selection path.
      JPopupMenu popup = (JPopupMenu)MenuSelectionManager.defaultManager().getSelectedPath()[0];
      click(popup, text);
      // Closes the menu so it does not stay open after the click.
      MenuSelectionManager.defaultManager().clearSelectedPath();
      return popup;
   }

   public static BufferedImage paint(JComponent component, int width, int height) {
      // A new image's pixels are 0, so whatever the component leaves unpainted reads as black.
      BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
      // On the event thread, so that no repaint of a shown window runs at the same time.
      onEventThread(() -> component.paint(image.createGraphics()));
      return image;
   }

   /**
    * Whether a pixel within 2 of (x, y) has the color's hue: its channels where the color is high
    * stand well above those where it is low, so that antialiased lines count too.
    */
   public static boolean colorNear(BufferedImage image, int x, int y, Color color) {
      int[] target = {color.getRed(), color.getGreen(), color.getBlue()};
      // The window is clamped to the image, so points near an edge check fewer pixels.
      for (int i = Math.max(0, x - 2); i <= Math.min(image.getWidth() - 1, x + 2); i++) {
         for (int j = Math.max(0, y - 2); j <= Math.min(image.getHeight() - 1, y + 2); j++) {
            int rgb = image.getRGB(i, j);
            int[] pixel = {rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255};
            int high = 255;
            int low = 0;
            for (int channel = 0; channel < 3; channel++) {
               // Channels above 127 count as high: red (255, 0, 0) matches a pixel (200, 60, 60),
               // since 200 - 60 = 140 > 100.
               if (target[channel] > 127) {
                  high = Math.min(high, pixel[channel]);
               } else {
                  low = Math.max(low, pixel[channel]);
               }
            }
            // For black every channel is low, so a pixel matches when its brightest channel is
            // below 155.
            if (high - low > 100) {
               return true;
            }
         }
      }
      return false;
   }

   /** Starts the program on a data file with these lines and returns its main window. */
   public static JFrame startProgram(String data) throws IOException {
      Path file = Files.createTempFile("data", ".properties");
      file.toFile().deleteOnExit();
      Files.writeString(file, data);
      MorphoJ.main(new String[] {file.toString()});
      for (Frame frame : Frame.getFrames()) {
         // The main window is recognised by its title being the data file's path.
         if (frame.isShowing() && file.toString().equals(frame.getTitle())) {
            return (JFrame)frame;
         }
      }
      throw new AssertionError("no main window");
   }

   /** Shows a component alone in a window, at its preferred size. */
   public static JDialog show(JComponent component) {
      // A new JDialog is not modal, so setVisible returns at once.
      JDialog dialog = new JDialog();
      dialog.add(component);
      dialog.pack();
      dialog.setVisible(true);
      return dialog;
   }
}
