/*
 * Wires the app's dependency graph for Hilt. A root singleton component owns cached network,
 * database, repository and preference objects. Child components for retained activity state,
 * activities, fragments, views, services and view models are made through nested builders that
 * pass down references to their ancestors. View models come from an integer-switched provider that
 * reads the singleton providers at call time, and class-name-keyed maps tell Hilt's view-model
 * factory which classes it may build. Callers must start at builder(), supply an
 * ApplicationContextModule and build the singleton before any child builder can exist, since child
 * builders are reached only through a parent component.
 */
package com.alvarix.base;

import dagger.internal.Preconditions;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.alvarix.data.repo.UserManagementRepo;
import com.alvarix.di.NetworkModule_ProvideApiServiceFactory;
import com.alvarix.di.NetworkModule_ProvideContextFactory;
import com.alvarix.di.NetworkModule_ProvideConverterFactoryFactory;
import com.alvarix.di.NetworkModule_ProvideDatabaseFactory;
import com.alvarix.di.NetworkModule_ProvideHttpClientFactory;
import com.alvarix.di.NetworkModule_ProvidePreferenceFactory;
import com.alvarix.di.NetworkModule_ProvideRetrofitFactory;
import com.alvarix.di.NetworkModule_ProvideUserManagementRepoFactory;
import com.alvarix.local.database.AppDatabase;
import com.alvarix.network.ApiService;
import com.alvarix.ui.booking_history.BookingHistoryViewModel;
import com.alvarix.ui.booking_history.BookingHistoryViewModel_HiltModules;
import com.alvarix.ui.booking_history.BookingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.booking_history.BookingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel_HiltModules;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.branch_selection.BranchSelectionViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.dine_in.DienInViewModel;
import com.alvarix.ui.dine_in.DienInViewModel_HiltModules;
import com.alvarix.ui.dine_in.DienInViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.dine_in.DienInViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel_HiltModules;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.dine_in_history.DineInHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel_HiltModules;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.dinein_menu.DineInMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.home.HomePageViewModel;
import com.alvarix.ui.home.HomePageViewModel_HiltModules;
import com.alvarix.ui.home.HomePageViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.home.HomePageViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.notification.NotificationsViewModel;
import com.alvarix.ui.notification.NotificationsViewModel_HiltModules;
import com.alvarix.ui.notification.NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.notification.NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.online_basket.CartViewModel;
import com.alvarix.ui.online_basket.CartViewModel_HiltModules;
import com.alvarix.ui.online_basket.CartViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.online_basket.CartViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.order_history.OrderHistoryViewModel;
import com.alvarix.ui.order_history.OrderHistoryViewModel_HiltModules;
import com.alvarix.ui.order_history.OrderHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.order_history.OrderHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.track_order.TrackOrderViewModel;
import com.alvarix.ui.track_order.TrackOrderViewModel_HiltModules;
import com.alvarix.ui.track_order.TrackOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.track_order.TrackOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.ui.verify_email.VerifyEmailViewModel;
import com.alvarix.ui.verify_email.VerifyEmailViewModel_HiltModules;
import com.alvarix.ui.verify_email.VerifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.ui.verify_email.VerifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.utils.MyPreferences;
import com.alvarix.viewmodel.ChatViewmodel;
import com.alvarix.viewmodel.ChatViewmodel_HiltModules;
import com.alvarix.viewmodel.ChatViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.viewmodel.ChatViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel_HiltModules;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.viewmodel.HelpOrderDetailViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.viewmodel.HelpOrderViewmodel;
import com.alvarix.viewmodel.HelpOrderViewmodel_HiltModules;
import com.alvarix.viewmodel.HelpOrderViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.viewmodel.HelpOrderViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.viewmodel.OrderHelpChatViewmodel;
import com.alvarix.viewmodel.OrderHelpChatViewmodel_HiltModules;
import com.alvarix.viewmodel.OrderHelpChatViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.viewmodel.OrderHelpChatViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;
import com.alvarix.viewmodel.OrderHelpInputViewmodel;
import com.alvarix.viewmodel.OrderHelpInputViewmodel_HiltModules;
import com.alvarix.viewmodel.OrderHelpInputViewmodel_HiltModules_BindsModule_Binds_LazyMapKey;
import com.alvarix.viewmodel.OrderHelpInputViewmodel_HiltModules_KeyModule_Provide_LazyMapKey;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;

