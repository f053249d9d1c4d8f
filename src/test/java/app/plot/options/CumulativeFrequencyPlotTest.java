/*
 * Paints the cumulative frequency plot for both distance kinds, checking where the two curves pass
 * halfway across and that the axis label is centred and matches the kind.
 */
package app.plot.options;

import static app.plot.options.SwingTestSupport.colorNear;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.jupiter.api.Test;

import analysis.DistanceResult;
import morphoj.core.MorphoJ;

class CumulativeFrequencyPlotTest {
   @Test
   void paintsBothCurvesAndLabelsTheDistanceKind() throws Exception {
      // The program is started so the frame exists; the plot sizes below are taken from it.
      JFrame frame = SwingTestSupport.startProgram("dimensions=2\n"
         + "coordinates=0 1  1 0  0 -1\nrawCoordinates=0 1  1 0  0 -1\npartners=1 2 3\nprocrustes=true\n"
         + "distances=1.0 0.5\ncumulativeFrequencies=0.5 0.1\nscores=0 0  1 0  0 1\n");
      int width = MorphoJ.getFrameWidth() / 2;
      int height = MorphoJ.getFrameHeight() - 200;
      for (boolean procrustes : new boolean[] {true, false}) {
         CumulativeFrequencyPlot plot = new CumulativeFrequencyPlot(new DistanceResult(null, null, 2,
            new double[] {1.0, 0.5}, new double[] {0.5, 0.1}, procrustes));
         BufferedImage image = SwingTestSupport.paint(plot, width, height);

         // At distance 0.5, half way across, the rank curve reaches 1/2 and the frequencies 0.1.
         int x = 40 + (width - 50) / 2;
         int plotHeight = height - 45;
         // Fractions rise from the baseline at height - 40 over a plot height of height - 45.
         assertTrue(colorNear(image, x, (int)(height - 40 - 0.5 * plotHeight), Color.red));
         assertTrue(colorNear(image, x, (int)(height - 40 - 0.1 * plotHeight), Color.blue));

         String label = procrustes ? "Squared Procrustes distance" : "Mahalanobis distance (squared)";
         // Style 1 is Font.BOLD, and the label is expected to be centred on the plot's width.
         int expectedStart = width / 2 - plot.getFontMetrics(new Font("Dialog", 1, 14)).stringWidth(label) / 2;
         int start = width;
         // The leftmost black pixel is searched for in the band below the x axis, starting at
         // column 35 past the axis line.
         for (int i = 35; i < width; i++) {
            for (int j = height - 38; j < height - 20; j++) {
               if (colorNear(image, i, j, Color.black) && i < start) {
                  start = i;
               }
            }
         }
         // Three pixels of tolerance allow for antialiasing and the first glyph's side bearing.
         assertEquals(expectedStart, start, 3);
      }
      frame.dispose();
   }
}
