/*
 * Builds a dependency graph once, inside the constructor, and exposes three entry points from it.
 * Plain constructor arguments are wrapped with InstanceFactory.create. Shared FactoryProvider
 * constants from SwitchProviders are wrapped with DoubleCheck.provider. Composite factories are
 * then built from providers assigned on earlier lines, so values flow strictly top to bottom
 * through the constructor. settingsStore, sheetViewModel and getViewModelFactory each call get()
 * on one stored provider and cast the result. Several arguments are also kept as raw fields next
 * to their wrapped providers, so the same object is reachable both ways.
 */
package app.injection;

import flow.ComponentFactory;
import app.payment.flow.DependencyFactory;
import flow.LinkAccountRequest;
import flow.LinkActivityViewModel;
import app.payment.flow.LinkFactory;
import flow.ProviderFactory;
import flow.RequestContext;
import app.payment.flow.StateSelector;
import app.payment.flow.ToggleState;
import app.payment.flow.WebFallbackMode;
import app.payment.flow.AccountId;
import app.payment.flow.ParcelableSession;

import repository.ServiceFactory;
import repository.SyncRepository;
import repository.SyncRepositoryFactory;

import launcher.LauncherFactory;

import fetch.FetchFactory;

import source.SyncItem;

import item.ItemFactory;

import mapper.MapperFactory;
import mapper.MapperProvider;
import mapper.SessionFactory;
import mapper.SessionProvider;
import mapper.TransformFactory;
import mapper.ViewModelFactory;

import context.ContextFactory;

import collection.CollectionFactory;

import shoppay.ShopPayFactory;

import checkout.CheckoutFactory;

import clock.ClockProvider;

import settings.SettingsFactory;

import integration.IntegrationFactory;

import payment.StateHolder;

import attestation.event.PaymentsFactory;

import reporting.CustomerRepository;
import reporting.EventReporterImpl;

import di.DoubleCheck;
import di.InstanceFactory;
import di.Provider;
import di.SetFactory;

import api.ApiConfig;

import android.app.Application;

import androidx.lifecycle.SavedStateHandle;

