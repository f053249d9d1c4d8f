/*
 * Each action builds another non-modal dialog owned by the main frame, holding an options panel
 * that works on the same PlotSettings object the scatter plot tab paints.
 */
package morphoj.core;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;
import javax.swing.JFrame;

import app.plot.options.EllipseOptionsPanel;
import app.plot.options.PlotSettings;

/**
 * Opens a new dialog with the scatter plot's current ellipse options.
 */
final class EllipseMenuListener implements ActionListener {
   private JFrame frame;
   private PlotSettings settings;

   EllipseMenuListener(JFrame frame, PlotSettings settings) {
      this.frame = frame;
      this.settings = settings;
   }

   public final void actionPerformed(ActionEvent event) {
      JDialog dialog = new JDialog(this.frame, "Confidence ellipses");
      dialog.add(new EllipseOptionsPanel(this.settings));
      // Packing sizes the dialog to the panel's preferred size, which centring over the frame then
      // uses.
      dialog.pack();
      dialog.setLocationRelativeTo(this.frame);
      dialog.setVisible(true);
   }
}
