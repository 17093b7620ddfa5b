/*
 * Builds a LinkActivityViewModel by pulling one value from each of fifteen providers and passing
 * them, cast to the expected types, in constructor order. Several inputs arrive as
 * InstanceFactory, which hands back the same bound instance on every get, while the others are
 * plain providers whose values depend on their own binding. Each get call builds a new view model.
 */
package app.payment.flow;

import account.AccountManager;

import androidx.lifecycle.SavedStateHandle;

import app.injection.AppComponent;

import config.Configuration;

import confirmation.ConfirmationHandlerFactory;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import data.ConfirmationHandlerFactoryProvider;
import data.StateRepository;
import data.SyncRepository;

import launch.LaunchOptions;

import navigation.NavigationManager;

import reporting.EventLogger;

import sync.SyncItem;

import verification.VerificationCheck;

public final class LinkActivityViewModelFactory implements Factory  {

    public final Provider sessionProvider;
    public final Provider webFallbackModeProvider;
    /**
     * configurationFactory is the one provider field typed as InstanceFactory, so it returns the
     * instance bound when the factory was built.
     */
    public final InstanceFactory configurationFactory;
    public final Provider appCompositionProvider;
    public final Provider confirmationHandlerFactoryProvider;
    public final Provider accountManagerProvider;
    public final Provider syncRepositoryProvider;
    public final Provider stateProvider;
    public final Provider eventLoggerProvider;
    public final Provider accountIdProvider;

    public final Provider syncItemProvider;
    public final Provider lifecycleProvider;
    public final Provider navigationManagerProvider;
    public final Provider launchOptionsProvider;
    public final Provider verificationCheckProvider;

    /**
     * Parameters come in the same order as the view model's constructor arguments, while the
     * fields are declared in another order; each is stored in the field of the matching name, so a
     * new dependency needs the parameter, the assignment and the get argument added together.
     */
    public LinkActivityViewModelFactory (InstanceFactory appComposition, ConfirmationHandlerFactoryProvider confirmationHandlerFactory,
            Provider accountManager, Provider syncRepository, Provider state,
            Provider eventLogger, InstanceFactory accountId, InstanceFactory syncItem,
            Provider verificationCheck, InstanceFactory lifecycle, InstanceFactory webFallbackMode,
            Provider navigationManager, InstanceFactory session, Provider launchOptions,
            InstanceFactory configuration) {

        this.appCompositionProvider = appComposition;
        this.confirmationHandlerFactoryProvider = confirmationHandlerFactory;
        this.accountManagerProvider = accountManager;
        this.syncRepositoryProvider = syncRepository;
        this.stateProvider = state;
        this.eventLoggerProvider = eventLogger;
        this.accountIdProvider = accountId;
        this.syncItemProvider = syncItem;
        this.verificationCheckProvider = verificationCheck;
        this.lifecycleProvider = lifecycle;
        this.webFallbackModeProvider = webFallbackMode;
        this.navigationManagerProvider = navigationManager;
        this.sessionProvider = session;
        this.launchOptionsProvider = launchOptions;
        this.configurationFactory = configuration;
    }

    /**
     * Providers are read in argument order on every call; a value not of the cast type fails here
     * with ClassCastException, so the lifecycle slot must hold a SavedStateHandle and the session
     * slot a ParcelableSession.
     */
    public Object get() {
        return new LinkActivityViewModel(
                (AppComponent)this.appCompositionProvider.get(),
                (ConfirmationHandlerFactory) this.confirmationHandlerFactoryProvider.get(),
                (AccountManager) this.accountManagerProvider.get(),
                (SyncRepository)this.syncRepositoryProvider.get(),
                (StateRepository) this.stateProvider.get(),
                (EventLogger) this.eventLoggerProvider.get(),
                (AccountId)this.accountIdProvider.get(),
                (SyncItem) this.syncItemProvider.get(),
                (VerificationCheck) this.verificationCheckProvider.get(),
                (SavedStateHandle)this.lifecycleProvider.get(),
                (WebFallbackMode) this.webFallbackModeProvider.get(),
                (NavigationManager) this.navigationManagerProvider.get(),
                (ParcelableSession)this.sessionProvider.get(),
                (LaunchOptions) this.launchOptionsProvider.get(),
                (Configuration)this.configurationFactory.get());
    }
}
