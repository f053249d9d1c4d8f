/*
 * Draws the points of a DistanceResult for one pair of its axes and links each point by a red line
 * to its position in the raw coordinates, with a popup menu to flip, rotate or change the axis
 * pair. The menu listeners in this package write xAxis, yAxis, axisTransforms and pairAxes
 * directly and call repaint. paintComponent then rereads the result's coordinates and rebuilds the
 * whole view from those fields. Coordinates are stored point by point, so axis a of point i sits
 * at i * dimensions + a.
 */
package app.plot.options;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagLayout;
import java.awt.RenderingHints;
import java.awt.event.MouseEvent;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import analysis.DistanceResult;
import morphoj.core.MorphoJ;

public final class ComparisonPlot extends JPanel {
   private DistanceResult result;
   /**
    * End positions of the red links, laid out like coords with dimensions values per point.
    */
   private double[] rawCoords;
   private double[] coords;
   // Sign of each displayed axis, one pair per axis combination (indexed by xAxis + yAxis - 1)
   double[][] axisTransforms = {{1.0, 1.0}, {1.0, 1.0}, {1.0, 1.0}};
   // Axis order of each axis pair as last shown, so that a rotated pair comes back rotated
   int[][] pairAxes = {{0, 1}, {0, 2}, {1, 2}};
   /**
    * Horizontal and vertical axis, each from 0 to 2; they must differ, since their sum minus one
    * picks the slot in axisTransforms and pairAxes.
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

   /**
    * Starts with axis 0 horizontal against the given yAxis. dimensions must exceed 1, as the
    * height divides by dimensions - 1; a 1000-pixel-high frame with 3 dimensions gives (1000 -
    * 200) / 2 = 400.
    */
   public ComparisonPlot(DistanceResult result, int index, int yAxis) {
      this.result = result;
      this.coords = result.getCoordinates();
      this.rawCoords = result.getRawCoordinates();
      this.xAxis = 0;
      this.yAxis = yAxis;
      this.dimensions = result.getDimensions();
      // Integer division: 12 values in 3 dimensions make 4 points.
      this.pointCount = this.coords.length / this.dimensions;
      this.width = MorphoJ.getFrameWidth() / 2;
      this.height = (MorphoJ.getFrameHeight() - 200) / (this.dimensions - 1);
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
      this.flipHorizontalItem.addActionListener(new ComparisonFlipHorizontalListener(this));
      this.flipMenu.add(this.flipHorizontalItem);
      this.flipVerticalItem.setText("Flip vertically");
      this.flipVerticalItem.addActionListener(new ComparisonFlipVerticalListener(this));
      this.flipMenu.add(this.flipVerticalItem);
      this.popupMenu.add(this.flipMenu);
      this.rotateMenu.setText("Rotate diagram...");
      this.rotateClockwiseItem.setText("Rotate clockwise");
      this.rotateClockwiseItem.addActionListener(new ComparisonRotateClockwiseListener(this));
      this.rotateMenu.add(this.rotateClockwiseItem);
      this.rotateCounterClockwiseItem.setText("Rotate counterclockwise");
      this.rotateCounterClockwiseItem.addActionListener(new ComparisonRotateCounterClockwiseListener(this));
      this.rotateMenu.add(this.rotateCounterClockwiseItem);
      this.popupMenu.add(this.rotateMenu);
      this.axesMenu.setText("Choose axes to display ...");
      this.axisOneTwoItem.setText("Axis 1 vs axis 2");
      this.axisOneTwoItem.addActionListener(new ComparisonAxesOneTwoListener(this));
      this.axesMenu.add(this.axisOneTwoItem);
      this.axisOneThreeItem.setText("Axis 1 vs axis 3");
      this.axisOneThreeItem.addActionListener(new ComparisonAxesOneThreeListener(this));
      this.axesMenu.add(this.axisOneThreeItem);
      this.axisTwoThreeItem.setText("Axis 2 vs axis 3");
      this.axisTwoThreeItem.addActionListener(new ComparisonAxesTwoThreeListener(this));
      this.axesMenu.add(this.axisTwoThreeItem);
      this.popupMenu.add(this.axesMenu);
      this.setLayout(new GridBagLayout());
      this.setBackground(new Color(255, 255, 255));
      this.setEnabled(false);
      this.addMouseListener(new ComparisonPopupListener(this));
      // With two dimensions only axes 0 and 1 exist, so the axis choices that involve a third axis
      // are hidden.
      if (this.dimensions == 2) {
         this.axesMenu.setVisible(false);
      }

   }

