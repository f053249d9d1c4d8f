/*
 * Starts the whole program on a small data file and checks its main window: the three tabs and
 * their contents, where two configuration points are painted, the graph menu items that open the
 * ellipse and hull dialogs, and the frame size the program reports after a resize.
 */
package morphoj.core;

import static app.plot.options.SwingTestSupport.click;
import static app.plot.options.SwingTestSupport.colorNear;
import static app.plot.options.SwingTestSupport.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

import app.plot.options.ComparisonPlot;
import app.plot.options.ConfigurationPlot;
import app.plot.options.EllipseOptionsPanel;
import app.plot.options.HullOptionsPanel;
import app.plot.options.PlotSettings;
import app.plot.options.SwingTestSupport;

class MorphoJTest {
   @Test
   void mainOpensTheThreeViewsAndTheGraphMenuOpensTheOptionDialogs() throws Exception {
      // Four landmarks in three dimensions, twelve numbers each for the fitted and raw
      // coordinates, written to a temporary file that startProgram passes to main.
      JFrame frame = SwingTestSupport.startProgram("dimensions=3\n"
         + "coordinates=0 1 0  1 0 0  0 -1 1  -1 0 -1\n"
         + "rawCoordinates=0 1.1 0  1 0.1 0  0 -1 1  -1 0 -1\n"
         + "partners=1 4 3 2\nprocrustes=false\n"
         + "distances=0.9 0.5 0.1\ncumulativeFrequencies=0.9 0.6 0.2\n"
         + "scores=0 0  1 0  0 1\n");

      JTabbedPane tabs = find(frame, JTabbedPane.class, null);
      assertEquals(3, tabs.getTabCount());
      assertEquals("Configuration", tabs.getTitleAt(0));
      assertEquals("Distances", tabs.getTitleAt(1));
      assertEquals("Scatter plot", tabs.getTitleAt(2));
      // Three dimensions: the cumulative frequency plot and two comparison plots
      Container distances = (Container)tabs.getComponentAt(1);
      assertEquals(3, distances.getComponentCount());
      assertEquals(ComparisonPlot.class, distances.getComponent(2).getClass());
      assertEquals(PlotSettings.class, tabs.getComponentAt(2).getClass());

      // Partners 1 4 3 2, numbered from 1: point 1 is its own partner, 2 and 4 each other's.
      ConfigurationPlot plot = find(frame, ConfigurationPlot.class, null);
      BufferedImage image = SwingTestSupport.paint(plot, plot.getWidth(), plot.getHeight());
      // A data unit is expected to span 40 percent of the plot's smaller side; a 500 by 400 plot
      // gives 160.
      int scale = (int)(0.4 * Math.min(plot.getWidth(), plot.getHeight()));
      // Point 1 at (0, 1, 0) lies one unit above the centre, since screen y runs downward.
      assertTrue(colorNear(image, plot.getWidth() / 2, plot.getHeight() / 2 - scale, Color.green));
      // Point 2 at (1, 0, 0) lies one unit right of the centre.
      assertTrue(colorNear(image, plot.getWidth() / 2 + scale, plot.getHeight() / 2, Color.blue));

      click(frame.getJMenuBar(), "Confidence ellipses...");
      assertNotNull(find(showingDialog(), EllipseOptionsPanel.class, null));
      click(frame.getJMenuBar(), "Convex hulls...");
      assertNotNull(find(showingDialog(), HullOptionsPanel.class, null));
      frame.setSize(900, 650);
      // The program is expected to report the new size as soon as setSize returns.
      assertEquals(900, MorphoJ.getFrameWidth());
      assertEquals(650, MorphoJ.getFrameHeight());
      frame.dispose();
   }

   /** Closes the dialog that a menu item opened and returns it. */
   private static JDialog showingDialog() {
      // Takes the first showing dialog and disposes it so the next menu click starts with none
      // open; its components stay reachable for find, and null means no dialog showed.
      for (Window window : Window.getWindows()) {
         if (window.isShowing() && window instanceof JDialog) {
            window.dispose();
            return (JDialog)window;
         }
      }
      return null;
   }
}
