/*
 * Creates a new OnDeviceTextDetector for the given x8.a_2 options, with a logger derived from
 * options.b().
 */
package vision.text;

import J4.L_2;

import X5.T7_2;
import X5.W7_2;

import android.content.Context;

public final class OnDeviceTextEngineFactory extends Td.a_2 {
    public final n8.f_2 context;

    public OnDeviceTextEngineFactory(n8.f_2 context) {
        super(6);
        this.context = context;
    }

    @Override
    public final Object m(Object input) {
        x8.a_2 options = (x8.a_2) input;
        T7_2 logger = W7_2.b(options.b());
        boolean firstInvocation = OnDeviceTextDetector.firstInvocation;
        Context context = this.context.b();
        TextEngine engine;
        // Uses D8.f_2 when w5.f_2.a(context) is at least 204700000 or options.a() is true, and
        // falls back to L_2 otherwise.
        if (w5.f_2.a(context) >= 204700000 || options.a()) {
            engine = new D8.f_2(context, options, logger);
        } else {
            engine = new L_2(context);
        }
        return new OnDeviceTextDetector(logger, engine, options);
    }
}
