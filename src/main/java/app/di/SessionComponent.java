/*
 * Builds the session-level object graph, exposes its parts as public final fields and closes one
 * dependency cycle through a delegate. The constructor takes eight modules plus the Application,
 * SavedStateHandle and ScreenHost, wraps those three objects in InstanceHolders, and composes
 * factories in dependency order, each from ones made above it. The ScreenComponent needs the shop
 * pay provider, while the shop pay factory is given a hook on a DelegateHolder that receives the
 * Memoizer-wrapped ScreenComponent near the end. Along the way, ten contributions are gathered
 * into a SetFactory, and the wallet and billing objects are built eagerly and nested inside
 * RepoHolders.
 */
package app.di;

import app.analytics.AnalyticsModule;
import app.api.ApiModule;
import app.billing.BillingModule;
import app.checkout.CheckoutFactory;
import app.core.CoreModule;
import app.data.DataModule;
import app.fetch.FetchFactory;
import app.hooks.HookHolder;
import app.http.HttpFactory;
import app.injection.ModuleFactory;
import app.injection.ModuleProvider;
import app.integration.IntegrationFactory;
import app.network.NetworkFactory;
import app.payment.flow.BinaryFactory;
import app.payment.flow.CompositeFactory;
import app.payment.flow.IndexedProvider;
import app.payment.flow.KindFactory;
import app.payment.flow.PairFactory;
import app.payment.ui.ScreenComponent;
import app.payment.ui.ScreenHost;
import app.receipt.ReceiptFactory;
import app.repo.RepoHolder;
import app.repo.RepoProvider;
import app.resolve.ResolverFactory;
import app.scope.ScopeFactory;
import app.screen.ScreenFactory;
import app.session.SessionFactory;
import app.settings.SettingsModule;
import app.shoppay.ShopPayFactory;
import payment.StateHolder;
import app.token.TokenFactory;
import app.wallet.WalletAdapter;
import app.wallet.WalletLoader;
import app.wallet.WalletProvider;
import app.wallet.WalletRequest;
import app.wallet.WalletSource;
import app.wallet.WalletState;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SessionComponent {
    /**
     * Its initializer runs before the constructor body, so the SwitchingProvider instances created
     * mid-constructor can already read owner.self, which their get uses.
     */
    public final SessionComponent self = this;
    public final inject.InstanceHolder screenHostInstance;
    public final inject.InstanceHolder applicationInstance;
    public final inject.Provider configProvider;
    public final inject.Provider settingsSourceProvider;
    public final inject.Provider settingsProvider;
    public final inject.Provider apiProvider;
    public final PairFactory settingsApiFactory;
    public final SessionFactory apiSessionFactory;
    public final IndexedProvider applicationIndexedProvider;
    public final ModuleFactory applicationModuleFactory;
    public final inject.Provider defaultsProvider;
    public final SessionFactory applicationSessionFactory;
    public final inject.Provider sharedProvider;
    public final IndexedProvider analyticsHostProvider;
    public final IndexedProvider analyticsIndexedProvider;
    public final IndexedProvider applicationContextProvider;
    public final inject.DelegateHolder screenDelegate;
    public final ShopPayFactory shopPayFactory;
    public final inject.Provider shopPayProvider;
    public final PairFactory applicationApiFactory;
    public final PairFactory sessionPairFactory;
    public final SessionFactory dataSessionFactory;
    public final ModuleFactory coreModuleFactory;
    public final ReceiptFactory receiptFactory;
    public final ModuleFactory secondarySettingsFactory;
    public final RepoHolder receiptRepoHolder;
    public final inject.Provider checkoutProvider;
    public final inject.Provider secondShopPayProvider;
    public final inject.Provider switchedProvider;
    public final IndexedProvider switchedIndexedProvider;
    public final IndexedProvider checkoutIndexedProvider;
    public final inject.Provider applicationScopedProvider;
    public final SessionFactory switchedSessionFactory;
    public final IndexedProvider moduleIndexedProvider;
    public final inject.Provider settingsKindProvider;
    public final ModuleFactory apiRepoFactory;
    public final TokenFactory sessionTokenFactory;
    public final IndexedProvider applicationLookupProvider;
    public final SessionFactory sessionApiFactory;
    public final IndexedProvider moduleLookupProvider;
    public final inject.Provider registryProvider;
    public final inject.Provider screenProvider;
    public final inject.InstanceHolder savedStateInstance;
    public final inject.Provider switchedScopedProvider;
    public final PairFactory modulePairFactory;
    public final RepoHolder billingRepoHolder;
    public final inject.InstanceHolder walletProviderInstance;
    public final inject.InstanceHolder walletAdapterInstance;
    public final inject.InstanceHolder walletStateInstance;
    public final RepoHolder walletRepoHolder;
    public final RepoHolder billingHolder;
    public final SwitchingProvider lazySwitchingProvider;
    public final SessionFactory switchingSessionFactory;
    public final ResolverFactory resolverFactory;
    public final SessionFactory defaultsSessionFactory;
    public final KindFactory kindFactory;
    public final ScopeFactory analyticsScopeFactory;
    public final ScopeFactory secondAnalyticsScopeFactory;
    public final ModuleProvider httpModuleProvider;
    public final inject.Provider compositeProvider;
    public final inject.Provider savedStateProvider;
    public final SessionFactory compositeSessionFactory;
    public final ModuleFactory analyticsModuleFactory;
    public final inject.Provider fetchProvider;
    public final inject.Provider sessionCheckoutProvider;

    /**
     * The second SettingsModule feeds only secondarySettingsFactory, and the second ApiModule
     * feeds only the local fetchFactory and apiRepoFactory; the first ones feed the rest of the
     * graph.
     */
    public SessionComponent(CoreModule coreModule, DataModule dataModule, ApiModule apiModule,
            SettingsModule settingsModule, SettingsModule settingsModule1b, ApiModule apiModule1b,
            AnalyticsModule analyticsModule, BillingModule billingModule,
            Application application, SavedStateHandle savedStateHandle, ScreenHost screenHost) {
        screenHostInstance = inject.InstanceHolder.of(screenHost);
        applicationInstance = inject.InstanceHolder.of(application);
        // One Memoizer wrapper shared by the shop pay factory, repoProvider and the registry
        // session factory.
        configProvider = inject.Memoizer.provider(Factories.configFactory);
        // Kept as a field because both settingsProvider and the IntegrationFactory further down
        // read it.
        settingsSourceProvider = inject.Memoizer.provider(Factories.settingsSourceFactory);
        settingsProvider = inject.Memoizer.provider(new BinaryFactory(settingsModule, settingsSourceProvider, 5));
        apiProvider = inject.Memoizer.provider(new ModuleFactory(6, apiModule));
        settingsApiFactory = new PairFactory(settingsProvider, apiProvider, 7);
        apiSessionFactory = new SessionFactory(applicationInstance, apiProvider, settingsProvider, 1);
        applicationIndexedProvider = new IndexedProvider(applicationInstance, 21);
        applicationModuleFactory = new ModuleFactory(5, applicationIndexedProvider);
        defaultsProvider = inject.Memoizer.provider(Factories.defaultsFactory);
        applicationSessionFactory = new SessionFactory(applicationInstance, applicationModuleFactory, defaultsProvider, 5);
        sharedProvider = inject.Memoizer.provider(Factories.sharedFactory);
        // Built from the analytics module and the screen host. It feeds the analytics index, the
        // billing and analytics token factories, the scope factories, the flow pair, the composite
        // factory and the screen factory.
        analyticsHostProvider = new IndexedProvider(analyticsModule, screenHostInstance, 26);
        analyticsIndexedProvider = new IndexedProvider(analyticsHostProvider, 23);
        applicationContextProvider = new IndexedProvider(applicationInstance, 29);
        // Filled in at the end of the constructor, once the screen component exists.
        screenDelegate = new inject.DelegateHolder();
        // The hook holds the delegate rather than the screen component, so the shop pay factory
        // can be built now; the screen component, built later, takes shopPayProvider as an input.
        HookHolder delegateHook = new HookHolder(screenDelegate, 1);
        shopPayFactory = new ShopPayFactory(applicationInstance, configProvider, settingsApiFactory, apiSessionFactory,
                applicationSessionFactory, sharedProvider, analyticsIndexedProvider, apiProvider,
                applicationContextProvider, delegateHook);
        // shopPayProvider and secondShopPayProvider are two separate Memoizer wrappers around this
        // one factory. The first goes to repoProvider and the screen component, the second only to
        // the screen factory.
        shopPayProvider = inject.Memoizer.provider(shopPayFactory);
        applicationApiFactory = new PairFactory(applicationInstance, apiProvider, 5);
        // Joins the settings-api pair with the application session factory and is passed to many
        // steps below, among them the receipt, checkout, fetch, token, wallet, scope, resolver and
        // screen steps.
        sessionPairFactory = new PairFactory(settingsApiFactory, applicationSessionFactory, 2);
        // Unlike the other SessionFactory calls here, this one takes four dependencies and no
        // trailing integer. It feeds the screen factory and the http network factory.
        dataSessionFactory = new SessionFactory(dataModule, applicationInstance, settingsProvider, sessionPairFactory);
        coreModuleFactory = new ModuleFactory(9, coreModule);
        receiptFactory = new ReceiptFactory(applicationInstance, applicationModuleFactory, coreModuleFactory, apiProvider,
                defaultsProvider, applicationSessionFactory, settingsApiFactory, settingsProvider, 0);
        // The only use of the second SettingsModule; it is read by receiptRepoHolder and
        // repoProvider.
        secondarySettingsFactory = new ModuleFactory(1, settingsModule1b);
        IndexedProvider applicationScopedIndexed = new IndexedProvider(applicationInstance, 15);
        receiptRepoHolder = new RepoHolder(receiptFactory, applicationIndexedProvider, apiProvider,
                secondarySettingsFactory, applicationScopedIndexed, 1);
        checkoutProvider = inject.Memoizer.provider(new CheckoutFactory(receiptFactory, applicationIndexedProvider,
                settingsProvider, sessionPairFactory, apiProvider, defaultsProvider, 3));
        secondShopPayProvider = inject.Memoizer.provider(shopPayFactory);
        // Kind 0, so its get builds a SharedFactory. The switchedProvider wrapper around it is
        // reused by the indexed and scoped providers, by repoProvider and by
        // switchingSessionFactory.
        SwitchingProvider screenSwitchingProvider = new SwitchingProvider(this, 0);
        switchedProvider = inject.Memoizer.provider(new IndexedProvider(screenSwitchingProvider, 0));
        switchedIndexedProvider = new IndexedProvider(switchedProvider, 27);
        // Wraps the Memoizer-wrapped checkout provider rather than a bare factory, so it depends
        // on checkoutProvider being assigned above.
        checkoutIndexedProvider = new IndexedProvider(checkoutProvider, 28);
        applicationScopedProvider = inject.Memoizer.provider(new IndexedProvider(applicationInstance, 1));
        switchedSessionFactory = new SessionFactory(switchedIndexedProvider, checkoutIndexedProvider,
                applicationScopedProvider, 4);
        moduleIndexedProvider = new IndexedProvider(applicationIndexedProvider, 22);
        settingsKindProvider = inject.Memoizer.provider(new KindFactory(18, settingsModule));
        // A local that is distinct from fetchProvider at the end: this one also takes the second
        // ApiModule, and its only consumer is repoProvider.
        FetchFactory fetchFactory = new FetchFactory(apiModule1b, applicationInstance, applicationModuleFactory,
                moduleIndexedProvider, coreModuleFactory, receiptFactory, apiProvider, settingsProvider,
                settingsKindProvider, sessionPairFactory);
        RepoProvider repoProvider = new RepoProvider(shopPayProvider, fetchFactory, secondarySettingsFactory, apiProvider,
                checkoutIndexedProvider, switchedProvider, configProvider, settingsProvider);
        // Built from the second ApiModule and repoProvider, which gathers the shop pay, fetch,
        // checkout, switched, config and settings pieces.
        apiRepoFactory = new ModuleFactory(apiModule1b, repoProvider, 3);
        sessionTokenFactory = new TokenFactory(sessionPairFactory, 12);
        applicationLookupProvider = new IndexedProvider(applicationInstance, 10);
        sessionApiFactory = new SessionFactory(sessionPairFactory, applicationInstance, apiProvider, 2);
        moduleLookupProvider = new IndexedProvider(applicationIndexedProvider, 25);
        registryProvider = inject.Memoizer.provider(Factories.registryFactory);
        SessionFactory registrySessionFactory = new SessionFactory(registryProvider, configProvider,
                analyticsIndexedProvider, 3);
        // Takes seventeen inputs, all assigned above, and is itself an input of the
        // ScreenComponent set into screenDelegate.
        screenProvider = inject.Memoizer.provider(new ScreenFactory(applicationApiFactory, dataSessionFactory,
                receiptRepoHolder, checkoutProvider, settingsProvider, secondShopPayProvider, sessionPairFactory,
                apiProvider, switchedSessionFactory, apiRepoFactory, sessionTokenFactory, applicationContextProvider,
                applicationLookupProvider, sessionApiFactory, moduleLookupProvider, analyticsHostProvider,
                registrySessionFactory));
        // Nothing above reads it; savedStateProvider, savedStateResolverFactory and the screen
        // component use it below.
        savedStateInstance = inject.InstanceHolder.of(savedStateHandle);
        switchedScopedProvider = inject.Memoizer.provider(new IndexedProvider(switchedProvider, 14));
        // Three token factories with the same inputs that differ only in trailing integer 4, 5 and
        // 6; all three go into billingRepoHolder.
        TokenFactory billingTokenFactory = new TokenFactory(billingModule, analyticsHostProvider, 4);
        TokenFactory secondBillingTokenFactory = new TokenFactory(billingModule, analyticsHostProvider, 5);
        TokenFactory thirdBillingTokenFactory = new TokenFactory(billingModule, analyticsHostProvider, 6);
        modulePairFactory = new PairFactory(applicationModuleFactory, moduleIndexedProvider, 6);
        billingRepoHolder = new RepoHolder(billingTokenFactory, secondBillingTokenFactory, thirdBillingTokenFactory,
                sessionPairFactory, modulePairFactory);
        // Each wallet object is constructed here once with new and put in an InstanceHolder. The
        // four holders, plus billingRepoHolder, are then combined into walletRepoHolder.
        WalletSource walletSource = new WalletSource(modulePairFactory);
        walletProviderInstance = inject.InstanceHolder.of(new WalletProvider(walletSource));
        inject.Provider walletSourceProvider = inject.Memoizer.provider(Factories.walletSourceFactory);
        WalletRequest walletRequest = new WalletRequest(receiptFactory, modulePairFactory, walletSourceProvider);
        walletAdapterInstance = inject.InstanceHolder.of(new WalletAdapter(walletRequest));
        NetworkFactory walletNetworkFactory = new NetworkFactory(applicationInstance, receiptFactory, modulePairFactory,
                applicationContextProvider);
        walletStateInstance = inject.InstanceHolder.of(new WalletState(walletNetworkFactory));
        WalletRequest sessionWalletRequest = new WalletRequest(sessionPairFactory, receiptFactory, modulePairFactory);
        inject.InstanceHolder walletLoaderInstance = inject.InstanceHolder.of(new WalletLoader(sessionWalletRequest));
        walletRepoHolder = new RepoHolder(billingRepoHolder, walletProviderInstance, walletAdapterInstance,
                walletStateInstance, walletLoaderInstance);
        // The StateHolder is built once here from an IntegrationFactory over the settings source
        // and the defaults, and its holder goes only into billingHolder.
        IntegrationFactory integrationFactory = new IntegrationFactory(13, settingsSourceProvider, defaultsProvider);
        inject.InstanceHolder stateInstance = inject.InstanceHolder.of(new StateHolder(integrationFactory));
        BinaryFactory analyticsHostFactory = new BinaryFactory(analyticsModule, screenHostInstance, 4);
        // Nests walletRepoHolder, which in turn nests billingRepoHolder, so the billing token
        // factories reach the set list through this one holder.
        billingHolder = new RepoHolder(billingModule, walletRepoHolder, stateInstance, analyticsHostFactory,
                applicationIndexedProvider, 4);
        // Kind 1, so its get builds a ScopedFactory; besides this field, it is passed to
        // switchingSessionFactory and compositeProvider.
        lazySwitchingProvider = new SwitchingProvider(this, 1);
        switchingSessionFactory = new SessionFactory(applicationScopedProvider, switchedProvider, lazySwitchingProvider, 8);
        SessionFactory sharedSessionFactory = new SessionFactory(settingsApiFactory, applicationSessionFactory,
                sharedProvider, 0);
        resolverFactory = new ResolverFactory(sessionPairFactory, applicationLookupProvider, apiProvider,
                sharedSessionFactory, applicationModuleFactory, defaultsProvider);
        defaultsSessionFactory = new SessionFactory(sessionPairFactory, applicationModuleFactory, defaultsProvider, 6);
        kindFactory = new KindFactory(26);
        TokenFactory analyticsTokenFactory = new TokenFactory(analyticsHostProvider, 3);
        analyticsScopeFactory = new ScopeFactory(analyticsHostProvider, analyticsTokenFactory, sessionPairFactory, 4);
        TokenFactory secondAnalyticsTokenFactory = new TokenFactory(analyticsHostProvider, 2);
        secondAnalyticsScopeFactory = new ScopeFactory(analyticsHostProvider, secondAnalyticsTokenFactory,
                sessionPairFactory, 3);
        NetworkFactory httpNetworkFactory = new NetworkFactory(applicationInstance, dataSessionFactory,
                applicationSessionFactory, settingsApiFactory);
        inject.InstanceHolder httpInstance = inject.InstanceHolder.of(new HttpFactory(httpNetworkFactory));
        httpModuleProvider = new ModuleProvider(httpInstance, applicationContextProvider);
        // This flow and composite wiring matches AppComponent's, with analyticsHostProvider where
        // that class uses hostRepoFactory and with lazySwitchingProvider as the switching input.
        PairFactory analyticsCoreFactory = new PairFactory(analyticsHostProvider, coreModuleFactory, 0);
        PairFactory receiptSessionFactory = new PairFactory(receiptFactory, sessionPairFactory, 1);
        BinaryFactory flowFactory = new BinaryFactory(analyticsCoreFactory, receiptSessionFactory, 0);
        compositeProvider = inject.Memoizer.provider(new CompositeFactory(0, flowFactory, lazySwitchingProvider,
                analyticsHostProvider, applicationScopedProvider));
        savedStateProvider = inject.Memoizer.provider(new IndexedProvider(savedStateInstance, 24));
        compositeSessionFactory = new SessionFactory(compositeProvider, applicationScopedProvider, savedStateProvider, 7);
        TokenFactory analyticsModuleTokenFactory = new TokenFactory(analyticsHostProvider, 1);
        analyticsModuleFactory = new ModuleFactory(12, analyticsModuleTokenFactory);
        int setMarker = inject.SetFactory.MARKER;
        // The capacity of 10 matches the ten add calls below. The list holds the contributions in
        // add order, and this component keeps no field for it.
        List list = new ArrayList<>(10);
        // The second SetFactory argument, the shared immutable empty list.
        List list1 = Collections.EMPTY_LIST;
        list.add(billingHolder);
        list.add(switchingSessionFactory);
        list.add(resolverFactory);
        list.add(defaultsSessionFactory);
        list.add(kindFactory);
        list.add(analyticsScopeFactory);
        list.add(secondAnalyticsScopeFactory);
        list.add(httpModuleProvider);
        list.add(compositeSessionFactory);
        list.add(analyticsModuleFactory);
        inject.SetFactory setFactory = new inject.SetFactory(list, list1);
        // Its only consumer is savedStateResolverFactory, which the screen component takes.
        ModuleFactory setModuleFactory = new ModuleFactory(10, setFactory);
        TokenFactory applicationApiTokenFactory = new TokenFactory(applicationApiFactory, 0);
        ResolverFactory savedStateResolverFactory = new ResolverFactory(setModuleFactory, savedStateInstance,
                sessionPairFactory, apiProvider, settingsProvider, applicationApiTokenFactory);
        CompositeFactory coreCompositeFactory = new CompositeFactory(1, coreModuleFactory, applicationInstance,
                defaultsProvider, settingsApiFactory);
        IndexedProvider analyticsScopedIndexed = new IndexedProvider(analyticsHostProvider, 16);
        ScopeFactory moduleScopeFactory = new ScopeFactory(sessionPairFactory, modulePairFactory, analyticsScopedIndexed, 2);
        BinaryFactory sessionApiBinaryFactory = new BinaryFactory(sessionApiFactory, moduleScopeFactory, 2);
        // Closes the cycle: the ScreenComponent takes shopPayProvider and screenProvider, while
        // the shop pay factory holds the hook on screenDelegate. This call therefore has to run
        // after both exist, and until it runs the delegate has not been given its provider.
        inject.DelegateHolder.setDelegate(screenDelegate, inject.Memoizer.provider(new ScreenComponent(screenHostInstance,
                shopPayProvider, screenProvider, checkoutProvider, settingsProvider, apiProvider, savedStateInstance,
                switchedScopedProvider, savedStateResolverFactory, coreCompositeFactory, sessionPairFactory,
                registryProvider, moduleLookupProvider, sessionApiBinaryFactory)));
        // Same inputs as settingsApiFactory, but with trailing integer 3 and a Memoizer wrapper;
        // it is kept local because only fetchProvider uses it.
        inject.Provider settingsApiProvider = inject.Memoizer.provider(new PairFactory(settingsProvider, apiProvider, 3));
        fetchProvider = inject.Memoizer.provider(new FetchFactory(applicationInstance, coreModuleFactory,
                applicationModuleFactory, moduleIndexedProvider, receiptFactory, settingsApiProvider, apiProvider,
                settingsKindProvider, sessionPairFactory));
        // Has the same arguments as sessionCheckoutProvider in AppComponent, all built above.
        sessionCheckoutProvider = inject.Memoizer.provider(new CheckoutFactory(settingsApiFactory,
                applicationSessionFactory, sessionPairFactory, apiProvider, settingsProvider, sharedProvider, 0));
    }
}
