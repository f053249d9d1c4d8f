/*
 * Switches a ConfigurationPlot to axes 2 and 3 in the order saved in pairAxes slot 2, first
 * storing the current pair's order in its own slot, then repaints.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigurationAxesTwoThreeListener implements ActionListener {
   private ConfigurationPlot plot;

   ConfigurationAxesTwoThreeListener(ConfigurationPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      this.plot.pairAxes[this.plot.xAxis + this.plot.yAxis - 1] = new int[]{this.plot.xAxis, this.plot.yAxis};
      this.plot.xAxis = this.plot.pairAxes[2][0];
      this.plot.yAxis = this.plot.pairAxes[2][1];
      this.plot.repaint();
   }
}
