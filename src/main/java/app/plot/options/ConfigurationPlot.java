/*
 * Draws the points of a Configuration for one pair of its axes, colours each point by how it is
 * linked in the partner array, and joins linked points with cyan lines, with a popup menu to flip,
 * rotate or change the axis pair. Menu listeners in this package edit xAxis, yAxis, axisTransforms
 * and pairAxes and call repaint. paintComponent then rereads the coordinates and redraws from
 * those fields. Coordinates are stored point by point, so axis a of point i is at i * dimensions +
 * a, and partners holds, for each point, the index of another point or of itself.
 */
package app.plot.options;

import analysis.Configuration;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.util.HashSet;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

public final class ConfigurationPlot extends JPanel {
   private Configuration configuration;
   private double[] coords;
   /**
    * Read once in the constructor, unlike coords; each entry must be a valid point index, since
    * paint reads partners[partners[i]] and screen[partner].
    */
   private int[] partners;
   // Sign of each displayed axis, one pair per axis combination (indexed by xAxis + yAxis - 1)
   double[][] axisTransforms = {{1.0, 1.0}, {1.0, 1.0}, {1.0, 1.0}};
   // Axis order of each axis pair as last shown, so that a rotated pair comes back rotated
   int[][] pairAxes = {{0, 1}, {0, 2}, {1, 2}};
   /**
    * Horizontal and vertical axis, each from 0 to 2 and never equal, since their sum minus one
    * selects the slot in axisTransforms and pairAxes.
    */
   int xAxis;
   int yAxis;
   private int dimensions;
   private int pointCount;
   private int width;
   private int height;
   private JMenuItem axisOneTwoItem;
   private JMenuItem axisOneThreeItem;
   private JMenuItem axisTwoThreeItem;
   private JMenu axesMenu;
   private JMenuItem rotateClockwiseItem;
   private JMenuItem rotateCounterClockwiseItem;
   private JMenuItem flipHorizontalItem;
   private JMenu flipMenu;
   private JMenuItem flipVerticalItem;
   private JPopupMenu popupMenu;
   private JMenu rotateMenu;

   public ConfigurationPlot(Configuration configuration) {
      this.configuration = configuration;
      this.coords = configuration.getCoordinates();
      this.dimensions = configuration.getDimensions();
      this.pointCount = this.coords.length / this.dimensions;
      this.partners = configuration.getPartners();
      this.xAxis = 0;
      this.yAxis = 1;
      if (configuration.getViewMode() == 2) {
         this.yAxis = 2;
      }

      // Starting size, matching the preferred size set below.
      this.width = 364;
      this.height = 316;
      this.setSize(this.width, this.height);
      this.popupMenu = new JPopupMenu();
      this.flipMenu = new JMenu();
      this.flipHorizontalItem = new JMenuItem();
      this.flipVerticalItem = new JMenuItem();
      this.rotateMenu = new JMenu();
      this.rotateClockwiseItem = new JMenuItem();
      this.rotateCounterClockwiseItem = new JMenuItem();
      this.axesMenu = new JMenu();
      this.axisOneTwoItem = new JMenuItem();
      this.axisOneThreeItem = new JMenuItem();
      this.axisTwoThreeItem = new JMenuItem();
      this.flipMenu.setText("Flip diagram...");
      this.flipHorizontalItem.setText("Flip horizontally");
      this.flipHorizontalItem.addActionListener(new ConfigurationFlipHorizontalListener(this));
      this.flipMenu.add(this.flipHorizontalItem);
      this.flipVerticalItem.setText("Flip vertically");
      this.flipVerticalItem.addActionListener(new ConfigurationFlipVerticalListener(this));
      this.flipMenu.add(this.flipVerticalItem);
      this.popupMenu.add(this.flipMenu);
      this.rotateMenu.setText("Rotate diagram...");
      this.rotateClockwiseItem.setText("Rotate clockwise");
      this.rotateClockwiseItem.addActionListener(new ConfigurationRotateClockwiseListener(this));
      this.rotateMenu.add(this.rotateClockwiseItem);
      this.rotateCounterClockwiseItem.setText("Rotate counterclockwise");
      this.rotateCounterClockwiseItem.addActionListener(new ConfigurationRotateCounterClockwiseListener(this));
      this.rotateMenu.add(this.rotateCounterClockwiseItem);
      this.popupMenu.add(this.rotateMenu);
      this.axesMenu.setText("Choose axes to display ...");
      this.axisOneTwoItem.setText("Axis 1 vs axis 2");
      this.axisOneTwoItem.addActionListener(new ConfigurationAxesOneTwoListener(this));
      this.axesMenu.add(this.axisOneTwoItem);
      this.axisOneThreeItem.setText("Axis 1 vs axis 3");
      this.axisOneThreeItem.addActionListener(new ConfigurationAxesOneThreeListener(this));
      this.axesMenu.add(this.axisOneThreeItem);
      this.axisTwoThreeItem.setText("Axis 2 vs axis 3");
      this.axisTwoThreeItem.addActionListener(new ConfigurationAxesTwoThreeListener(this));
      this.axesMenu.add(this.axisTwoThreeItem);
      this.popupMenu.add(this.axesMenu);
      this.setLayout(new GridBagLayout());
      this.setBackground(new Color(255, 255, 255));
      this.setEnabled(false);
      this.setMinimumSize(new Dimension(20, 20));
      this.setPreferredSize(new Dimension(364, 316));
      this.addMouseListener(new ConfigurationPopupListener(this));
      // With two dimensions only axes 0 and 1 exist, so the choices that use a third axis are
      // hidden.
      if (this.dimensions == 2) {
         this.axesMenu.setVisible(false);
      }
   }

