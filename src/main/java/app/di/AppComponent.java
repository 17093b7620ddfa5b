/*
 * Builds one graph of providers and factories for the payment host and exposes its parts as public
 * final fields. The constructor takes four modules plus the Application, SavedStateHandle and
 * PaymentHost, and wraps those three objects in InstanceHolders. It then composes factories step
 * by step, and each new factory takes ones made above it as inputs. Factories wrapped by
 * inject.Memoizer.provider are held as one wrapper object, and that same object is handed to every
 * consumer; the other factories are passed bare. The class has no methods beyond its constructor.
 */
package app.di;

import app.api.ApiModule;
import app.checkout.CheckoutFactory;
import app.core.CoreModule;
import app.data.DataModule;
import app.fetch.FetchFactory;
import app.injection.ModuleFactory;
import app.payment.flow.BinaryFactory;
import app.payment.flow.CompositeFactory;
import app.payment.flow.IndexedProvider;
import app.payment.flow.KindFactory;
import app.payment.flow.PairFactory;
import app.payment.ui.PaymentHost;
import app.receipt.ReceiptFactory;
import app.repo.RepoFactory;
import app.session.SessionFactory;
import app.settings.SettingsModule;
import app.shoppay.ShopPayFactory;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

public final class AppComponent {
    /**
     * Its initializer runs before the constructor body, so it is already set when this is handed
     * to the two AppSwitchingProvider instances partway through construction.
     */
    public final AppComponent self = this;
    public final inject.Provider savedStateProvider;
    public final AppSwitchingProvider switchingProvider;
    public final inject.InstanceHolder paymentHostInstance;
    public final RepoFactory hostRepoFactory;
    public final ModuleFactory coreModuleFactory;
    public final PairFactory hostCoreFactory;
    public final inject.InstanceHolder applicationInstance;
    public final RepoFactory applicationRepoFactory;
    public final IndexedProvider applicationIndexedProvider;
    public final ModuleFactory applicationModuleFactory;
    public final inject.Provider apiProvider;
    public final IndexedProvider hostDataProvider;
    public final SessionFactory applicationSessionFactory;
    public final inject.Provider settingsProvider;
    public final PairFactory settingsApiFactory;
    public final ReceiptFactory receiptFactory;
    public final PairFactory sessionPairFactory;
    public final BinaryFactory flowFactory;
    public final inject.Provider compositeProvider;
    public final inject.Provider dataProvider;
    public final SessionFactory apiSessionFactory;
    public final inject.Provider sharedProvider;
    public final inject.Provider shopPayProvider;
    public final inject.Provider checkoutProvider;
    public final inject.Provider switchedIndexedProvider;
    public final IndexedProvider moduleIndexedProvider;
    public final PairFactory modulePairFactory;
    public final IndexedProvider hostIndexedProvider;
    public final inject.Provider sessionCheckoutProvider;
    public final inject.Provider settingsPairProvider;
    public final inject.Provider fetchProvider;
    public final IndexedProvider applicationLookupProvider;