import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds no state, and the private constructor means it is used only through its static builder()
 * entry point.
 */
public final class DaggerMyApp_HiltComponents_SingletonC {
  private DaggerMyApp_HiltComponents_SingletonC() {
  }

  /**
   * Returns a fresh Builder on each call, and nothing is shared between builders, so two builds
   * yield two independent singleton graphs with separate caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    /**
     * Stays null until applicationContextModule() is called, and build() rejects that null state.
     */
    private ApplicationContextModule applicationContextModule;

    private Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // requireNonNull throws NullPointerException on a null module at the call site, so the
      // failure shows up here rather than later when a provider first asks for the application
      // context.
      this.applicationContextModule = Objects.requireNonNull(applicationContextModule);
      return this;
    }

    public MyApp_HiltComponents.SingletonC build() {
      // Throws IllegalStateException if the module was never set; it is the only required input
      // for the root component.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      // The module goes to SingletonCImpl, whose constructor sets up all eight singleton providers
      // at once; each provider builds its object only on its first get().
      return new SingletonCImpl(applicationContextModule);
    }
  }

  /**
   * Builds one retained-activity component per call and keeps the singleton, so the retained
   * component and everything below it can reach the shared providers.
   */
  public static final class ActivityRetainedCBuilder implements MyApp_HiltComponents.ActivityRetainedC.Builder {
    private final SingletonCImpl singletonCImpl;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ActivityRetainedCBuilder savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      // Null is rejected here at once, while a holder that was never supplied is caught separately
      // in build().
      this.savedStateHandleHolder = Objects.requireNonNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityRetainedC build() {
      // Fails with IllegalStateException if savedStateHandleHolder() was not called before
      // build().
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedCImpl(singletonCImpl, savedStateHandleHolder);
    }
  }

  /**
   * This builder is reached only from ActivityRetainedCImpl.activityComponentBuilder(), so both
   * ancestor components are fixed at construction and only the Activity varies.
   */
  public static final class ActivityCBuilder implements MyApp_HiltComponents.ActivityC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private Activity activity;

    private ActivityCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ActivityCBuilder activity(Activity activity) {
      this.activity = Objects.requireNonNull(activity);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ActivityC build() {
      // Same two-step guard as the other builders: activity() refuses null, and this check refuses
      // a value that was never set.
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonCImpl, activityRetainedCImpl, activity);
    }
  }

  /**
   * Carries all three ancestors so the fragment component and its view children can delegate
   * upward, for example to the activity's view-model factory.
   */
  public static final class FragmentCBuilder implements MyApp_HiltComponents.FragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder fragment(Fragment fragment) {
      this.fragment = Objects.requireNonNull(fragment);
      return this;
    }

    @Override
    public MyApp_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragment);
    }
  }

  /**
   * The deepest chain here: it carries four ancestors and is created only by
   * FragmentCImpl.viewWithFragmentComponentBuilder().
   */
  public static final class ViewWithFragmentCBuilder implements MyApp_HiltComponents.ViewWithFragmentC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builds a view component attached to an activity rather than a fragment, so it carries no
   * FragmentCImpl.
   */
  public static final class ViewCBuilder implements MyApp_HiltComponents.ViewC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder view(View view) {
      this.view = Objects.requireNonNull(view);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonCImpl, activityRetainedCImpl, activityCImpl, view);
    }
  }

  /**
   * ActivityCImpl creates one of these both in getViewModelComponentBuilder() and inside
   * getHiltInternalFactoryFactory(); each build yields a separate ViewModelCImpl with its own
   * SavedStateHandle.
   */
  public static final class ViewModelCBuilder implements MyApp_HiltComponents.ViewModelC.Builder {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
    }

    @Override
    public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Objects.requireNonNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Objects.requireNonNull(viewModelLifecycle);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ViewModelC build() {
      // Both the handle and the lifecycle are required, and the first missing one, checked in this
      // order, throws IllegalStateException.
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      // The SavedStateHandle is also stored on the new component, which is how view-model switch
      // cases 1 and 9 read it later.
      return new ViewModelCImpl(singletonCImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Hangs directly off the singleton and skips the retained and activity levels, so services see
   * only singleton-scoped objects.
   */
  public static final class ServiceCBuilder implements MyApp_HiltComponents.ServiceC.Builder {
    private final SingletonCImpl singletonCImpl;

    private Service service;

    private ServiceCBuilder(SingletonCImpl singletonCImpl) {
      this.singletonCImpl = singletonCImpl;
    }

    @Override
    public ServiceCBuilder service(Service service) {
      this.service = Objects.requireNonNull(service);
      return this;
    }

    @Override
    public MyApp_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonCImpl, service);
    }
  }

  /**
   * Holds only references to its four ancestors and declares no injection methods or child
   * builders.
   */
  public static final class ViewWithFragmentCImpl extends MyApp_HiltComponents.ViewWithFragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    /**
     * A self-reference like the one in every component here: nested builders and providers receive
     * the component through this field.
     */
    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    public ViewWithFragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Injects nothing itself. It exists to create view-with-fragment components and to expose the
   * activity's view-model factory.
   */
  public static final class FragmentCImpl extends MyApp_HiltComponents.FragmentC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    public FragmentCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      // Each call returns a new builder bound to this fragment component, so views inside
      // different fragments get different FragmentCImpl ancestors.
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegating to the activity means a fragment and its host activity use the same view-model
      // key map and a ViewModelCBuilder bound to the same ActivityRetainedCImpl.
      return activityCImpl.getHiltInternalFactoryFactory();
    }
  }

  /**
   * Activity-level view component that holds ancestor references only.
   */
  public static final class ViewCImpl extends MyApp_HiltComponents.ViewC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        ActivityCImpl activityCImpl, View viewParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * The hub for one Activity: it creates fragment, view and view-model builders and gives Hilt's
   * view-model factory the set of known view-model classes.
   */
  public static final class ActivityCImpl extends MyApp_HiltComponents.ActivityC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ActivityCImpl activityCImpl = this;

    public ActivityCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, Activity activityParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;


    }

    /**
     * The body is empty, so this method injects no members into MainActivity.
     */
    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      // Returns a new builder per call; every fragment component made from it shares this activity
      // component and its retained ancestor.
      return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      // The view-model builder keeps only the singleton and retained components, so no
      // ViewModelCImpl holds a reference to ActivityCImpl.
      return new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Builds a fresh factory on every call. It pairs the key map from getViewModelKeys() with a
      // new ViewModelCBuilder that can create ViewModelCImpl instances for it.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl));
    }

    /**
     * Lists each view-model class this graph can build, with values from each KeyModule.provide().
     * Keys are lazyClassKeyName constants rather than Class objects, and LazyClassKeyMap.of wraps
     * them so callers still query by Class.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      // sized so that the 17 entries fit without rehashing
      Map map = new LinkedHashMap<>((int) (17 / 0.75F + 1.0F));
      // The capacity works out as (int)(17 / 0.75 + 1) = (int)23.67 = 23. The raw Map type lets
      // name keys go into a map whose declared key type is Class. To add a view model, add it here
      // and in getHiltViewModelMap, and add a provider field, an initialize line and a switch
      // case.
      map.put(BaseViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BaseViewModel_HiltModules.KeyModule.provide());
      map.put(BookingHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BookingHistoryViewModel_HiltModules.KeyModule.provide());
      map.put(BranchSelectionViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, BranchSelectionViewmodel_HiltModules.KeyModule.provide());
      map.put(CartViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, CartViewModel_HiltModules.KeyModule.provide());
      map.put(ChatViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, ChatViewmodel_HiltModules.KeyModule.provide());
      map.put(DienInViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DienInViewModel_HiltModules.KeyModule.provide());
      map.put(DineInHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DineInHistoryViewModel_HiltModules.KeyModule.provide());
      map.put(DineInMenuViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, DineInMenuViewModel_HiltModules.KeyModule.provide());
      map.put(HelpOrderDetailViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HelpOrderDetailViewmodel_HiltModules.KeyModule.provide());
      map.put(HelpOrderViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HelpOrderViewmodel_HiltModules.KeyModule.provide());
      map.put(HomePageViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, HomePageViewModel_HiltModules.KeyModule.provide());
      map.put(NotificationsViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, NotificationsViewModel_HiltModules.KeyModule.provide());
      map.put(OrderHelpChatViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderHelpChatViewmodel_HiltModules.KeyModule.provide());
      map.put(OrderHelpInputViewmodel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderHelpInputViewmodel_HiltModules.KeyModule.provide());
      map.put(OrderHistoryViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, OrderHistoryViewModel_HiltModules.KeyModule.provide());
      map.put(TrackOrderViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, TrackOrderViewModel_HiltModules.KeyModule.provide());
      map.put(VerifyEmailViewModel_HiltModules_KeyModule_Provide_LazyMapKey.lazyClassKeyName, VerifyEmailViewModel_HiltModules.KeyModule.provide());
      // With seventeen entries put above, the map is never empty here, so the unmodifiable view is
      // what reaches LazyClassKeyMap and callers cannot add or remove keys through it.
      Map result = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
      return LazyClassKeyMap.of(result);
    }
  }

  /**
   * One instance per ViewModelCBuilder.build(). It holds the SavedStateHandle for that view model
   * and one SwitchingProvider per view-model class.
   */
  public static final class ViewModelCImpl extends MyApp_HiltComponents.ViewModelC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * Read by SwitchingProvider cases 1 and 9, which pass this handle into OrderHelpChatViewmodel
     * and VerifyEmailViewModel.
     */
    private final SavedStateHandle savedStateHandle;

    /**
     * These provider fields are package-private and assigned in initialize(). Each is a bare
     * SwitchingProvider with no DoubleCheck, so every get() constructs a new view-model object.
     */
    Provider<ChatViewmodel> chatViewmodelProvider;

    Provider<OrderHelpChatViewmodel> orderHelpChatViewmodelProvider;

    Provider<OrderHelpInputViewmodel> orderHelpInputViewmodelProvider;

    Provider<HelpOrderViewmodel> helpOrderViewmodelProvider;

    Provider<HelpOrderDetailViewmodel> helpOrderDetailViewmodelProvider;

    Provider<TrackOrderViewModel> trackOrderViewModelProvider;

    Provider<HomePageViewModel> homePageViewModelProvider;

    Provider<BaseViewModel> baseViewModelProvider;

    Provider<BookingHistoryViewModel> bookingHistoryViewModelProvider;

    Provider<VerifyEmailViewModel> verifyEmailViewModelProvider;

    Provider<BranchSelectionViewmodel> branchSelectionViewmodelProvider;

    Provider<CartViewModel> cartViewModelProvider;

    Provider<NotificationsViewModel> notificationsViewModelProvider;

    Provider<DienInViewModel> dienInViewModelProvider;

    Provider<DineInMenuViewModel> dineInMenuViewModelProvider;

    Provider<DineInHistoryViewModel> dineInHistoryViewModelProvider;

    Provider<OrderHistoryViewModel> orderHistoryViewModelProvider;

    public ViewModelCImpl(SingletonCImpl singletonCImpl,
        ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.savedStateHandle = savedStateHandleParam;

      // getHiltViewModelMap() reads the provider fields, so they are all assigned here before the
      // constructor returns; otherwise the map would hold nulls.
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      // The integer given to each provider selects its case in SwitchingProvider.get(). Ids 0
      // through 16 must stay in step with the switch, since an id with no case throws
      // AssertionError on the first get(). For example, id 6 builds HomePageViewModel from the
      // shared repository and preferences.
      this.chatViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
      this.orderHelpChatViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1);
      this.orderHelpInputViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2);
      this.helpOrderViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3);
      this.helpOrderDetailViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
      this.trackOrderViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
      this.homePageViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
      this.baseViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
      this.bookingHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8);
      this.verifyEmailViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
      this.branchSelectionViewmodelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
      this.cartViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
      this.notificationsViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
      this.dienInViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
      this.dineInMenuViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
      this.dineInHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
      this.orderHistoryViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
    }

    /**
     * Maps each view-model class name to its provider; values are handed out as providers, so no
     * view model is created until something calls get().
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      // sized so that the 17 entries fit without rehashing
      Map map = new LinkedHashMap<>((int) (17 / 0.75F + 1.0F));
      // Keys here come from the BindsModule LazyMapKey classes, while getViewModelKeys() uses the
      // KeyModule ones; both lists name the same seventeen classes.
      map.put(BaseViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, baseViewModelProvider);
      map.put(BookingHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, bookingHistoryViewModelProvider);
      map.put(BranchSelectionViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, branchSelectionViewmodelProvider);
      map.put(CartViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, cartViewModelProvider);
      map.put(ChatViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, chatViewmodelProvider);
      map.put(DienInViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dienInViewModelProvider);
      map.put(DineInHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dineInHistoryViewModelProvider);
      map.put(DineInMenuViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, dineInMenuViewModelProvider);
      map.put(HelpOrderDetailViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, helpOrderDetailViewmodelProvider);
      map.put(HelpOrderViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, helpOrderViewmodelProvider);
      map.put(HomePageViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, homePageViewModelProvider);
      map.put(NotificationsViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, notificationsViewModelProvider);
      map.put(OrderHelpChatViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, orderHelpChatViewmodelProvider);
      map.put(OrderHelpInputViewmodel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, orderHelpInputViewmodelProvider);
      map.put(OrderHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, orderHistoryViewModelProvider);
      map.put(TrackOrderViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, trackOrderViewModelProvider);
      map.put(VerifyEmailViewModel_HiltModules_BindsModule_Binds_LazyMapKey.lazyClassKeyName, verifyEmailViewModelProvider);
      // As in getViewModelKeys(), seventeen puts mean the map is never empty, so it is wrapped
      // unmodifiable and then in LazyClassKeyMap for lookup by Class.
      Map result = map.isEmpty() ? Collections.EMPTY_MAP : Collections.unmodifiableMap(map);
      return LazyClassKeyMap.of(result);
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      // The assisted map is always empty for this component, and Collections.emptyMap() returns a
      // shared immutable instance instead of allocating one per call.
      return Collections.<Class<?>, Object>emptyMap();
    }

    /**
     * One class covers all seventeen view-model types. The id picked at construction decides which
     * constructor get() calls, and the unchecked cast to T is correct only when the id matches the
     * field type it was assigned to in initialize().
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed per provider instance, with valid values 0 through 16.
       */
      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ViewModelCImpl viewModelCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Dependencies are fetched from the singleton component at call time, so all view models
        // share the same cached UserManagementRepo, MyPreferences and ApiService even though each
        // view model is new.
        switch (id) {
          case 0: { // com.alvarix.viewmodel.ChatViewmodel
            // Case 0 gathers its dependencies into locals before constructing; the repository and
            // preferences come from cached singleton providers.
            UserManagementRepo repo = singletonCImpl.provideUserManagementRepoProvider.get();
            MyPreferences preferences = singletonCImpl.providePreferenceProvider.get();
            // This context comes straight from ApplicationContextModule on every call, not from
            // the cached provideContextProvider used by case 9. checkNotNullFromProvides throws
            // NullPointerException if the module returns null.
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) new ChatViewmodel(repo, preferences, context);
          }

          case 1: // com.alvarix.viewmodel.OrderHelpChatViewmodel 
          // Passes the SavedStateHandle owned by this ViewModelCImpl along with the shared
          // singleton repository and preferences, so each OrderHelpChatViewmodel gets its own
          // handle.
          return (T) new OrderHelpChatViewmodel(viewModelCImpl.savedStateHandle, singletonCImpl.provideUserManagementRepoProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 2: { // com.alvarix.viewmodel.OrderHelpInputViewmodel
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Needs only the application context, which is fetched and null-checked the same way
            // as in case 0.
            return (T) new OrderHelpInputViewmodel(context);
          }

          case 3: // com.alvarix.viewmodel.HelpOrderViewmodel 
          return (T) new HelpOrderViewmodel(singletonCImpl.provideUserManagementRepoProvider.get());

          case 4: // com.alvarix.viewmodel.HelpOrderDetailViewmodel 
          // HelpOrderDetailViewmodel, like CartViewModel in case 11, takes no constructor
          // arguments, so these cases touch no other provider.
          return (T) new HelpOrderDetailViewmodel();

          case 5: // com.alvarix.ui.track_order.TrackOrderViewModel 
          return (T) new TrackOrderViewModel(singletonCImpl.provideUserManagementRepoProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 6: // com.alvarix.ui.home.HomePageViewModel 
          return (T) new HomePageViewModel(singletonCImpl.provideUserManagementRepoProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 7: // com.alvarix.base.BaseViewModel 
          return (T) new BaseViewModel(singletonCImpl.provideUserManagementRepoProvider.get());

          case 8: // com.alvarix.ui.booking_history.BookingHistoryViewModel 
          // Cases 8, 15 and 16 take the ApiService. Its first get() builds OkHttpClient and
          // GsonConverterFactory, then Retrofit, then ApiService, each cached by DoubleCheck in
          // the singleton.
          return (T) new BookingHistoryViewModel(singletonCImpl.provideApiServiceProvider.get());

          case 9: // com.alvarix.ui.verify_email.VerifyEmailViewModel 
          // The argument order is context, preferences, repository, handle. The context comes from
          // the cached provideContextProvider (singleton case 7), not directly from
          // ApplicationContextModule as in cases 0 and 2.
          return (T) new VerifyEmailViewModel(singletonCImpl.provideContextProvider.get(), singletonCImpl.providePreferenceProvider.get(), singletonCImpl.provideUserManagementRepoProvider.get(), viewModelCImpl.savedStateHandle);

          case 10: // com.alvarix.ui.branch_selection.BranchSelectionViewmodel 
          return (T) new BranchSelectionViewmodel(singletonCImpl.provideUserManagementRepoProvider.get());

          case 11: // com.alvarix.ui.online_basket.CartViewModel 
          return (T) new CartViewModel();

          case 12: // com.alvarix.ui.notification.NotificationsViewModel 
          return (T) new NotificationsViewModel(singletonCImpl.provideUserManagementRepoProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 13: // com.alvarix.ui.dine_in.DienInViewModel 
          return (T) new DienInViewModel(singletonCImpl.provideUserManagementRepoProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 14: // com.alvarix.ui.dinein_menu.DineInMenuViewModel 
          return (T) new DineInMenuViewModel(singletonCImpl.provideUserManagementRepoProvider.get(), singletonCImpl.providePreferenceProvider.get());

          case 15: // com.alvarix.ui.dine_in_history.DineInHistoryViewModel 
          return (T) new DineInHistoryViewModel(singletonCImpl.provideApiServiceProvider.get());

          case 16: // com.alvarix.ui.order_history.OrderHistoryViewModel 
          return (T) new OrderHistoryViewModel(singletonCImpl.provideApiServiceProvider.get());

          // An unknown id fails with that id as the message, which points to a mismatch between
          // initialize() and this switch.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Sits between the singleton and activity components and owns one ActivityRetainedLifecycle.
   */
  public static final class ActivityRetainedCImpl extends MyApp_HiltComponents.ActivityRetainedC {
    private final SingletonCImpl singletonCImpl;

    private final ActivityRetainedCImpl activityRetainedCImpl = this;

    Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    public ActivityRetainedCImpl(SingletonCImpl singletonCImpl,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonCImpl = singletonCImpl;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // DoubleCheck wraps the switching provider, so the first getActivityRetainedLifecycle()
      // creates one RetainedLifecycleImpl and later calls return that same object for this
      // component.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider<ActivityRetainedLifecycle>(singletonCImpl, activityRetainedCImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      // Every activity component built here shares this retained component as its ancestor, so
      // view-model builders created in different ActivityCImpl instances reach the same retained
      // component.
      return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final ActivityRetainedCImpl activityRetainedCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // lifecycle.ActivityRetainedLifecycle 
          // Only id 0 exists, because this component has no other bindings of its own.
          return (T) new RetainedLifecycleImpl();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Keeps the singleton reference and declares no injection methods.
   */
  public static final class ServiceCImpl extends MyApp_HiltComponents.ServiceC {
    private final SingletonCImpl singletonCImpl;

    private final ServiceCImpl serviceCImpl = this;

    public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
      this.singletonCImpl = singletonCImpl;


    }
  }

  /**
   * The root component. Eight singleton-scoped providers, each wrapped in DoubleCheck, hold the
   * network stack, database, repository, preferences and context for the whole graph.
   */
  public static final class SingletonCImpl extends MyApp_HiltComponents.SingletonC {
    /**
     * Kept so singleton cases 0, 6 and 7 and view-model cases 0 and 2 can ask it for the
     * application context on demand.
     */
    private final ApplicationContextModule applicationContextModule;

    private final SingletonCImpl singletonCImpl = this;

    /**
     * Package-private so the nested SwitchingProvider classes, including the view-model one, can
     * read these fields directly.
     */
    Provider<AppDatabase> provideDatabaseProvider;

    Provider<UserManagementRepo> provideUserManagementRepoProvider;

    Provider<ApiService> provideApiServiceProvider;

    Provider<Retrofit> provideRetrofitProvider;

    Provider<OkHttpClient> provideHttpClientProvider;

    Provider<GsonConverterFactory> provideConverterFactoryProvider;

    Provider<MyPreferences> providePreferenceProvider;

    Provider<Context> provideContextProvider;

    public SingletonCImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationContextModule = applicationContextModuleParam;
      // All provider fields are set here before the constructor returns, so a component returned
      // by Builder.build() never has a null provider.
      initialize(applicationContextModuleParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      // DoubleCheck.provider memoizes the first get() result, making each of these a single
      // instance per SingletonCImpl. Without it, every request would call the NetworkModule
      // factory again.
      this.provideDatabaseProvider = DoubleCheck.provider(new SwitchingProvider<AppDatabase>(singletonCImpl, 0));
      this.provideUserManagementRepoProvider = DoubleCheck.provider(new SwitchingProvider<UserManagementRepo>(singletonCImpl, 1));
      this.provideHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<OkHttpClient>(singletonCImpl, 4));
      this.provideConverterFactoryProvider = DoubleCheck.provider(new SwitchingProvider<GsonConverterFactory>(singletonCImpl, 5));
      // Assignment order does not affect results, because SwitchingProvider reads sibling fields
      // only when get() runs and no get() happens during initialize(). For example, Retrofit (id
      // 3) reads provideHttpClientProvider and provideConverterFactoryProvider only on its first
      // get().
      this.provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(singletonCImpl, 3));
      this.provideApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<ApiService>(singletonCImpl, 2));
      this.providePreferenceProvider = DoubleCheck.provider(new SwitchingProvider<MyPreferences>(singletonCImpl, 6));
      this.provideContextProvider = DoubleCheck.provider(new SwitchingProvider<Context>(singletonCImpl, 7));
    }

    @Override
    public void injectMyApp(MyApp myApp) {
      // Delegates to injectMyApp2; repeated calls hand MyApp the same cached AppDatabase instance.
      injectMyApp2(myApp);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      // Returns an empty set on each call; nothing in this graph contributes to it.
      return Collections.<Boolean>emptySet();
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on each call; each retained component built from it gets its own
      // lifecycle object while sharing this singleton.
      return new ActivityRetainedCBuilder(singletonCImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder(singletonCImpl);
    }

    private MyApp injectMyApp2(MyApp instance) {
      // The first call here triggers singleton case 0, which builds AppDatabase from the
      // application context; later calls reuse that object.
      MyApp_MembersInjector.injectMDatabase(instance, provideDatabaseProvider.get());
      return instance;
    }

    /**
     * Maps ids to bindings to match initialize(): 0 database, 1 repository, 2 ApiService, 3
     * Retrofit, 4 OkHttpClient, 5 GsonConverterFactory, 6 MyPreferences, 7 Context.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonCImpl singletonCImpl;

      private final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each call builds a new object. Caching comes only from the DoubleCheck wrappers in
        // initialize(), so calling this class directly would bypass the singletons.
        switch (id) {
          case 0: { // com.alvarix.local.database.AppDatabase
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            return (T) NetworkModule_ProvideDatabaseFactory.provideDatabase(context);
          }

          case 1: // com.alvarix.data.repo.UserManagementRepo 
          // Building the repository takes no inputs from this graph.
          return (T) NetworkModule_ProvideUserManagementRepoFactory.provideUserManagementRepo();

          case 2: // com.alvarix.network.ApiService 
          // Reading provideRetrofitProvider here rather than building Retrofit inline reuses the
          // cached Retrofit, and with it the single OkHttpClient.
          return (T) NetworkModule_ProvideApiServiceFactory.provideApiService(singletonCImpl.provideRetrofitProvider.get());

          case 3: // retrofit2.Retrofit 
          // Takes the cached client and converter factory; both are singletons, so every
          // ApiService path shares them.
          return (T) NetworkModule_ProvideRetrofitFactory.provideRetrofit(singletonCImpl.provideHttpClientProvider.get(), singletonCImpl.provideConverterFactoryProvider.get());

          case 4: // okhttp3.OkHttpClient 
          return (T) NetworkModule_ProvideHttpClientFactory.provideHttpClient();

          case 5: // retrofit2.converter.gson.GsonConverterFactory 
          return (T) NetworkModule_ProvideConverterFactoryFactory.provideConverterFactory();

          case 6: { // com.alvarix.utils.MyPreferences
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // Preferences are built from the application context, and the null check throws before
            // a null context can reach the NetworkModule factory.
            return (T) NetworkModule_ProvidePreferenceFactory.providePreference(context);
          }

          case 7: { // android.content.Context
            Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
            Preconditions.checkNotNullFromProvides(context);
            // The application context passes through NetworkModule's provideContext and the result
            // is cached by provideContextProvider; this is the Context that VerifyEmailViewModel
            // receives.
            return (T) NetworkModule_ProvideContextFactory.provideContext(context);
          }

          // Any id outside 0 to 7 throws AssertionError carrying that id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
