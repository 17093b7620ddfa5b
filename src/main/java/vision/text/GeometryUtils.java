/*
 * Static helpers for text-box geometry: one turns a rotated box into its four corner points, and
 * the other reduces a list of points to an axis-aligned bounding Rect.
 */
package vision.text;

import X5.H0_2;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

public abstract class GeometryUtils {

    public static final G3.c_2 ZERO_POINT_HELPER = new G3.c_2(8);

    /**
     * Takes the min and max over all points, so (1,5) and (4,2) give Rect(1,2,4,5). An empty list
     * leaves left and top at Integer.MAX_VALUE and right and bottom at Integer.MIN_VALUE.
     */
    public static Rect boundingRect(List<Point> points) {
        int maxX = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;

        for (Point point : points) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }

        return new Rect(minX, minY, maxX, maxY);
    }

    /**
     * Walks from (X,Y) by Z along angle i0 in degrees, then by h0 at a right angle. For example,
     * origin (0,0), Z 10, h0 5 and angle 0 give (0,0),(10,0),(10,5),(0,5).
     */
    public static List computeCornerPoints(H0_2 box) {
        Point[] corners = new Point[4];

        double angleInRadians = Math.toRadians(box.i0);
        double cosTheta = Math.cos(angleInRadians);
        double sinTheta = Math.sin(angleInRadians);

        int x0 = box.X;
        int y0 = box.Y;

        int x1 = (int) (x0 + box.Z * cosTheta);
        int y1 = (int) (y0 + box.Z * sinTheta);

        int x2 = (int) (x1 - box.h0 * sinTheta);
        int y2 = (int) (y1 + box.h0 * cosTheta);

        // Closes the parallelogram from ints that are already truncated, so the fourth corner gets
        // no extra rounding.
        int x3 = x0 - x1 + x2;
        int y3 = y0 - y1 + y2;

        corners[0] = new Point(x0, y0);
        corners[1] = new Point(x1, y1);
        corners[2] = new Point(x2, y2);
        corners[3] = new Point(x3, y3);

        return Arrays.asList(corners);
    }
}
