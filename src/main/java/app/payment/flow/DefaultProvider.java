/*
 * A single provider class whose index picks which fixed value or new object get returns, for
 * indices 0 to 28, with every other index falling to the default branch. Many indices return
 * Boolean false, four return the shared Defaults.INSTANCE, and others return a fixed string set, a
 * coroutine dispatcher or a newly built helper. Shared singletons pass through
 * Preconditions.checkNotNullFromProvides, which throws if the value is null, while new objects are
 * built again on each get call, so callers never share them.
 */
package app.payment.flow;

import android.os.LocaleList;

import androidx.core.os.LocaleListCompat;

import brands.BrandList;

import cards.CardFilter;

import clock.TimeSource;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import common.Defaults;

import core.RequestMode;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import flags.FeatureFlags;

import java.util.Locale;

import kotlin.collections.SetsKt;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.internal.MainDispatcherLoader;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

import navigation.NavigationManager;

import runtime.RuntimeConfig;

import scheduling.Scheduler;

import timing.DurationProvider;

import ui.ViewFactory;

public final class DefaultProvider implements Factory {

    /**
     * Chooses the branch of get; the same index always yields the same kind of value.
     */
    public final int index;

    public DefaultProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                {
                    // The new ToggleState starts with enabled set to true, unlike the field's
                    // default of false.
                    ToggleState toggle = new ToggleState();
                    toggle.enabled = true;
                    return toggle;
                }
            case 1:
                return new EventFlows();
            case 2:
                // Indices 2, 3, 5, 10, 13, 14, 20, 25 and 27 all return Boolean false, boxed
                // because get returns Object.
                return false;
            case 3:
                return false;
            case 4:
                {
                    Defaults defaults = Defaults.INSTANCE;
                    // The null check runs on every get, so a missing singleton fails at the point
                    // of injection rather than later.
                    Preconditions.checkNotNullFromProvides(defaults);
                    return defaults;
                }
            case 5:
                return false;
            case 6:
                {
                    Defaults defaults = Defaults.INSTANCE;
                    Preconditions.checkNotNullFromProvides(defaults);
                    return defaults;
                }
            case 7:
                {
                    RuntimeConfig config = RuntimeConfig.DEFAULT;
                    Preconditions.checkNotNullFromProvides(config);
                    return config;
                }
            case 8:
                return new ViewFactory();
            case 9:
                return new NavigationManager();
            case 10:
                return false;
            case 11:
                // Sets from setOf here are read-only single-element sets holding the given name.
                return SetsKt.setOf("PaymentElement.Autocomplete");
            case 12:
                {
                    Defaults defaults = Defaults.INSTANCE;
                    Preconditions.checkNotNullFromProvides(defaults);
                    return defaults;
                }
            case 13:
                return false;
            case 14:
                return false;
            case 15:
                return new DurationProvider();
            case 16:
                return EventReporter.Mode.Complete;
            case 17:
                return SetsKt.setOf("PaymentSheet");
            case 18:
                {
                    // Example: when the adjusted default list holds no locales, localeList becomes
                    // null and the branch returns null; otherwise it returns the list's first
                    // locale.
                    LocaleListCompat emptyList = LocaleListCompat.getEmptyLocaleList();
                    LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
                    LocaleListCompat localeList = LocaleListCompat.wrap(adjustedDefault);
                    boolean empty = localeList.isEmpty();
                    Locale locale = null;
                    if (empty) {
                        localeList = null;
                    }
                    return localeList != null ? localeList.get(0) : locale;
                }
            case 19:
                {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    // Index 19 returns the main-thread dispatcher, while index 21 and the default
                    // branch return the same IO scheduler instance.
                    MainCoroutineDispatcher mainDispatcher = MainDispatcherLoader.dispatcher;
                    Preconditions.checkNotNullFromProvides(mainDispatcher);
                    return mainDispatcher;
                }
            case 20:
                return false;
            case 21:
                {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    DefaultIoScheduler ioDispatcher = DefaultIoScheduler.INSTANCE;
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    return ioDispatcher;
                }
            case 22:
                {
                    Defaults defaults = Defaults.INSTANCE;
                    Preconditions.checkNotNullFromProvides(defaults);
                    return defaults;
                }
            case 23:
                // FeatureFlags.CURRENT.get() is called, but the choice below rests on
                // Boolean.FALSE, which unboxes to false, so this branch returns
                // RequestMode.DISABLED.
                FeatureFlags.CURRENT.get();
                return Boolean.FALSE ? RequestMode.ENABLED : RequestMode.DISABLED;
            case 24:
                return SetsKt.setOf("CustomerSheet");
            case 25:
                return false;
            case 26:
                return new CardFilter(BrandList.DEFAULT);
            case 27:
                return false;
            case 28:
                // Each Scheduler gets its own new DurationProvider together with the shared
                // TimeSource.INSTANCE.
                return new Scheduler(new DurationProvider(), TimeSource.INSTANCE);
            default:
                {
                    CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
                    DefaultIoScheduler ioDispatcher = DefaultIoScheduler.INSTANCE;
                    Preconditions.checkNotNullFromProvides(ioDispatcher);
                    return ioDispatcher;
                }
        }
    }

    public DefaultProvider(int index, Object o) {
        this.index = index;
    }
}