   /**
    * Opens the menu at the mouse position only for the platform's popup trigger.
    */
   final void showPopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
         int x = event.getX();
         int y = event.getY();
         this.popupMenu.show(this, x, y);
      }

   }

   /**
    * Each call rereads the coordinates, sorts points by partner link, fits the bounding box of the
    * two shown axes to the parent's area with one scale, then draws coloured dots, cyan links and
    * labels over a white fill.
    */
   public final void paintComponent(Graphics graphics) {
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      this.coords = this.configuration.getCoordinates();
      // Each point in partners falls into exactly one set, so set order does not matter: every
      // such point gets one dot in its set's colour.
      HashSet<Integer> selfPaired = new HashSet<Integer>();
      HashSet<Integer> mutuallyPaired = new HashSet<Integer>();
      HashSet<Integer> unmatched = new HashSet<Integer>();

      // Classify points: paired with themselves, paired both ways, or neither
      for(int i = 0; i < this.partners.length; ++i) {
         // For partners {1, 0, 2, 0}, points 0 and 1 are mutual, 2 is self-paired, and 3 is
         // unmatched because point 0 points back to 1, not 3.
         if (this.partners[i] == i) {
            selfPaired.add(i);
         } else if (this.partners[this.partners[i]] == i) {
            mutuallyPaired.add(i);
         } else {
            unmatched.add(i);
         }
      }

      // The size comes from the parent container, not this panel, so a parent is required and the
      // drawing spans the parent's area.
      this.width = this.getParent().getWidth();
      this.height = this.getParent().getHeight();
      double centerX = this.width / 2.0;
      double centerY = this.height / 2.0;
      // Bounds start from point 0, so at least one point is needed; the loop widens them from
      // point 1.
      double[] min = new double[]{this.coords[this.xAxis], this.coords[this.yAxis]};
      double[] max = new double[]{this.coords[this.xAxis], this.coords[this.yAxis]};

      for(int i = 1; i < this.pointCount; ++i) {
         if (this.coords[i * this.dimensions + this.xAxis] < min[0]) {
            min[0] = this.coords[i * this.dimensions + this.xAxis];
         }

         if (this.coords[i * this.dimensions + this.xAxis] > max[0]) {
            max[0] = this.coords[i * this.dimensions + this.xAxis];
         }

         if (this.coords[i * this.dimensions + this.yAxis] < min[1]) {
            min[1] = this.coords[i * this.dimensions + this.yAxis];
         }

         if (this.coords[i * this.dimensions + this.yAxis] > max[1]) {
            max[1] = this.coords[i * this.dimensions + this.yAxis];
         }
      }

      // A range of zero, as with one point or all points sharing a coordinate, gives an infinite
      // scale; when both are zero, the points all sit at the centre.
      double rangeX = max[0] - min[0];
      double rangeY = max[1] - min[1];
      double scaleX = this.width / rangeX;
      double scaleY = this.height / rangeY;
      double scale;
      // For 364 by 316 with ranges 4 and 2, scaleX is 91 and scaleY 158, so scale is 72.8; the 0.8
      // leaves a 10% margin per side, and one scale keeps the shape undistorted.
      if (scaleX < scaleY) {
         scale = scaleX * 0.8;
      } else {
         scale = scaleY * 0.8;
      }

      if (Double.isInfinite(scale)) {
         scale = 0.0;
      }

      double[] mid = new double[2];

      for(int i = 0; i < 2; ++i) {
         // Centre of each axis range, mapped to the panel centre.
         mid[i] = 0.5 * (min[i] + max[i]);
      }

      // Flip and rotation signs stored for the pair now shown.
      double signX = this.axisTransforms[this.xAxis + this.yAxis - 1][0];
      double signY = this.axisTransforms[this.xAxis + this.yAxis - 1][1];
      double[][] screen = new double[this.pointCount][2];

      // Screen y grows downward, so the value is subtracted from centerY to plot larger values
      // higher.
      for(int i = 0; i < this.pointCount; ++i) {
         screen[i][0] = centerX + (this.coords[i * this.dimensions + this.xAxis] - mid[0]) * signX * scale;
         screen[i][1] = centerY - (this.coords[i * this.dimensions + this.yAxis] - mid[1]) * signY * scale;
      }

      g2.setColor(Color.white);
      // Filling the whole area clears the previous drawing.
      g2.fill(new Rectangle2D.Double(0.0, 0.0, this.width, this.height));
      g2.setColor(Color.blue);

      // Mutual pairs are blue, self-pairs green and unmatched points red; points past the end of
      // partners get no dot but still get a label.
      for(Integer point : mutuallyPaired) {
         g2.fill(new Ellipse2D.Double(screen[point][0] - 2.5, screen[point][1] - 2.5, 5.0, 5.0));
      }

      g2.setColor(Color.green);

      for(Integer point : selfPaired) {
         g2.fill(new Ellipse2D.Double(screen[point][0] - 2.5, screen[point][1] - 2.5, 5.0, 5.0));
      }

      g2.setColor(Color.red);

      for(Integer point : unmatched) {
         g2.fill(new Ellipse2D.Double(screen[point][0] - 2.5, screen[point][1] - 2.5, 5.0, 5.0));
      }

      g2.setColor(Color.cyan);
      g2.setStroke(new BasicStroke(1.0F));

      // Draws each unmatched link, and each mutual pair only once, from the lower index;
      // self-pairs get no line.
      for(int i = 0; i < this.partners.length; ++i) {
         int partner = this.partners[i];
         // With the same partners {1, 0, 2, 0}: i = 0 draws 0 to 1, i = 1 skips that pair, i = 2
         // is a self-pair, and i = 3 draws 3 to 0.
         if (partner != i && (partner >= i || this.partners[partner] != i)) {
            g2.draw(new Line2D.Double(screen[i][0], screen[i][1], screen[partner][0], screen[partner][1]));
         }
      }

      g2.setColor(Color.black);

      for(int index = 0; index < this.pointCount; ++index) {
         // 1-based labels, 5 pixels right of each dot, drawn last so they lie on top.
         g2.drawString("" + (index + 1), (float)screen[index][0] + 5.0F, (float)screen[index][1]);
      }

   }
}