   /**
    * Opens the menu at the mouse position only for the platform's popup trigger; other clicks do
    * nothing.
    */
   final void showPopup(MouseEvent event) {
      if (event.isPopupTrigger()) {
         int x = event.getX();
         int y = event.getY();
         this.popupMenu.show(this, x, y);
      }

   }

   /**
    * Each call recomputes everything: it finds the bounding box of the two shown axes, fits it to
    * the panel with one scale, maps points and raw points to screen space, then draws dots, links
    * and labels over a white fill.
    */
   public final void paintComponent(Graphics graphics) {
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // Reread on each paint, so new arrays returned by result are picked up on the next repaint.
      this.coords = this.result.getCoordinates();
      this.rawCoords = this.result.getRawCoordinates();
      this.width = this.getWidth();
      this.height = this.getHeight();
      double centerX = this.width / 2.0;
      double centerY = this.height / 2.0;
      // Bounds start from point 0, so at least one point is needed; the loop widens them from
      // point 1 on.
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

      double rangeX = max[0] - min[0];
      double rangeY = max[1] - min[1];
      // A zero range gives an infinite scale; the smaller scale is used, times 0.8 for a 10%
      // margin per side. When both ranges are zero, all points are drawn at the centre.
      double scaleX = this.width / rangeX;
      double scaleY = this.height / rangeY;
      double scale;
      // For a 400 by 300 panel with ranges 2 and 1, scaleX is 200 and scaleY 300, so scale is 160;
      // one scale for both axes keeps the shape undistorted.
      if (scaleX < scaleY) {
         scale = scaleX * 0.8;
      } else {
         scale = scaleY * 0.8;
      }

      if (Double.isInfinite(scale)) {
         scale = 0.0;
      }

      double[] mid = new double[2];

      // Centre of each axis range, which is mapped to the panel centre.
      for(int i = 0; i < 2; ++i) {
         mid[i] = 0.5 * (min[i] + max[i]);
      }

      // Flip and rotation signs stored for the pair now shown.
      double signX = this.axisTransforms[this.xAxis + this.yAxis - 1][0];
      double signY = this.axisTransforms[this.xAxis + this.yAxis - 1][1];
      double[][] screen = new double[this.pointCount][2];
      double[][] rawScreen = new double[this.pointCount][2];

      // Screen y grows downward, so the value is subtracted from centerY to plot larger values
      // higher.
      for(int i = 0; i < this.pointCount; ++i) {
         screen[i][0] = centerX + (this.coords[i * this.dimensions + this.xAxis] - mid[0]) * signX * scale;
         screen[i][1] = centerY - (this.coords[i * this.dimensions + this.yAxis] - mid[1]) * signY * scale;
         // Raw points share the same mid and scale, so they sit in the same frame; their range is
         // not part of the bounds, so they may land near or past the edges.
         rawScreen[i][0] = centerX + (this.rawCoords[i * this.dimensions + this.xAxis] - mid[0]) * signX * scale;
         rawScreen[i][1] = centerY - (this.rawCoords[i * this.dimensions + this.yAxis] - mid[1]) * signY * scale;
      }

      // Filling the whole panel clears the previous drawing.
      g2.setColor(Color.white);
      g2.fill(new Rectangle2D.Double(0.0, 0.0, this.width, this.height));
      g2.setColor(Color.blue);

      for(int i = 0; i < this.pointCount; ++i) {
         // 5-pixel dots, centred on each point by the 2.5 offset.
         g2.fill(new Ellipse2D.Double(screen[i][0] - 2.5, screen[i][1] - 2.5, 5.0, 5.0));
      }

      g2.setColor(Color.red);
      g2.setStroke(new BasicStroke(1.0F));

      for(int index = 0; index < this.pointCount; ++index) {
         // Links each point to its raw position, drawn over the dots.
         g2.draw(new Line2D.Double(screen[index][0], screen[index][1], rawScreen[index][0], rawScreen[index][1]));
      }

      g2.setColor(Color.black);

      for(int index = 0; index < this.pointCount; ++index) {
         // 1-based labels, 5 pixels right of each dot, drawn last so they lie on top.
         g2.drawString("" + (index + 1), (float)screen[index][0] + 5.0F, (float)screen[index][1]);
      }

   }
}
