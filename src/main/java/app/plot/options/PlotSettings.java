package app.plot.options;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

/**
 * Scatter plot of the observations' scores, holding the options that the ellipse and hull panels
 * set: data points, classifier colors, convex hulls and ellipses per group of a classifier.
 */
public final class PlotSettings extends JPanel {
   // Group k of a classifier takes color k, the groups in order of their first appearance
   private static final Color[] GROUP_COLORS = {Color.red, Color.blue, new Color(0, 160, 0), Color.magenta,
      Color.orange, Color.cyan, Color.pink, Color.gray};
   // Classifier values as [classifier][observation]; null when the data has no classifiers
   String[][] classifierTable;
   /**
    * Runs parallel to the rows of classifierTable.
    */
   String[] classifierNames;
   // x and y of each observation, point by point
   private double[] scores;
   /**
    * Taken as scores.length / 2, so a trailing odd value is ignored.
    */
   private int observationCount;
   private boolean showPoints = true;
   private boolean coloredByClassifier;
   /**
    * -1 puts all points into one group, drawn in black.
    */
   private int colorClassifier = -1;
   private boolean drawEllipses;
   // Type 1 is an equal frequency ellipse, any other a confidence ellipse for the mean
   private int ellipseType = 1;
   /**
    * Must lie strictly between 0 and 1. For example, 0.9 gives a radius of sqrt(-2 ln 0.1), about
    * 2.15.
    */
   private float ellipseProbability = 0.9F;
   private int ellipseClassifier = -1;
   private boolean ellipseClassifierColors;
   private boolean clipEllipses = true;
   private boolean drawHulls;
   private int hullClassifier = -1;
   private boolean hullClassifierColors;

   /**
    * paintComponent reads scores[0] and scores[1], so at least one observation is needed.
    */
   public PlotSettings(double[] scores, String[][] classifierTable, String[] classifierNames) {
      this.scores = scores;
      this.observationCount = scores.length / 2;
      this.classifierTable = classifierTable;
      this.classifierNames = classifierNames;
      this.setBackground(Color.white);
   }

   public final boolean isShowPoints() {
      return this.showPoints;
   }

   public final void setShowPoints(boolean showPoints) {
      this.showPoints = showPoints;
   }

   public final boolean isColoredByClassifier() {
      return this.coloredByClassifier;
   }

   public final int getColorClassifier() {
      return this.colorClassifier;
   }

   /**
    * The groups of this classifier color the points from now on.
    */
   public final void setColorClassifier(int classifier) {
      this.colorClassifier = classifier;
      this.coloredByClassifier = true;
   }

   public final boolean isDrawEllipses() {
      return this.drawEllipses;
   }

   public final void setDrawEllipses(boolean drawEllipses) {
      this.drawEllipses = drawEllipses;
   }

   public final int getEllipseType() {
      return this.ellipseType;
   }

   public final void setEllipseType(int ellipseType) {
      this.ellipseType = ellipseType;
   }

   public final float getEllipseProbability() {
      return this.ellipseProbability;
   }

   public final void setEllipseProbability(float ellipseProbability) {
      this.ellipseProbability = ellipseProbability;
   }

   public final int getEllipseClassifier() {
      return this.ellipseClassifier;
   }

   public final void setEllipseClassifier(int classifier) {
      this.ellipseClassifier = classifier;
   }

   public final void setEllipseClassifierColors(boolean classifierColors) {
      this.ellipseClassifierColors = classifierColors;
   }

   public final boolean isClipEllipses() {
      return this.clipEllipses;
   }

   public final void setClipEllipses(boolean clipEllipses) {
      this.clipEllipses = clipEllipses;
   }

   public final boolean isDrawHulls() {
      return this.drawHulls;
   }

   public final void setDrawHulls(boolean drawHulls) {
      this.drawHulls = drawHulls;
   }

   public final int getHullClassifier() {
      return this.hullClassifier;
   }

   public final void setHullClassifier(int classifier) {
      this.hullClassifier = classifier;
   }

   public final void setHullClassifierColors(boolean classifierColors) {
      this.hullClassifierColors = classifierColors;
   }

   /**
    * Lists the observations of each group of a classifier; -1 puts all observations in one group.
    */
   private List<List<Integer>> groups(int classifier) {
      List<List<Integer>> groups = new ArrayList<List<Integer>>();
      List<String> values = new ArrayList<String>();

      for(int i = 0; i < this.observationCount; ++i) {
         String value = classifier < 0 ? "" : this.classifierTable[classifier][i];
         // Linear searches keep the groups in order of first appearance, which fixes each group's
         // color index k.
         if (!values.contains(value)) {
            values.add(value);
            groups.add(new ArrayList<Integer>());
         }

         groups.get(values.indexOf(value)).add(i);
      }

      return groups;
   }

   /**
    * Color k of the fixed list when groups are colored, else black.
    */
   private static Color groupColor(boolean byGroup, int k) {
      // Colors wrap after eight groups, so group 8 is red again like group 0.
      return byGroup ? GROUP_COLORS[k % GROUP_COLORS.length] : Color.black;
   }

