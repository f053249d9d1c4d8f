/*
 * Mirrors the ComparisonPlot top to bottom by negating the y sign of the current axis pair; other
 * pairs are untouched, and flipping twice restores the view.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparisonFlipVerticalListener implements ActionListener {
   private ComparisonPlot plot;

   ComparisonFlipVerticalListener(ComparisonPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][1] = -this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][1];
      this.plot.repaint();
   }
}
