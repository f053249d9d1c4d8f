package app.plot.options;

import java.awt.Graphics2D;
import java.awt.geom.GeneralPath;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
	A class for computing and storing the coordinates for a convex hull from
	a list of bivariate coordinates.  The hull is also represented by a
	polygon, which can be drawn by calling the <code>draw()</code> method.
	@see		HullPoint
*/

public final class ConvexHull
	{
	private float[][] hullPoints;	/*      stores the hull points      */
	float[][] points;	/*      stores the input points      */
	float pivotX;	/*  x-coordinate of pivot point  */
	float pivotY;	/*  y-coordinate of pivot point  */
	private int pivotIndex;	/*  index of pivot point      */
	
	
	/**	Instantiates and fills a <code>ConvexHull</code> object, given a 2-column array
		of coordinates (arranged by rows, with x values in column 0, and y values
		in column 1)
		@param		coordinates		a 2-column array of coordinates stored by rows
	*/
	
	public ConvexHull(float[][] coordinates)
		{
		/*	store input points  */
		points = coordinates;
		// Every point is added to the list; the pivot is removed afterwards by its index.
		int n = points.length;
		List sortedPoints = new LinkedList();
	
		/*  specify pivot point, and find lowest point      */
		pivotX = Float.MIN_VALUE;
		// The pivot is the lowest point, and among equally low points the rightmost; starting y at
		// MAX_VALUE lets the first point win.
		pivotY = Float.MAX_VALUE;		
		for (int i = 0; i < n; i++)
			{
			if (points[i][1] < pivotY)
				{
				pivotX = points[i][0];
				pivotY = points[i][1];
				pivotIndex = i;
				}
			else if (points[i][1] == pivotY)
				if (points[i][0] > pivotX)
					{
					pivotX = points[i][0];
					pivotY = points[i][1];
					pivotIndex = i;
					}
			// The list index equals the input index here, so remove(pivotIndex) below removes the
			// pivot itself.
			sortedPoints.add(new HullPoint(this, i));
			}

		/*  remove the pivot point from the list of points      */
		sortedPoints.remove(pivotIndex);
		
		/*  sort the list using the compareTo method of HullPoint      */
		Collections.sort(sortedPoints);
		
		// Sorting marks the nearer of collinear points as removed; those are dropped so only the
		// farthest per angle remains.
		Iterator iter = sortedPoints.listIterator();
		while (iter.hasNext())
			{
			HullPoint p1 = (HullPoint)iter.next();			
			if (p1.removed)
				iter.remove();
			}
			
		/*  create the convex hull from the points      */
		List stack = new ArrayList();
		// The stack keeps its top at index 0; it starts with the pivot and the first point by
		// angle.
		stack.add(new HullPoint(this, pivotIndex));
		stack.add(0, sortedPoints.get(0));
		
		// Stack scan: a point is pushed only on a strict left turn; otherwise the top is popped
		// and the same point tried again.
		int i = 1;
		while (i < sortedPoints.size())
			{
			/*  use three consecutive points i-1, i and i+1  */
			HullPoint p0 = (HullPoint)stack.get(0);
			HullPoint p1 = (HullPoint)stack.get(1);
			HullPoint p2 = (HullPoint)sortedPoints.get(i);

			/*  if i+1 is inside the line segment connecting i-1 and i,
				then delete point i  */
			float theta = (p0.x - p1.x) * (p2.y - p1.y) - (p2.x - p1.x) *
				(p0.y - p1.y);
			// Collinear points (theta 0) are popped, so no hull vertex lies midway along an edge.
			if (theta > 0)
				{
				stack.add(0, p2);
				i++;
				}
			else
				stack.remove(0);
			}
			
		/*  create a multidimensional array for points of the convex hull      */
		hullPoints = new float[stack.size()][2];
		for (int j = 0; j < stack.size(); j++)
			{
			HullPoint p1 = (HullPoint)stack.get(j);		
			hullPoints[j][0] = p1.x;
			hullPoints[j][1] = p1.y;
			}

		/*	end computation of points of the convex hull	*/
		}
		
	/**	A method for drawing the convex hull
		@param		drawer	a Graphics2D object to draw the hull
	*/

	public final void draw(Graphics2D drawer)
		{
		// Moving to the first vertex and then also drawing a line to it adds a zero-length
		// segment, which changes nothing.
		GeneralPath gp = new GeneralPath(GeneralPath.WIND_EVEN_ODD, hullPoints.length);
		gp.moveTo(hullPoints[0][0], hullPoints[0][1]);
		for (int i = 0; i < hullPoints.length; i++)
			gp.lineTo(hullPoints[i][0], hullPoints[i][1]);
		gp.closePath();
		drawer.draw(gp);
		}
	}
