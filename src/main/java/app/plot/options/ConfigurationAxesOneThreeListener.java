package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows axis 1 against axis 3; the saved flips and rotation of that pair are kept.
 */
final class ConfigurationAxesOneThreeListener implements ActionListener {
   private ConfigurationPlot plot;

   ConfigurationAxesOneThreeListener(ConfigurationPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      this.plot.xAxis = 0;
      this.plot.yAxis = 2;
      this.plot.repaint();
   }
}
