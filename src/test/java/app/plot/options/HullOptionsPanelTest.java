/*
 * Checks the convex hull options panel the same way: controls are clicked by their text in a shown
 * dialog, and the settings written on OK, or left alone on Cancel, are read back. The settings
 * hold three points and the classifiers site and sex, so classifier index 1 is sex.
 */
package app.plot.options;

import static app.plot.options.SwingTestSupport.click;
import static app.plot.options.SwingTestSupport.find;
import static app.plot.options.SwingTestSupport.warnings;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class HullOptionsPanelTest {
   private PlotSettings settings = new PlotSettings(new double[] {0, 0, 1, 0, 0, 1},
      new String[][] {{"a", "a", "b"}, {"x", "y", "y"}}, new String[] {"site", "sex"});
   private HullOptionsPanel panel = new HullOptionsPanel(settings);
   private JDialog dialog = SwingTestSupport.show(panel);

   @AfterEach
   void close() {
      dialog.dispose();
      warnings.clear();
   }

   @Test
   void okWritesTheSettingsAndCancelWritesNothing() {
      click(panel, "Draw convex hull(s)");
      // Cancel discards the hull switch just clicked.
      click(panel, "Cancel");
      assertFalse(settings.isDrawHulls());
      assertFalse(dialog.isVisible());

      dialog.setVisible(true);
      click(panel, "Use classifier as a criterion to group observations");
      find(panel, JComboBox.class, null).setSelectedIndex(1);
      click(panel, "OK");
      assertTrue(settings.isDrawHulls());
      assertEquals(1, settings.getHullClassifier());
      // Grouping by a classifier also colors by that classifier, with no click on the color box.
      assertTrue(settings.isColoredByClassifier());
      assertEquals(1, settings.getColorClassifier());
      assertTrue(settings.isShowPoints());
      assertFalse(dialog.isVisible());
   }

   @Test
   void anUnchangedOkKeepsThePointsClassifiersAndColorsThatTheUserLeft() {
      // No grouping: an unchanged OK colors nothing by a classifier.
      click(panel, "OK");
      assertFalse(settings.isColoredByClassifier());

      // The panel shows the stored points and hull classifier; colors switched off keep the color
      // classifier.
      settings.setDrawHulls(true);
      // Hulls are switched on first, since the panel refuses points and hulls both off.
      settings.setShowPoints(false);
      settings.setHullClassifier(0);
      settings.setColorClassifier(1);
      HullOptionsPanel reopened = new HullOptionsPanel(settings);
      JDialog second = SwingTestSupport.show(reopened);
      click(reopened, "Use this classifier to determine the colors of convex hulls and data points");
      click(reopened, "OK");
      assertFalse(settings.isShowPoints());
      assertEquals(0, settings.getHullClassifier());
      assertEquals(1, settings.getColorClassifier());
      // Only the field's dialog is disposed after each test, so this one is closed here.
      second.dispose();
   }

   @Test
   void switchingOffHullsAndPointsTurnsThePointsBackOn() {
      // Hulls start off, so hiding the points warns and the box is selected again; OK then stores
      // the points as shown.
      click(panel, "Show the data points");
      assertEquals(1, warnings.size());
      assertTrue(find(panel, JCheckBox.class, "Show the data points").isSelected());
      click(panel, "OK");
      assertTrue(settings.isShowPoints());
   }
}
