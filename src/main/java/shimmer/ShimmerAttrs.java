/*
 * Static array of seven fixed integer values under the shimmerAttrs name.
 */
package shimmer;

public abstract class ShimmerAttrs {
    public static final int[] shimmerAttrs = {2130904151, 2130904152, 2130904153, 2130904154, 2130904155, 2130904156, 2130904157};
}
