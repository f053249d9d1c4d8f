/*
 * Checks the configuration plot's partner colors and its popup transforms on a 200 by 200 image,
 * following one point through flips, rotations and axis changes, and that each axis pair keeps its
 * own flip and rotation.
 */
package app.plot.options;

import static app.plot.options.SwingTestSupport.clickPopupItem;
import static app.plot.options.SwingTestSupport.colorNear;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.image.BufferedImage;

import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;

import org.junit.jupiter.api.Test;

import analysis.Configuration;

class ConfigurationPlotTest {
   @Test
   void colorsPointsByPartnerAndPopupFlipsRotatesAndChangesAxes() {
      // Point 1 is its own partner, 2 and 3 each other's, 4 points to 1 one way.
      double[] coordinates = {1, 1, 0, -1, -1, 1, 1, -1, -1, -1, 1, -0.5};
      ConfigurationPlot plot = new ConfigurationPlot(new Configuration(coordinates, 3, new int[] {0, 2, 1, 0}, 1));
      plot.setPreferredSize(new Dimension(200, 200));
      JDialog dialog = SwingTestSupport.show(plot);

      // Axes 1 and 2 at scale 80 around the centre (100, 100): (1, 1) is drawn at (180, 20).
      BufferedImage image = SwingTestSupport.paint(plot, 200, 200);
      assertTrue(colorNear(image, 180, 20, Color.green));
      // Points 2 and 3 are blue as mutual partners, and point 4 is red because point 1 does not
      // name it back.
      assertTrue(colorNear(image, 20, 180, Color.blue));
      assertTrue(colorNear(image, 180, 180, Color.blue));
      assertTrue(colorNear(image, 20, 20, Color.red));

      clickPopupItem(plot, "Flip horizontally");
      // The flip moves point 1 from (1, 1) to (-1, 1), drawn at (20, 20).
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 20, 20, Color.green));
      clickPopupItem(plot, "Rotate clockwise");
      // Clockwise sends (x, y) to (y, -x): point 1 goes from (-1, 1) to (1, 1), and point 4 from
      // (1, 1) to (1, -1), drawn at (180, 180).
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 20, Color.green));
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 180, Color.red));

      // Point 1 is (1, 0) on axes 1 and 3; point 4 is (-1, -0.5) there and (1, -0.5) on axes 2 and 3.
      clickPopupItem(plot, "Axis 1 vs axis 3");
      // Axes 1 and 3 start unflipped and unrotated, so the third coordinate 0 lands at the centre
      // row 100.
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 100, Color.green));
      // A y of -0.5 is drawn 40 pixels below the centre, at row 140.
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 20, 140, Color.red));
      clickPopupItem(plot, "Axis 2 vs axis 3");
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 140, Color.red));
      clickPopupItem(plot, "Flip vertically");
      // The vertical flip turns (1, -0.5) into (1, 0.5), drawn at row 60.
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 60, Color.red));
      clickPopupItem(plot, "Rotate counterclockwise");
      // Counterclockwise sends (x, y) to (-y, x), so (1, 0.5) becomes (-0.5, 1), drawn at (60,
      // 20).
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 60, 20, Color.red));

      // Axes 1 and 2 come back flipped and rotated as they were left.
      clickPopupItem(plot, "Axis 1 vs axis 2");
      // These are the same positions checked right after the clockwise turn.
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 20, Color.green));
      assertTrue(colorNear(SwingTestSupport.paint(plot, 200, 200), 180, 180, Color.red));
      dialog.dispose();
   }

   @Test
   void hidesTheAxesMenuIn2D() {
      ConfigurationPlot plot = new ConfigurationPlot(new Configuration(new double[] {0, 1, 1, 0}, 2, new int[] {0, 1}, 1));
      JDialog dialog = SwingTestSupport.show(plot);
      JPopupMenu popup = clickPopupItem(plot, "Flip horizontally");
      // Clicking a popup item is how the test gets hold of the popup; with two dimensions the axes
      // submenu must stay hidden.
      assertFalse(SwingTestSupport.find(popup, JMenu.class, "Choose axes to display ...").isVisible());
      dialog.dispose();
   }
}
