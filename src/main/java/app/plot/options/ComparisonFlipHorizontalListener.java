/*
 * Mirrors the ComparisonPlot left to right by negating the x sign kept for the current axis pair,
 * so each pair keeps its own flip state and a second flip undoes the first.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparisonFlipHorizontalListener implements ActionListener {
   private ComparisonPlot plot;

   ComparisonFlipHorizontalListener(ComparisonPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][0] = -this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][0];
      this.plot.repaint();
   }
}
