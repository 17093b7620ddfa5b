/*
 * Builds one of two objects from the same four providers, with kind choosing which: 0 gives a
 * LinkLauncher, any other value an EventTracker. Each get call reads the providers again and
 * constructs a new object.
 */
package app.payment.flow;

import analytics.RequestExecutor;

import android.content.Context;

import com.stripe.android.link.LinkActivityContract;

import dagger.internal.Factory;
import dagger.internal.Provider;

import data.AccountStore;

import java.util.Set;

import logging.Logger;

import registry.ResultRegistry;

import tracking.EventTracker;

public final class DependencyFactory implements Factory {

    public final Provider dependenciesProvider;
    public final int kind;
    
    /**
     * The provider fields serve different roles per kind: nameProvider supplies the Context for
     * EventTracker but the ResultRegistry for LinkLauncher, and contractProvider the Set or the
     * String.
     */
    public final Provider nameProvider;
    public final Provider contractProvider;
    public final Provider storeProvider;

    public DependencyFactory(int kind,
            Factory dependenciesProvider,
            Provider nameProvider, Provider contractProvider,
            Provider storeProvider) {
        this.kind = kind;

        this.dependenciesProvider = dependenciesProvider;
        this.nameProvider = nameProvider;
        this.contractProvider = contractProvider;
        this.storeProvider = storeProvider;
    }

    public Object get() {
        switch (kind) {
            default:
                // A cast fails with ClassCastException when a provider's value does not match the
                // type this kind expects.
                return new EventTracker(
                        (Context)nameProvider.get(),
                        (Set)contractProvider.get(),
                        (Logger) dependenciesProvider.get(),
                        (RequestExecutor) storeProvider.get());
            case 0:
                return new LinkLauncher(
                        (ResultRegistry)nameProvider.get(),
                        (String)contractProvider.get(),
                        (LinkActivityContract)dependenciesProvider.get(),
                        (AccountStore) storeProvider.get()); 
        }
    }
}
