/*
 * Turns the ConfigurationPlot a quarter turn counterclockwise by swapping xAxis and yAxis, then
 * making the negated old y sign the new x sign and the old x sign the new y sign.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigurationRotateCounterClockwiseListener implements ActionListener {
   private ConfigurationPlot plot;

   ConfigurationRotateCounterClockwiseListener(ConfigurationPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      int oldX = this.plot.xAxis;
      this.plot.xAxis = this.plot.yAxis;
      this.plot.yAxis = oldX;
      // The slot is unchanged by the swap; signs (1,1) become (-1,1), which moves a point (a,b) to
      // (-b,a).
      double oldSignX = this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][0];
      this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][0] = -this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][1];
      this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][1] = oldSignX;
      this.plot.repaint();
   }
}
