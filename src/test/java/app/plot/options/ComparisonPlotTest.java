/*
 * Starts the whole program on inline data and checks the first comparison plot on the Distances
 * tab by sampling pixel colors: blue processed points, red lines to the raw points, and where
 * flips, rotations and axis changes move them.
 */
package app.plot.options;

import static app.plot.options.SwingTestSupport.colorNear;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

class ComparisonPlotTest {
   @Test
   void paintsRedLinesFromProcessedToRawPointsAndHidesTheAxesMenuIn2D() throws Exception {
      JFrame frame = SwingTestSupport.startProgram("dimensions=2\n"
         + "coordinates=0 1  1 0  0 -1  -1 0\nrawCoordinates=0 1  0.5 0  0 -1  -1 0\n"
         + "partners=1 2 3 4\nprocrustes=true\ndistances=0.5 0.1\ncumulativeFrequencies=0.9 0.2\n"
         + "scores=0 0  1 0  0 1\n");
      // Index 1 is the Distances tab, the second one MorphoJ adds.
      SwingTestSupport.find(frame, JTabbedPane.class, null).setSelectedIndex(1);
      ComparisonPlot plot = SwingTestSupport.find(frame, ComparisonPlot.class, null);
      int width = plot.getWidth();
      int height = plot.getHeight();
      // Both axes span -1 to 1 here, a range of 2, so this is the expected pixel length of one
      // unit after the 10% margins.
      double scale = 0.8 * Math.min(width / 2.0, height / 2.0);

      // Point 2 is processed at (1, 0) and raw at (0.5, 0).
      BufferedImage image = SwingTestSupport.paint(plot, width, height);
      assertTrue(colorNear(image, (int)(width / 2 + scale), height / 2, Color.blue));
      // The red line from (1, 0) to (0.5, 0) crosses x = 0.75, while point 4 is the same processed
      // and raw, so nothing red is expected at x = -0.75.
      assertTrue(colorNear(image, (int)(width / 2 + 0.75 * scale), height / 2, Color.red));
      assertFalse(colorNear(image, (int)(width / 2 - 0.75 * scale), height / 2, Color.red));

      JPopupMenu popup = SwingTestSupport.clickPopupItem(plot, "Flip horizontally");
      image = SwingTestSupport.paint(plot, width, height);
      // After the horizontal flip that line lies at x = -0.75.
      assertTrue(colorNear(image, (int)(width / 2 - 0.75 * scale), height / 2, Color.red));
      // With only two dimensions there are no other axes to choose, so the submenu stays hidden.
      assertFalse(SwingTestSupport.find(popup, JMenu.class, "Choose axes to display ...").isVisible());
      frame.dispose();
   }

   @Test
   void anAxisPairComesBackRotatedAsItWasLeft() throws Exception {
      // Three dimensions give comparison plots for axis 1 against axes 2 and 3; raw and processed
      // coordinates coincide here.
      JFrame frame = SwingTestSupport.startProgram("dimensions=3\n"
         + "coordinates=1 1 0  -1 -1 1  1 -1 -1  -0.5 1 0.5\nrawCoordinates=1 1 0  -1 -1 1  1 -1 -1  -0.5 1 0.5\n"
         + "partners=1 2 3 4\nprocrustes=true\ndistances=0.5 0.1\ncumulativeFrequencies=0.9 0.2\n"
         + "scores=0 0  1 0  0 1\n");
      SwingTestSupport.find(frame, JTabbedPane.class, null).setSelectedIndex(1);
      ComparisonPlot plot = SwingTestSupport.find(frame, ComparisonPlot.class, null);
      int width = plot.getWidth();
      int height = plot.getHeight();
      double scale = 0.8 * Math.min(width / 2.0, height / 2.0);

      // Turned clockwise, point 4, at (-0.5, 1) on axes 1 and 2, is drawn at (1, 0.5).
      SwingTestSupport.clickPopupItem(plot, "Rotate clockwise");
      SwingTestSupport.clickPopupItem(plot, "Axis 1 vs axis 3");
      // Switching away and back checks that the clockwise turn stays with the axis pair.
      SwingTestSupport.clickPopupItem(plot, "Axis 1 vs axis 2");
      BufferedImage image = SwingTestSupport.paint(plot, width, height);
      // Clockwise sends (x, y) to (y, -x); screen y grows downward, so y = 0.5 is drawn at height
      // / 2 - 0.5 * scale.
      assertTrue(colorNear(image, (int)(width / 2 + scale), (int)(height / 2 - 0.5 * scale), Color.blue));
      frame.dispose();
   }
}