   public final void paintComponent(Graphics graphics) {
      Graphics2D g2 = (Graphics2D)graphics;
      g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      // A zero span on one axis gives an infinite ratio there, so the other axis sets the scale.
      int width = this.getWidth();
      int height = this.getHeight();
      // Bounds start from observation 0, so the loop starts at 1.
      double[] min = new double[]{this.scores[0], this.scores[1]};
      double[] max = new double[]{this.scores[0], this.scores[1]};

      for(int i = 1; i < this.observationCount; ++i) {
         for(int axis = 0; axis < 2; ++axis) {
            min[axis] = Math.min(min[axis], this.scores[2 * i + axis]);
            max[axis] = Math.max(max[axis], this.scores[2 * i + axis]);
         }
      }

      // The smaller scale keeps both axes inside the panel; 0.8 leaves a 10% margin per side.
      double scale = 0.8 * Math.min(width / (max[0] - min[0]), height / (max[1] - min[1]));
      // The midpoint of the data maps to the panel centre. For example, with width 200 and x from
      // -1 to 1, scale is 80 and centerX is 100.
      double centerX = width / 2.0 - 0.5 * (min[0] + max[0]) * scale;
      double centerY = height / 2.0 + 0.5 * (min[1] + max[1]) * scale;
      // Screen y grows downward, so y is subtracted, and hulls and points share these positions.
      float[][] screen = new float[this.observationCount][2];

      for(int i = 0; i < this.observationCount; ++i) {
         screen[i][0] = (float)(centerX + this.scores[2 * i] * scale);
         screen[i][1] = (float)(centerY - this.scores[2 * i + 1] * scale);
      }

      // Layers are painted in order: background, hulls, ellipses, then points on top.
      g2.setColor(Color.white);
      g2.fill(new Rectangle2D.Double(0.0, 0.0, width, height));
      if (this.drawHulls) {
         List<List<Integer>> groups = this.groups(this.hullClassifier);

         for(int k = 0; k < groups.size(); ++k) {
            List<Integer> members = groups.get(k);
            // Groups with fewer than three observations get no hull.
            if (members.size() >= 3) {
               float[][] points = new float[members.size()][];

               for(int i = 0; i < points.length; ++i) {
                  // The rows of screen are shared, not copied.
                  points[i] = screen[members.get(i)];
               }

               g2.setColor(groupColor(this.hullClassifierColors, k));
               new ConvexHull(points).draw(g2);
            }
         }
      }

      if (this.drawEllipses) {
         // The clip is saved here and restored after the ellipses, so the points are never cut.
         Shape clip = g2.getClip();
         // Clipping cuts the ellipses at the box that the points span on screen.
         if (this.clipEllipses) {
            // The box's top edge comes from max y, because screen y is flipped.
            g2.clip(new Rectangle2D.Double(centerX + min[0] * scale, centerY - max[1] * scale,
               (max[0] - min[0]) * scale, (max[1] - min[1]) * scale));
         }

         // (x - m)' S^-1 (x - m) = -2 ln(1 - p) holds probability p of a bivariate normal.
         double radius = Math.sqrt(-2.0 * Math.log(1.0 - this.ellipseProbability));
         List<List<Integer>> groups = this.groups(this.ellipseClassifier);

         for(int k = 0; k < groups.size(); ++k) {
            List<Integer> members = groups.get(k);
            int n = members.size();
            // Groups with fewer than three get no ellipse. For a mean ellipse with n = 25, the
            // axes shrink by sqrt(25) = 5.
            if (n >= 3) {
               double[] mean = new double[2];
               double[] covariance = new double[3];

               for(int index : members) {
                  mean[0] += this.scores[2 * index] / n;
                  mean[1] += this.scores[2 * index + 1] / n;
               }

               // Covariance as xx, xy, yy with the n - 1 divisor
               for(int index : members) {
                  double dx = this.scores[2 * index] - mean[0];
                  double dy = this.scores[2 * index + 1] - mean[1];
                  covariance[0] += dx * dx / (n - 1);
                  covariance[1] += dx * dy / (n - 1);
                  covariance[2] += dy * dy / (n - 1);
               }

               // A confidence ellipse for the mean uses the covariance of the mean, S / n.
               double divisor = this.ellipseType == 1 ? 1.0 : n;
               // Cholesky factor L of S, so that the ellipse is m + radius * L * (cos t, sin t)
               double l11 = Math.sqrt(covariance[0] / divisor);
               // When a group's x values are all equal, l11 is 0 and l21 becomes 0 / 0, which is
               // NaN.
               double l21 = covariance[1] / divisor / l11;
               // Lower-right Cholesky entry: the y variance left after taking out the part
               // explained by x.
               double l22 = Math.sqrt(covariance[2] / divisor - l21 * l21);
               GeneralPath path = new GeneralPath();

               // 121 points at 3 degrees apart; steps 0 and 120 meet at the same point, which
               // closes the path.
               for(int step = 0; step <= 120; ++step) {
                  double angle = Math.PI * step / 60.0;
                  double x = mean[0] + radius * l11 * Math.cos(angle);
                  // This is the second row of L applied to (cos t, sin t).
                  double y = mean[1] + radius * (l21 * Math.cos(angle) + l22 * Math.sin(angle));
                  if (step == 0) {
                     path.moveTo(centerX + x * scale, centerY - y * scale);
                  } else {
                     path.lineTo(centerX + x * scale, centerY - y * scale);
                  }
               }

               g2.setColor(groupColor(this.ellipseClassifierColors, k));
               g2.draw(path);
            }
         }

         g2.setClip(clip);
      }

      if (this.showPoints) {
         // Points take group colors only after setColorClassifier has been called.
         List<List<Integer>> groups = this.groups(this.coloredByClassifier ? this.colorClassifier : -1);

         for(int k = 0; k < groups.size(); ++k) {
            g2.setColor(groupColor(this.coloredByClassifier, k));

            for(int index : groups.get(k)) {
               // A 5-pixel dot centred on the point.
               g2.fill(new Ellipse2D.Double(screen[index][0] - 2.5, screen[index][1] - 2.5, 5.0, 5.0));
            }
         }
      }

   }
}
