/*
 * Drives the ellipse options panel as a user would, clicking controls by their text in a shown
 * dialog and then checking what OK, Cancel and Enter wrote into the settings. Field initializers
 * give each test fresh settings, a fresh panel and a fresh dialog, and the shared warning list
 * counts the warnings the panel raises.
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
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class EllipseOptionsPanelTest {
   /**
    * Three points, (0, 0), (1, 0) and (0, 1), with two classifiers, so classifier index 0 is site
    * and 1 is sex.
    */
   private PlotSettings settings = new PlotSettings(new double[] {0, 0, 1, 0, 0, 1},
      new String[][] {{"a", "a", "b"}, {"x", "y", "y"}}, new String[] {"site", "sex"});
   private EllipseOptionsPanel panel = new EllipseOptionsPanel(settings);
   private JDialog dialog = SwingTestSupport.show(panel);

   @AfterEach
   void close() {
      dialog.dispose();
      // The warning list is static, so it is emptied here to make each test's counts start from
      // zero.
      warnings.clear();
   }

   @Test
   void okWritesEveryControlAndHidesTheDialog() {
      click(panel, "Draw ellipse(s)");
      click(panel, "Confidence ellipse(s) for mean(s)");
      // The first text field, found with no text to match, is the probability field.
      find(panel, JTextField.class, null).setText("0.5");
      click(panel, "Use a classifier as a criterion for grouping observations");
      assertTrue(find(panel, JComboBox.class, null).isEnabled());
      find(panel, JComboBox.class, null).setSelectedIndex(1);
      click(panel, "Use this classifier to determine the colors of ellipses and data points");
      // The assertions below expect coloring by classifier after OK, so this click switches it
      // off, graying the caution label, and the next click switches it back on.
      assertFalse(find(panel, JLabel.class, "(Caution: this may override earlier choices of colors.)").isEnabled());
      click(panel, "Use this classifier to determine the colors of ellipses and data points");
      // One click leaves clipping off after OK, so clipping starts switched on.
      click(panel, "Clip the ellipse(s) at the margins of the graph");
      click(panel, "OK");

      assertTrue(settings.isDrawEllipses());
      assertEquals(0, settings.getEllipseType());
      // The probability is stored as a float, so the expected value is 0.5f.
      assertEquals(0.5f, settings.getEllipseProbability());
      assertEquals(1, settings.getEllipseClassifier());
      assertTrue(settings.isColoredByClassifier());
      assertEquals(1, settings.getColorClassifier());
      assertFalse(settings.isClipEllipses());
      assertTrue(settings.isShowPoints());
      assertFalse(dialog.isVisible());
   }

   @Test
   void probabilityThatIsNoNumberWarnsAndWritesNothing() {
      click(panel, "Draw ellipse(s)");
      find(panel, JTextField.class, null).setText("abc");
      click(panel, "OK");
      // The click returns only after the panel's handler finishes, and the support timer has
      // closed the warning by then, so exactly one message is counted.
      assertEquals(1, warnings.size());
      assertFalse(settings.isDrawEllipses());
      assertTrue(dialog.isVisible());

      // Enter in the field warns about a value out of (0, 1) too.
      find(panel, JTextField.class, null).setText("1.5");
      SwingTestSupport.onEventThread(() -> find(panel, JTextField.class, null).postActionEvent());
      assertEquals(2, warnings.size());
   }

   @Test
   void anUnchangedOkKeepsTheClassifiersAndColorsThatTheUserLeft() {
      // No grouping: an unchanged OK colors nothing by a classifier.
      click(panel, "OK");
      assertFalse(settings.isColoredByClassifier());

      // The combo shows the stored ellipse classifier; colors switched off keep the color classifier.
      settings.setEllipseClassifier(0);
      settings.setColorClassifier(1);
      EllipseOptionsPanel reopened = new EllipseOptionsPanel(settings);
      JDialog second = SwingTestSupport.show(reopened);
      click(reopened, "Use this classifier to determine the colors of ellipses and data points");
      click(reopened, "OK");
      assertEquals(0, settings.getEllipseClassifier());
      assertEquals(1, settings.getColorClassifier());
      // Only the field's dialog is disposed after each test, so this one is closed here.
      second.dispose();
   }

   @Test
   void cancelWritesNothing() {
      click(panel, "Draw ellipse(s)");
      click(panel, "Cancel");
      assertFalse(settings.isDrawEllipses());
      assertFalse(dialog.isVisible());
   }

   @Test
   void pointsAndEllipsesCannotBothBeSwitchedOff() {
      // Ellipses start off, so hiding the points would leave nothing drawn: the panel warns and
      // reselects the box.
      click(panel, "Show the data points");
      assertEquals(1, warnings.size());
      assertTrue(find(panel, JCheckBox.class, "Show the data points").isSelected());

      click(panel, "Draw ellipse(s)");
      click(panel, "Show the data points");
      // With the points now off, switching ellipses off is refused the same way, and the box just
      // clicked is the one put back.
      click(panel, "Draw ellipse(s)");
      assertEquals(2, warnings.size());
      assertTrue(find(panel, JCheckBox.class, "Draw ellipse(s)").isSelected());
   }
}
