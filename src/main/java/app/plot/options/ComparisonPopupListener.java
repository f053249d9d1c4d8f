/*
 * Routes both mouse presses and releases on the ComparisonPlot to showPopup, since the popup
 * trigger comes on press on some platforms and on release on others.
 */
package app.plot.options;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ComparisonPopupListener extends MouseAdapter {
   private ComparisonPlot plot;

   ComparisonPopupListener(ComparisonPlot plot) {
      this.plot = plot;
   }

   public final void mousePressed(MouseEvent event) {
      this.plot.showPopup(event);
   }

   public final void mouseReleased(MouseEvent event) {
      this.plot.showPopup(event);
   }
}
