/*
 * Switches a ComparisonPlot to axes 1 and 3: it saves the current pair's axis order under slot
 * xAxis + yAxis - 1, loads the order kept in slot 1, then repaints.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ComparisonAxesOneThreeListener implements ActionListener {
   private ComparisonPlot plot;

   ComparisonAxesOneThreeListener(ComparisonPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      // The slot does not depend on order: (0,1) and (1,0) both give 0, (0,2) gives 1, (1,2) gives
      // 2.
      this.plot.pairAxes[this.plot.xAxis + this.plot.yAxis - 1] = new int[]{this.plot.xAxis, this.plot.yAxis};
      this.plot.xAxis = this.plot.pairAxes[1][0];
      this.plot.yAxis = this.plot.pairAxes[1][1];
      this.plot.repaint();
   }
}
