package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows axis 2 against axis 3; the saved flips and rotation of that pair are kept.
 */
final class ConfigurationAxesTwoThreeListener implements ActionListener {
   private ConfigurationPlot plot;

   ConfigurationAxesTwoThreeListener(ConfigurationPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      this.plot.xAxis = 1;
      this.plot.yAxis = 2;
      this.plot.repaint();
   }
}
