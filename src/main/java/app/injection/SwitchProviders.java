/*
 * Shared FactoryProvider constants for indices 0 to 8. By the switch, analyticsLoggerProvider
 * yields LogEvent.DEFAULT, localeProvider ErrorReporter.INSTANCE, flavorProvider the
 * "PaymentSheet" set, localeListProvider a locale, modeProvider Mode.Custom, and sdkInfoProvider a
 * PaymentDetails.
 */
package app.injection;

public abstract class SwitchProviders {
    public static final FactoryProvider nullProvider = new FactoryProvider(0);
    public static final FactoryProvider analyticsLoggerProvider = new FactoryProvider(1);
    public static final FactoryProvider trueProvider = new FactoryProvider(2);
    public static final FactoryProvider localeProvider = new FactoryProvider(4);
    public static final FactoryProvider flavorProvider = new FactoryProvider(7);
    public static final FactoryProvider localeListProvider = new FactoryProvider(6);
    public static final FactoryProvider modeProvider = new FactoryProvider(5);
    public static final FactoryProvider falseProvider = new FactoryProvider(8);
    public static final FactoryProvider sdkInfoProvider = new FactoryProvider(3);
}