    /**
     * Statements are ordered by dependency, and every final field and local is read only after it
     * is assigned above. Java requires this for blank finals, so moving a step above one of its
     * inputs will not compile.
     */
    public AppComponent(CoreModule coreModule, DataModule dataModule, ApiModule apiModule, SettingsModule settingsModule,
            Application application, SavedStateHandle savedStateHandle, PaymentHost paymentHost) {
        // The SavedStateHandle is used only through this holder, and only by savedStateProvider.
        inject.InstanceHolder savedStateInstance = inject.InstanceHolder.of(savedStateHandle);
        savedStateProvider = inject.Memoizer.provider(new IndexedProvider(savedStateInstance, 24));
        // Receives this while most fields are still unassigned; the provider built later with
        // index 1 is the only other AppSwitchingProvider here.
        switchingProvider = new AppSwitchingProvider(this, 0);
        // One holder for the host is reused by hostRepoFactory, hostDataProvider and the
        // hostDataIndexed local.
        paymentHostInstance = inject.InstanceHolder.of(paymentHost);
        hostRepoFactory = new RepoFactory(dataModule, paymentHostInstance, 4);
        coreModuleFactory = new ModuleFactory(9, coreModule);
        hostCoreFactory = new PairFactory(hostRepoFactory, coreModuleFactory, 0);
        applicationInstance = inject.InstanceHolder.of(application);
        // Uses the same dataModule as hostRepoFactory but is bound to the Application. It is the
        // input for many application-side steps below, among them the session, receipt, scoped and
        // shop pay factories.
        applicationRepoFactory = new RepoFactory(dataModule, applicationInstance, 5);
        applicationIndexedProvider = new IndexedProvider(applicationRepoFactory, 21);
        applicationModuleFactory = new ModuleFactory(5, applicationIndexedProvider);
        // One Memoizer wrapper around the api ModuleFactory. This same object goes to
        // settingsApiFactory, receiptFactory, apiSessionFactory, the shop pay provider, both
        // checkout providers, the settings pair provider and the fetch provider.
        apiProvider = inject.Memoizer.provider(new ModuleFactory(6, apiModule));
        hostDataProvider = new IndexedProvider(dataModule, paymentHostInstance, 20);
        applicationSessionFactory = new SessionFactory(applicationRepoFactory, applicationModuleFactory, hostDataProvider, 5);
        inject.Provider settingsSource = inject.Memoizer.provider(Factories.settingsSourceFactory);
        settingsProvider = inject.Memoizer.provider(new BinaryFactory(settingsModule, settingsSource, 5));
        settingsApiFactory = new PairFactory(settingsProvider, apiProvider, 7);
        // Takes eight inputs built above and is reused by receiptSessionFactory, checkoutProvider
        // and fetchProvider, so it has to stay after settingsProvider and settingsApiFactory.
        receiptFactory = new ReceiptFactory(applicationRepoFactory, applicationModuleFactory, coreModuleFactory, apiProvider,
                hostDataProvider, applicationSessionFactory, settingsApiFactory, settingsProvider, 0);
        sessionPairFactory = new PairFactory(settingsApiFactory, applicationSessionFactory, 2);
        PairFactory receiptSessionFactory = new PairFactory(receiptFactory, sessionPairFactory, 1);
        // Joins the host-plus-core pair with the receipt-plus-session pair; its only consumer is
        // the composite factory below.
        flowFactory = new BinaryFactory(hostCoreFactory, receiptSessionFactory, 0);
        inject.Provider applicationScopedProvider = inject.Memoizer.provider(new IndexedProvider(applicationRepoFactory, 1));
        compositeProvider = inject.Memoizer.provider(
                new CompositeFactory(0, flowFactory, switchingProvider, hostRepoFactory, applicationScopedProvider));
        dataProvider = inject.Memoizer.provider(new ModuleFactory(4, dataModule));
        apiSessionFactory = new SessionFactory(applicationRepoFactory, apiProvider, settingsProvider, 1);
        sharedProvider = inject.Memoizer.provider(Factories.sharedFactory);
        // These three IndexedProviders are locals made only for the ShopPayFactory.
        // hostDataIndexed repeats hostDataProvider's inputs with trailing integer 19 instead of
        // 20.
        IndexedProvider hostIndexed = new IndexedProvider(hostRepoFactory, 23);
        IndexedProvider applicationContextProvider = new IndexedProvider(applicationRepoFactory, 29);
        IndexedProvider hostDataIndexed = new IndexedProvider(dataModule, paymentHostInstance, 19);
        shopPayProvider = inject.Memoizer.provider(new ShopPayFactory(applicationRepoFactory, dataProvider, settingsApiFactory,
                apiSessionFactory, applicationSessionFactory, sharedProvider, hostIndexed, apiProvider,
                applicationContextProvider, hostDataIndexed));
        checkoutProvider = inject.Memoizer.provider(new CheckoutFactory(receiptFactory, applicationIndexedProvider,
                settingsProvider, sessionPairFactory, apiProvider, hostDataProvider, 3));
        // The second switching provider, index 1, is wrapped twice: first into a Memoizer-wrapped
        // IndexedProvider with 0, and that result is wrapped again with 14 into
        // switchedIndexedProvider.
        AppSwitchingProvider lazySwitchingProvider = new AppSwitchingProvider(this, 1);
        inject.Provider switchedProvider = inject.Memoizer.provider(new IndexedProvider(lazySwitchingProvider, 0));
        switchedIndexedProvider = inject.Memoizer.provider(new IndexedProvider(switchedProvider, 14));
        moduleIndexedProvider = new IndexedProvider(applicationIndexedProvider, 22);
        modulePairFactory = new PairFactory(applicationModuleFactory, moduleIndexedProvider, 6);
        hostIndexedProvider = new IndexedProvider(hostRepoFactory, 16);
        sessionCheckoutProvider = inject.Memoizer.provider(new CheckoutFactory(settingsApiFactory, applicationSessionFactory,
                sessionPairFactory, apiProvider, settingsProvider, sharedProvider, 0));
        // Has the same two inputs as settingsApiFactory, but trailing integer 3 instead of 7 and a
        // Memoizer wrapper; it feeds only fetchProvider.
        settingsPairProvider = inject.Memoizer.provider(new PairFactory(settingsProvider, apiProvider, 3));
        inject.Provider settingsKindProvider = inject.Memoizer.provider(new KindFactory(18, settingsModule));
        fetchProvider = inject.Memoizer.provider(new FetchFactory(applicationInstance, coreModuleFactory,
                applicationModuleFactory, moduleIndexedProvider, receiptFactory, settingsPairProvider, apiProvider,
                settingsKindProvider, sessionPairFactory));
        applicationLookupProvider = new IndexedProvider(applicationInstance, 10);
    }
}
