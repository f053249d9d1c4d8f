package app.plot.options;

import static app.plot.options.SwingTestSupport.colorNear;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class PlotSettingsTest {
   // Four points at distance 1 around the origin: mean 0, covariance 2/3 on the diagonal. On a
   // 200 x 200 plot the scale is 80, so a data radius r is drawn 80 r from the centre (100, 100).
   private PlotSettings cross = new PlotSettings(new double[] {-1, 0, 1, 0, 0, -1, 0, 1}, null, new String[0]);

   /**
    * The plot is not laid out in a window, so its size is set before painting.
    */
   private BufferedImage paint(PlotSettings plot) {
      plot.setSize(200, 200);
      return SwingTestSupport.paint(plot, 200, 200);
   }

   @Test
   void drawsOneHullPerGroupOfThreeOrMoreInTheGroupsColors() {
      // Groups a and b are triangles, c has two observations; x and y run from 0 to 10, so the
      // scale is 16 and (x, y) is drawn at (20 + 16 x, 180 - 16 y).
      PlotSettings plot = new PlotSettings(new double[] {0, 0, 4, 0, 0, 4, 6, 6, 10, 6, 10, 10, 0, 10, 4, 10},
         new String[][] {{"a", "a", "a", "b", "b", "b", "c", "c"}}, new String[] {"group"});
      plot.setDrawHulls(true);
      plot.setHullClassifier(0);
      plot.setHullClassifierColors(true);
      plot.setColorClassifier(0);
      BufferedImage image = paint(plot);
      // (52, 180) is the middle of a's edge from (0, 0) to (4, 0); (148, 84) the middle of b's
      // edge from (6, 6) to (10, 6).
      assertTrue(colorNear(image, 52, 180, Color.red));
      assertTrue(colorNear(image, 148, 84, Color.blue));
      // c's points at (20, 20) and (84, 20) get no hull, so the midpoint between them stays
      // unpainted; the point itself is dark green.
      assertFalse(colorNear(image, 52, 20, Color.green));
      assertTrue(colorNear(image, 20, 20, new Color(0, 160, 0)));

      plot.setHullClassifierColors(false);
      // Without hull classifier colors, hulls are black.
      assertTrue(colorNear(paint(plot), 148, 84, Color.black));
   }

   @Test
   void ellipsesCrossWhereTheFormulaPutsThem() {
      // Points hidden, so black pixels come from the ellipse alone.
      cross.setShowPoints(false);
      cross.setDrawEllipses(true);
      // -2 ln(1 - p) = 0.375 gives the equal frequency ellipse radius 0.5, drawn at 140.
      cross.setEllipseProbability((float)(1 - Math.exp(-0.1875)));
      BufferedImage image = paint(cross);
      assertTrue(colorNear(image, 140, 100, Color.black));
      assertTrue(colorNear(image, 100, 60, Color.black));
      // (120, 100) lies inside the ellipse, away from its curve.
      assertFalse(colorNear(image, 120, 100, Color.black));

      // The confidence ellipse for the mean of 4 observations has half that radius.
      cross.setEllipseType(0);
      image = paint(cross);
      // Variance 2/3 over 4 observations is 1/6; radius sqrt(0.375 / 6) = 0.25 is drawn at 120.
      assertTrue(colorNear(image, 120, 100, Color.black));
      assertFalse(colorNear(image, 140, 100, Color.black));
   }

   @Test
   void clippingKeepsEllipsesOutOfTheMarginAndPointsCanBeHidden() {
      // Point (-1, 0) is drawn at (20, 100).
      assertTrue(colorNear(paint(cross), 20, 100, Color.black));
      cross.setShowPoints(false);
      assertFalse(colorNear(paint(cross), 20, 100, Color.black));

      // Radius 1.1 runs through the left margin at x = 12, outside the points' box from 20.
      cross.setDrawEllipses(true);
      // 1.1 squared is 1.21 = 1.815 × 2/3, and 1.815 = -2 ln(1 - p).
      cross.setEllipseProbability((float)(1 - Math.exp(-0.9075)));
      BufferedImage image = paint(cross);
      // 88 / √2 ≈ 62 from the centre along the diagonal gives (162, 162).
      assertTrue(colorNear(image, 162, 162, Color.black));
      for (int y = 0; y < 200; y++) {
         assertFalse(colorNear(image, 2, y, Color.black));
         assertFalse(colorNear(image, 14, y, Color.black));
      }
      cross.setClipEllipses(false);
      // Unclipped, the curve's leftmost point at x = 12 is drawn.
      assertTrue(colorNear(paint(cross), 12, 100, Color.black));
   }
}
