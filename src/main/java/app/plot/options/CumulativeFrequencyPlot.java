/*
 * Draws two curves of a DistanceResult against distance: a red one for the rank fraction (i + 1) /
 * n and a blue one for the result's cumulative frequencies. Both start at the bottom-left corner
 * of a plot area that runs from x 40 to panelWidth - 10 and from y 5 to panelHeight - 40.
 * Distances are read from the last index to the first, so index 0 lands on the right edge. Axis
 * labels are added below the plot and, rotated, to its left.
 */
package app.plot.options;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;

import javax.swing.JPanel;

import analysis.DistanceResult;
import morphoj.core.MorphoJ;

public final class CumulativeFrequencyPlot extends JPanel {
   private int sampleCount;
   private int panelHeight;
   private int panelWidth;
   private double[] distances;
   private double[] cumulativeFrequencies;
   private DistanceResult result;

   public CumulativeFrequencyPlot(DistanceResult result) {
      this.result = result;
      this.panelWidth = MorphoJ.getFrameWidth() / 2;
      this.panelHeight = MorphoJ.getFrameHeight() - 200;
      this.setSize(this.panelWidth, this.panelHeight);
   }

   public final void paintComponent(Graphics graphics) {
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Size is recomputed from the frame on every paint, half its width and 200 pixels less than
      // its height, so the panel follows the frame.
      this.panelWidth = MorphoJ.getFrameWidth() / 2;
      this.panelHeight = MorphoJ.getFrameHeight() - 200;
      this.setSize(this.panelWidth, this.panelHeight);
      // distances needs at least one value, and cumulativeFrequencies at least as many;
      // frequencies from 0 to 1 keep the blue curve inside the plot area.
      this.cumulativeFrequencies = this.result.cumulativeFrequencies;
      this.distances = this.result.distances;
      this.sampleCount = this.distances.length;
      // The first distance serves as the largest value for scaling the horizontal axis
      double maxDistance = this.distances[0];
      // Everything outside the plot area keeps the outer background colour filled below.
      float plotRight = this.panelWidth - 10.0F;
      float plotBottom = this.panelHeight - 40.0F;
      float plotWidth = plotRight - 40.0F;
      g2.setColor(new Color(236, 233, 216));
      g2.fill(new Rectangle2D.Double(0.0, 0.0, this.panelWidth, this.panelHeight));
      g2.setColor(Color.white);
      g2.fill(new Rectangle2D.Double(40.0, 5.0, plotRight - 40.0F, plotBottom - 5.0F));
      GeneralPath rankPath = new GeneralPath();
      GeneralPath frequencyPath = new GeneralPath();
      float x = 40.0F;
      float y = plotBottom;
      rankPath.moveTo(x, plotBottom);
      frequencyPath.moveTo(x, plotBottom);

      // With 4 samples and plotBottom 460, i = 0 puts the red point at y = 460 - 455 * 1/4 =
      // 346.25, and the last step reaches y = 5.
      for(int i = 0; i < this.sampleCount; ++i) {
         y = plotBottom - (plotBottom - 5.0F) * ((float)(i + 1) / this.sampleCount);
         x = 40.0F + plotWidth * (float)(this.distances[this.sampleCount - 1 - i] / maxDistance);
         rankPath.lineTo(x, y);
         y = plotBottom - (plotBottom - 5.0F) * (float)this.cumulativeFrequencies[this.sampleCount - 1 - i];
         frequencyPath.lineTo(x, y);
      }

      g2.setColor(Color.blue);
      g2.draw(frequencyPath);
      g2.setColor(Color.red);
      g2.draw(rankPath);
      g2.setColor(Color.black);
      Font font = new Font("Dialog", Font.BOLD, 14);
      FontMetrics metrics = this.getFontMetrics(font);
      g2.setFont(font);
      String label;
      if (this.result.isProcrustes()) {
         label = "Squared Procrustes distance";
      } else {
         label = "Mahalanobis distance (squared)";
      }

      // The horizontal label is centred on the panel, 25 pixels above its bottom.
      g2.drawString(label, this.panelWidth / 2 - metrics.stringWidth(label) / 2, this.panelHeight - 25);
      label = "Cumulative frequency";
      // The string starts half its width below the plot's vertical middle; after the quarter turn
      // the text runs upward, so it ends up centred on the plot.
      int labelY = ((int)plotBottom + 5) / 2 + metrics.stringWidth(label) / 2;
      // The rotation stays on g2 afterwards, so anything drawn after this point would also be
      // turned.
      g2.transform(AffineTransform.getRotateInstance(-Math.PI / 2.0, 30.0, labelY));
      g2.drawString(label, 30, labelY);
   }
}
