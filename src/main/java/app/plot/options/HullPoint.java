package app.plot.options;

/**
	A class for representing an input or output point for a
	convex hull.  Each <code>HullPoint</code> can compare itself
	(using the <code>compareTo()</code> method) to another
	point and determine (a) if the relative angle from the
	pivot point is clockwise, counterclockwise or collinear;
	(b) for collinear points, if the distance from the pivot is
	farther, closer, or the same.  In case (b), the closer point
	is marked <code>removed</code> from consideration as a potential
	vertex of the convex hull.  If both points are
	equidistant from the pivot point, the one with the lower
	index will be removed from the convex hull.
	
	@see		ConvexHull
*/

final class HullPoint implements Comparable
	{
	float x;		/*  x-coordinate of the point    */
	float y;		/*  y-coordinate of the point    */
	boolean removed;		/*  true if this point is not on the convex hull    */
	private int index;	/*  index of this point in the list of input points    */
	private ConvexHull hull;
	
	
	/**	Creates a <code> HullPoint</code> object, given a  <code>ConvexHull</code>
		object and an integer index corresponding to the position of this point 
		in the list of input coordinates
		@param		input		the convex hull holding the input coordinates
		@param		i			the index of this point in the list of coordinates
	*/
	
	public HullPoint(ConvexHull input, int i)
		{
		hull = input;
		index = i;
		x = hull.points[index][0];
		y = hull.points[index][1];
		removed = false;
		}
	
	/**
	 * Orders points by angle around the pivot. When two are collinear it also marks the nearer one
	 * removed as a side effect, and Collections.sort is relied on to make that comparison.
	 */
	@Override
	public final int compareTo(Object anotherP)
		{
		HullPoint p2 = (HullPoint)anotherP;
		float theta = (x - hull.pivotX) * (p2.y - hull.pivotY) -
			(p2.x - hull.pivotX) * (y - hull.pivotY);
		// Cross product of both vectors from the pivot; positive puts this point first.
		if (theta > 0)
			return -1;
		else if (theta < 0)
			return 1;
		else
			{
			float dist1 = Math.abs(x - hull.pivotX);
			float dist2 = Math.abs(p2.x - hull.pivotX);
			float diff1 = dist1 - dist2;
			dist1 = Math.abs(y - hull.pivotY);
			dist2 = Math.abs(p2.y - hull.pivotY);
			float diff2 = dist1 - dist2;
			// The nearer point on an x or y offset is marked; with offsets (1,2) versus (3,4) this
			// point is removed.
			if ((diff1 < 0) || (diff2 < 0))
				{
				removed = true;
				return -1;
				}
			else if ((diff1 > 0) || (diff2 > 0))
				{
				p2.removed = true;
				return 1;
				}
			// Equal points keep the higher index, so exactly one copy survives.
			if (index > p2.index)
				p2.removed = true;
			else
				removed = true;
			return 0;
			}
		}
	}
