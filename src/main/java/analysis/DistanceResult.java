package analysis;

/**
 * Processed and raw landmark coordinates, stored point by point, with the observations' distances
 * (largest first) and the cumulative frequency of each.
 */
public final class DistanceResult {
   /**
    * These two arrays run in parallel: cumulativeFrequencies[i] belongs to distances[i].
    */
   public double[] distances;
   public double[] cumulativeFrequencies;
   /**
    * Both coordinate arrays hold dimensions values per point, in the same point order.
    */
   private double[] coordinates;
   private double[] rawCoordinates;
   private int dimensions;
   // True for squared Procrustes distances, false for squared Mahalanobis distances
   private boolean procrustes;

   /**
    * The arrays are kept as given, not copied, and may be shared with other objects.
    */
   public DistanceResult(double[] coordinates, double[] rawCoordinates, int dimensions, double[] distances,
         double[] cumulativeFrequencies, boolean procrustes) {
      this.coordinates = coordinates;
      this.rawCoordinates = rawCoordinates;
      this.dimensions = dimensions;
      this.distances = distances;
      this.cumulativeFrequencies = cumulativeFrequencies;
      this.procrustes = procrustes;
   }

   public final double[] getCoordinates() {
      return this.coordinates;
   }

   public final double[] getRawCoordinates() {
      return this.rawCoordinates;
   }

   public final int getDimensions() {
      return this.dimensions;
   }

   public final boolean isProcrustes() {
      return this.procrustes;
   }
}
