/*
 * Each instance returns a fixed value chosen by its index: null, a registered LogEvent or
 * ErrorReporter, true, a new PaymentDetails, a mode constant, the first default locale, a named
 * Set, or false. Nothing is cached. Each get() call reruns its case, so case 3 builds a fresh
 * object, and cases 1 and 4 call ChallengeUtil.register again.
 */
package app.injection;

import util.Sets;

import tracking.PaymentDetails;
import tracking.TrackingConfig;

import challenge.ChallengeUtil;

import android.os.LocaleList;

import errorlog.ErrorLogs;

import com.stripe.android.paymentsheet.analytics.EventReporter;

import reporter.ErrorReporter;

import logging.LogEvent;
import logging.Logger;

import locale.LocaleListHolder;
import locale.LocaleListWrapper;

import java.util.Set;

import di.Factory;

public final class FactoryProvider implements Factory {
    public final int index;

    // Selects which value get() returns
    public FactoryProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object get() {
        switch (index) {
            case 0:
                return null;
            case 1:
                Logger logger = ErrorLogs.LOGGER;
                // Default event logger instance
                LogEvent logEvent = LogEvent.DEFAULT;
                ChallengeUtil.register(logEvent);
                return logEvent;
            case 2:
                return true;
            case 3:
                return new PaymentDetails(TrackingConfig.DEFAULT);
            case 4:
                ErrorReporter errorReporter = ErrorReporter.INSTANCE;
                ChallengeUtil.register(errorReporter);
                return errorReporter;
            case 5:
                EventReporter.Mode mode = EventReporter.Mode.Custom;
                return mode;
            case 6: {
                LocaleListWrapper empty = LocaleListWrapper.EMPTY;
                // Get first preferred locale or null if none available
                LocaleList adjustedDefault = LocaleList.getAdjustedDefault();
                LocaleListWrapper locales = new LocaleListWrapper(new LocaleListHolder(adjustedDefault));
                LocaleListWrapper filtered = locales;
                // Clearing filtered for an empty list keeps get(0) from being called on it, so
                // case 6 returns null instead.
                if (locales.isEmpty()) {
                    filtered = null;
                }
                return filtered != null ? filtered.get(0) : null;
            }
            case 7:
                return (Set) Sets.get("PaymentSheet");
            // Index 8, used by SwitchProviders.falseProvider, and any other unlisted index,
            // negatives included, return false.
            default:
                return false;
        }
    }
}
