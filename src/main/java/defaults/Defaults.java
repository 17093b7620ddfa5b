/*
 * Holds one shared DefaultProvider, created with argument 2 when the class loads.
 */
package defaults;

import app.payment.flow.DefaultProvider;

public abstract class Defaults {
    public static final DefaultProvider defaultValues = new DefaultProvider(2);
}
