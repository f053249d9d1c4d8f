package analysis;

/**
 * A configuration of landmark points, stored point by point, with the partner of each point.
 */
public final class Configuration {
   /**
    * Each point takes dimensions values in a row, so axis a of point i is at index i * dimensions
    * + a.
    */
   private double[] coordinates;
   private int dimensions;
   // 0-based partner of each point; a point that is its own partner has none
   private int[] partners;
   // 1 starts a plot on axes 1 and 2, 2 on axes 1 and 3
   private int viewMode;

   /**
    * The arrays are kept as given, not copied, so later changes by the caller show here.
    */
   public Configuration(double[] coordinates, int dimensions, int[] partners, int viewMode) {
      this.coordinates = coordinates;
      this.dimensions = dimensions;
      this.partners = partners;
      this.viewMode = viewMode;
   }

   public final double[] getCoordinates() {
      return this.coordinates;
   }

   public final int getDimensions() {
      return this.dimensions;
   }

   public final int[] getPartners() {
      return this.partners;
   }

   public final int getViewMode() {
      return this.viewMode;
   }
}
