/*
 * Checks that the hull keeps only its extreme corners and that drawing outlines the hull rather
 * than filling it.
 */
package app.plot.options;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ConvexHullTest {
   @Test
   void leavesOutInteriorCollinearAndRepeatedPoints() throws Exception {
      // Corners of a square, two points on its edges, two inside and one corner twice
      float[][] points = {{10, 10}, {50, 10}, {30, 10}, {50, 50}, {40, 30}, {10, 50}, {50, 50}, {10, 30}, {20, 20}};
      ConvexHull hull = new ConvexHull(points);

      // The vertices are read from the private field by reflection.
      Field field = ConvexHull.class.getDeclaredField("hullPoints");
      field.setAccessible(true);
      Set<String> vertices = new HashSet<String>();
      for (float[] vertex : (float[][])field.get(hull)) {
         vertices.add(vertex[0] + "," + vertex[1]);
      }
      // Comparing as a set ignores the vertex order and starting corner.
      assertEquals(Set.of("10.0,10.0", "50.0,10.0", "50.0,50.0", "10.0,50.0"), vertices);
      // The count also catches a repeated corner or a collinear edge point, which the set would
      // merge.
      assertEquals(4, ((float[][])field.get(hull)).length);

      BufferedImage image = new BufferedImage(60, 60, BufferedImage.TYPE_INT_RGB);
      Graphics2D g2 = image.createGraphics();
      g2.setColor(Color.white);
      g2.fillRect(0, 0, 60, 60);
      g2.setColor(Color.black);
      hull.draw(g2);
      // Both points lie on edges, the bottom one between (10, 50) and (50, 50), the left one
      // between (10, 10) and (10, 50).
      assertTrue(SwingTestSupport.colorNear(image, 30, 50, Color.black));
      assertTrue(SwingTestSupport.colorNear(image, 10, 40, Color.black));
      // (40, 30) is inside the square, so it stays white.
      assertFalse(SwingTestSupport.colorNear(image, 40, 30, Color.black));
   }
}
