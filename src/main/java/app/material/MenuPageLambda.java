/*
 * Draw callback that branches on kind. Kind 0 packs two points from the stored dimension and
 * passes them, with the colour, to q1.e_2.r. Any other kind hands the same two values and the draw
 * scope to the menu page's drawSeparator.
 */
package app.material;

import com.alvarix.ui.menu.RestaurantMenuPageKt;
import kotlin.jvm.functions.Function1;

public final class MenuPageLambda implements Function1 {

    public final int kind;

    public final float dimValue;

    public final long selectedBgColor;

    public MenuPageLambda(float f, long j, int i) {
        this.kind = i;
        this.dimValue = f;
        this.selectedBgColor = j;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                {
                    q1.e_2 drawScope = (q1.e_2) obj;
                    // The same V(dimValue) result supplies the stroke width and, halved, the y of
                    // both points; if it yields 4, start is (0, 2) and end is (width, 2).
                    float strokeWidth = drawScope.V(this.dimValue);
                    float halfStroke = drawScope.V(this.dimValue);
                    // an offset keeps x in the high and y in the low 32 bits
                    long start = (long) Float.floatToRawIntBits(0.0F) << 32 | Float.floatToRawIntBits(halfStroke / 2) & 0xffffffffL;
                    // The width is the float held in the high 32 bits of drawScope.b().
                    float width = Float.intBitsToFloat((int) (drawScope.b() >> 32));
                    float y = drawScope.V(this.dimValue) / 2;
                    long widthBits = Float.floatToRawIntBits(width);
                    long end = Float.floatToRawIntBits(y) & 0xffffffffL | widthBits << 32;
                    q1.e_2.r(drawScope, this.selectedBgColor, start, end, strokeWidth, 0, null, 496);
                    return Cd.E_2.a;
                }
            default:
                return RestaurantMenuPageKt.drawSeparator(this.dimValue, this.selectedBgColor, (q1.e_2) obj);
        }
    }
}
