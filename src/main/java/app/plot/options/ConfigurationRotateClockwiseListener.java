/*
 * Turns the ConfigurationPlot a quarter turn clockwise by swapping xAxis and yAxis, then making
 * the old y sign the new x sign and the negated old x sign the new y sign.
 */
package app.plot.options;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ConfigurationRotateClockwiseListener implements ActionListener {
   private ConfigurationPlot plot;

   ConfigurationRotateClockwiseListener(ConfigurationPlot plot) {
      this.plot = plot;
   }

   public final void actionPerformed(ActionEvent event) {
      int oldX = this.plot.xAxis;
      this.plot.xAxis = this.plot.yAxis;
      this.plot.yAxis = oldX;
      // The swap keeps xAxis + yAxis, so the slot is the same; signs (1,1) become (1,-1), which
      // moves a point (a,b) to (b,-a).
      double oldSignX = this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][0];
      this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][0] = this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][1];
      this.plot.axisTransforms[this.plot.xAxis + this.plot.yAxis - 1][1] = -oldSignX;
      this.plot.repaint();
   }
}