import com.google.android.gms.internal.measurement.LocaleCatalog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AppComponent {
  /**
   * Exposes the component itself; selfProvider wraps this same reference so that ComponentFactory
   * can reach it.
   */
  public final AppComponent self = this;

  public final Application application;

  public final SavedStateHandle processLifecycle;

  public final StateSelector appConfig;

  /**
   * Kept raw here and also wrapped as sessionProvider, which SyncRepositoryFactory, LocaleCatalog
   * and ComponentFactory each receive.
   */
  public final ParcelableSession networkClient;

  public final SyncItem paymentConfigSource;

  /**
   * Holds the accountId argument; storeProvider wraps the same value for the many factories that
   * take it.
   */
  public final AccountId localStore;

  public final InstanceFactory contextProvider;

  public final Provider httpClientFactory;

  public final InstanceFactory storeProvider;

  public final InstanceFactory applicationProvider;

  public final InstanceFactory eventReporterProvider;

  public final InstanceFactory appConfigProvider;

  public final InstanceFactory customConfigProvider;

  public final Provider stripeApiProvider;

  public final Provider workContextProvider;

  public final InstanceFactory applicationHolder;

  public final Provider keyProvider;

  public final Provider publishableKeyProvider;

  public final LinkFactory errorReporterProvider;

  public final Provider paymentAnalyticsRequestFactoryProvider;

  public final Provider retryPolicyProvider;

  public final Provider cacheProvider;

  public final Provider savedStateProvider;

  public final ProviderFactory viewModelStoreProvider;

  public final EventReporterImpl eventReporter;

  public final CustomerRepository customerRepository;

  public final Provider paymentMethodRepository;

  public final Provider customerRepositoryProvider;

  /**
   * Kept unwrapped so that launcherProvider builds on the bare factory. sheetViewModelProvider
   * wraps it in DoubleCheck for the accessor, buttonProvider, cardFormProvider and
   * ComponentFactory.
   */
  public final SyncRepositoryFactory sheetRouter;

  public final Provider sheetViewModelProvider;

  public final InstanceFactory resourcesProvider;

  public final PaymentsFactory requestHelper;

  public final Provider formProvider;

  public final LinkFactory lookupProvider;

  public final Provider fieldProvider;

  public final InstanceFactory selfProvider;

  public final InstanceFactory sessionProvider;

  public final ProviderFactory launcherProvider;

  public final InstanceFactory sheetStateProvider;

  public final Provider linkProvider;

  public final CollectionFactory paymentLauncherFactory;

  public final InstanceFactory linkLauncherProvider;

  public final ProviderFactory localeProvider;

  public final InstanceFactory sessionProviderHolder;

  public final InstanceFactory analyticsReporterProvider;

  public final CollectionFactory paymentFlowProvider;

  public final InstanceFactory sheetAnimationProvider;

  public final InstanceFactory emptyProvider;

  public final CollectionFactory formFactory;

  public final ServiceFactory contentProvider;

  public final PaymentsFactory headerProvider;

  public final ItemFactory buttonProvider;

  public final ServiceFactory sheetContentProvider;

  public final Provider cardProvider;

  public final Provider cardFormProvider;

  public final InstanceFactory notificationProvider;

  public final Provider featureFlagProvider;

  public final Provider paymentOptionDisplayDataFactoryProvider;

  public final InstanceFactory wallletProvider;

  public final Provider viewModelFactoryProvider;

  public final Provider settingsProvider;

  public final Provider debugProvider;

  /**
   * Each composite factory takes providers set on earlier lines, so a step can only move below
   * every line that assigns its inputs. The thirteen arguments are taken as given and are not
   * checked for null.
   */
  public AppComponent(
      final ApiConfig apiConfig,
      final AccountId accountId,
      final SyncItem paymentConfigSource,
      final StateSelector appConfig,
      final StateSelector customConfig,
      final String sheetStateValue,
      final Application application,
      final SavedStateHandle processLifecycle,
      final Application appContext,
      final WebFallbackMode notificationManager,
      final ParcelableSession networkClient,
      final RequestContext requestContext,
      final EventReporterImpl eventReporterImpl) {
    this.localStore = accountId;
    this.application = application;
    this.appConfig = appConfig;
    this.eventReporter = eventReporterImpl;
    this.processLifecycle = processLifecycle;
    this.networkClient = networkClient;
    this.paymentConfigSource = paymentConfigSource;
    // Wraps the SavedStateHandle argument, which reaches ConfigProvider here, the ServiceFactory
    // behind sheetContentProvider, and ComponentFactory.
    this.contextProvider = InstanceFactory.create(processLifecycle);
    InstanceFactory providerOfRequestContextProvider = InstanceFactory.create(requestContext);
    // requestContext is never stored as a field; this local provider, passed into ConfigProvider,
    // is its only way into the graph.
    this.httpClientFactory = DoubleCheck.provider(new ConfigProvider(this.contextProvider, providerOfRequestContextProvider, 0));
    this.storeProvider = InstanceFactory.create(accountId);
    // applicationProvider wraps appContext, while applicationHolder below wraps the separate
    // application argument. Each of the two Application parameters therefore feeds its own set of
    // factories, whether callers pass one object or two.
    this.applicationProvider = InstanceFactory.create(appContext);
    this.eventReporterProvider = InstanceFactory.create(eventReporterImpl);
    this.appConfigProvider = InstanceFactory.create(appConfig);
    this.customConfigProvider = InstanceFactory.create(customConfig);
    this.applicationHolder = InstanceFactory.create(application);
    // By the FactoryProvider switch, index 1 registers LogEvent.DEFAULT with ChallengeUtil and
    // returns it, so keyProvider supplies that LogEvent to the many factories below.
    this.keyProvider = DoubleCheck.provider(SwitchProviders.analyticsLoggerProvider);
    // Index 7 returns Sets.get("PaymentSheet") cast to a Set.
    this.publishableKeyProvider = DoubleCheck.provider(SwitchProviders.flavorProvider);
    this.requestHelper = new PaymentsFactory(this.applicationHolder, this.appConfigProvider, this.publishableKeyProvider, 5);
    // Index 8 has no case of its own and falls to the default branch, which yields false.
    this.paymentAnalyticsRequestFactoryProvider = DoubleCheck.provider(SwitchProviders.falseProvider);
    this.retryPolicyProvider = DoubleCheck.provider(new ProviderFactory(this.paymentAnalyticsRequestFactoryProvider, 6));
    this.errorReporterProvider = new LinkFactory(this.retryPolicyProvider, this.keyProvider, 7);
    // customerRepository is built directly, not wrapped in a provider, and is handed as an object
    // to FetchFactory, both SessionFactory instances and ContextFactory.
    this.customerRepository = new CustomerRepository(this.applicationHolder, this.appConfigProvider, this.eventReporterProvider, this.keyProvider, this.publishableKeyProvider, this.requestHelper, this.errorReporterProvider, this.retryPolicyProvider, 0);
    this.paymentMethodRepository = DoubleCheck.provider(new LinkFactory(this.retryPolicyProvider, this.keyProvider, 4));
    // Index 6 yields the first locale of LocaleList.getAdjustedDefault(), or null when that list
    // is empty.
    this.workContextProvider = DoubleCheck.provider(SwitchProviders.localeListProvider);
    this.cacheProvider = DoubleCheck.provider(new LinkFactory(this.errorReporterProvider, this.requestHelper, 2));
    this.customerRepositoryProvider = DoubleCheck.provider(new FetchFactory(this.applicationProvider, this.eventReporterProvider, this.appConfigProvider, this.customConfigProvider, this.customerRepository, this.paymentMethodRepository, this.keyProvider, this.workContextProvider, this.cacheProvider));
    // Index 4 registers ErrorReporter.INSTANCE with ChallengeUtil and returns it.
    this.stripeApiProvider = DoubleCheck.provider(SwitchProviders.localeProvider);
    this.linkProvider = DoubleCheck.provider(new ShopPayFactory(this.errorReporterProvider, this.requestHelper, this.cacheProvider, this.keyProvider, this.retryPolicyProvider, this.stripeApiProvider, 0));
    this.sessionProvider = InstanceFactory.create(networkClient);
    this.savedStateProvider = DoubleCheck.provider(new ProviderFactory(this.storeProvider, 3));
    this.viewModelStoreProvider = new ProviderFactory(this.applicationProvider, 10);
    ProviderFactory applicationFactory = new ProviderFactory(this.applicationProvider, 15);
    // tokenFilterProvider and applicationFactory stay local and reach only sheetRouter, through
    // this ServiceFactory.
    Provider tokenFilterProvider = DoubleCheck.provider(new ServiceFactory(this.savedStateProvider, this.customerRepositoryProvider, this.viewModelStoreProvider, this.cacheProvider, this.storeProvider, applicationFactory, 0));
    this.sheetRouter = new SyncRepositoryFactory(this.httpClientFactory, this.storeProvider, this.customerRepositoryProvider, this.linkProvider, this.cacheProvider, this.sessionProvider, tokenFilterProvider);
    this.sheetViewModelProvider = DoubleCheck.provider(this.sheetRouter);
    this.resourcesProvider = InstanceFactory.create(paymentConfigSource);
    LauncherFactory launcherFactory = new LauncherFactory(this.storeProvider, this.resourcesProvider, this.retryPolicyProvider, 0);
    this.formProvider = DoubleCheck.provider(new SwitchingProvider(0, launcherFactory));
    this.fieldProvider = DoubleCheck.provider(new DependencyFactory(1, this.eventReporterProvider, this.applicationHolder, this.publishableKeyProvider, this.errorReporterProvider));
    // The component is wrapped while its constructor is still running. Fields assigned after this
    // line hold their values only once construction finishes, so nothing may call get() on
    // selfProvider before then.
    this.selfProvider = InstanceFactory.create(this);
    this.launcherProvider = new ProviderFactory(this.sheetRouter, 9);
    this.sheetStateProvider = InstanceFactory.create(sheetStateValue);
    // The three ItemFactory instances share apiConfig and sheetStateProvider and differ only in
    // their trailing integer; all three go into paymentLauncherFactory.
    ItemFactory itemFactory = new ItemFactory(apiConfig, this.sheetStateProvider, 4);
    ItemFactory itemFactory1 = new ItemFactory(apiConfig, this.sheetStateProvider, 5);
    ItemFactory itemFactory2 = new ItemFactory(apiConfig, this.sheetStateProvider, 6);
    this.lookupProvider = new LinkFactory(this.appConfigProvider, this.customConfigProvider, 6);
    // delegateFactory and lookupProvider are the same object, so MapperFactory,
    // paymentLauncherFactory, ContextFactory and both SessionFactory instances share one
    // LinkFactory.
    LinkFactory delegateFactory = this.lookupProvider;
    this.paymentLauncherFactory = new CollectionFactory(itemFactory, itemFactory1, itemFactory2, this.cacheProvider, delegateFactory);
    MapperFactory mapperFactory = new MapperFactory(delegateFactory);
    this.linkLauncherProvider = InstanceFactory.create(new MapperProvider(mapperFactory));
    // Index 2 returns true; this provider is used only by sessionFactory.
    Provider trueProvider = DoubleCheck.provider(SwitchProviders.trueProvider);
    SessionFactory sessionFactory = new SessionFactory(this.customerRepository, this.lookupProvider, trueProvider);
    this.sessionProviderHolder = InstanceFactory.create(new SessionProvider(sessionFactory));
    InstanceFactory instanceFactory = this.applicationHolder;
    this.localeProvider = new ProviderFactory(instanceFactory, 29);
    ContextFactory contextFactory = new ContextFactory(instanceFactory, this.customerRepository, this.lookupProvider, this.localeProvider);
    this.analyticsReporterProvider = InstanceFactory.create(new TransformFactory(contextFactory));
    SessionFactory sessionFactory2 = new SessionFactory(this.cacheProvider, this.customerRepository, this.lookupProvider);
    InstanceFactory instanceFactory2 = InstanceFactory.create(new ViewModelFactory(sessionFactory2));
    // Gathers paymentLauncherFactory and the four InstanceFactory holders built just above.
    // paymentFlowProvider is this same object, and formFactory receives it.
    CollectionFactory secureStorageProvider = new CollectionFactory(this.paymentLauncherFactory, this.linkLauncherProvider, this.sessionProviderHolder, this.analyticsReporterProvider, instanceFactory2);
    this.paymentFlowProvider = secureStorageProvider;
    IntegrationFactory secureStorageProvider2 = new IntegrationFactory(13, this.paymentAnalyticsRequestFactoryProvider, this.publishableKeyProvider);
    InstanceFactory stateHolder = InstanceFactory.create(new StateHolder(secureStorageProvider2));
    this.sheetAnimationProvider = stateHolder;
    // InstanceFactory.EMPTY fills the fourth slot of formFactory.
    this.emptyProvider = InstanceFactory.EMPTY;
    Provider bottomSheetProvider = DoubleCheck.provider(new ProviderFactory(this.applicationHolder, 7));
    this.formFactory = new CollectionFactory(apiConfig, this.paymentFlowProvider, this.sheetAnimationProvider, this.emptyProvider, bottomSheetProvider, 4);
    PaymentsFactory paymentsFactory = new PaymentsFactory(this.errorReporterProvider, this.requestHelper, this.stripeApiProvider, 0);
    this.contentProvider = new ServiceFactory(this.cacheProvider, this.viewModelStoreProvider, this.keyProvider, paymentsFactory, this.appConfigProvider, this.publishableKeyProvider);
    this.headerProvider = new PaymentsFactory(this.cacheProvider, this.appConfigProvider, this.publishableKeyProvider, 6);
    ItemFactory itemFactory5 = new ItemFactory(this.sheetViewModelProvider, 7);
    this.buttonProvider = itemFactory5;
    // The list is sized for exactly the five providers added below. SetFactory receives it
    // together with an empty second list, and the result reaches sheetContentProvider through
    // switchingProvider.
    int validLength = 5;
    int initialCapacity = SetFactory.count;
    List lessonElements = new ArrayList<>(validLength);
    List lessons2 = Collections.emptyList();
    lessonElements.add(this.launcherProvider);
    lessonElements.add(this.formFactory);
    lessonElements.add(this.contentProvider);
    lessonElements.add(this.headerProvider);
    lessonElements.add(this.buttonProvider);
    SetFactory setFactory = new SetFactory(lessonElements, lessons2);
    SwitchingProvider switchingProvider = new SwitchingProvider(10, setFactory);
    LinkFactory lookupFactory = new LinkFactory(this.applicationHolder, this.keyProvider, 5);
    ItemFactory itemFactory3 = new ItemFactory(lookupFactory, 0);
    this.sheetContentProvider = new ServiceFactory(switchingProvider, this.contextProvider, this.cacheProvider, this.keyProvider, this.retryPolicyProvider, itemFactory3);
    // Index 5 returns EventReporter.Mode.Custom.
    Provider modeProvider = DoubleCheck.provider(SwitchProviders.modeProvider);
    PaymentsFactory paymentsFactory2 = new PaymentsFactory(this.applicationHolder, this.keyProvider, this.retryPolicyProvider, 1);
    ProviderFactory sheetStateFactory = new ProviderFactory(this.sheetStateProvider, 8);
    // cardProvider takes ten inputs. The Mode.Custom provider, paymentsFactory2 and
    // sheetStateFactory are built only for it.
    this.cardProvider = DoubleCheck.provider(new CheckoutFactory(this.applicationHolder, modeProvider, this.errorReporterProvider, paymentsFactory2, this.requestHelper, this.stripeApiProvider, sheetStateFactory, this.keyProvider, this.localeProvider, this.resourcesProvider));
    this.cardFormProvider = DoubleCheck.provider(new ShopPayFactory(this.savedStateProvider, this.viewModelStoreProvider, this.sheetViewModelProvider, this.storeProvider, this.cacheProvider, this.keyProvider, 1));
    this.notificationProvider = InstanceFactory.create(notificationManager);
    this.featureFlagProvider = DoubleCheck.provider(ClockProvider.INSTANCE);
    // Index 3 builds a new PaymentDetails from TrackingConfig.DEFAULT each time the underlying
    // FactoryProvider is asked.
    this.paymentOptionDisplayDataFactoryProvider = DoubleCheck.provider(SwitchProviders.sdkInfoProvider);
    LocaleCatalog localeCatalog = new LocaleCatalog(27, this.storeProvider, this.sessionProvider);
    this.wallletProvider = InstanceFactory.create(new SettingsFactory(localeCatalog));
    // ComponentFactory receives fifteen providers, among them selfProvider, so it can reach this
    // component; getViewModelFactory returns its result.
    this.viewModelFactoryProvider = DoubleCheck.provider(new ComponentFactory(this.selfProvider, this.sheetContentProvider, this.formProvider, this.sheetViewModelProvider, this.httpClientFactory, this.cardProvider, this.storeProvider, this.resourcesProvider, this.cardFormProvider, this.contextProvider, this.notificationProvider, this.featureFlagProvider, this.sessionProvider, this.paymentOptionDisplayDataFactoryProvider, this.wallletProvider));
    // settingsProvider and debugProvider wrap LinkAccountRequest constants; only settingsProvider
    // has an accessor here.
    this.settingsProvider = DoubleCheck.provider(LinkAccountRequest.SETTINGS);
    this.debugProvider = DoubleCheck.provider(LinkAccountRequest.DEBUG);
  }

  /**
   * Casts the provider's value to ToggleState; a value of any other type raises ClassCastException
   * here.
   */
  public final ToggleState settingsStore() {
    return (ToggleState) this.settingsProvider.get();
  }

  /**
   * Returns what sheetRouter builds, obtained through its DoubleCheck wrapper rather than the bare
   * factory.
   */
  public final SyncRepository sheetViewModel() {
    return (SyncRepository) this.sheetViewModelProvider.get();
  }

  /**
   * Casts the ComponentFactory result to LinkActivityViewModel.
   */
  public final LinkActivityViewModel getViewModelFactory() {
    return (LinkActivityViewModel) this.viewModelFactoryProvider.get();
  }
}
