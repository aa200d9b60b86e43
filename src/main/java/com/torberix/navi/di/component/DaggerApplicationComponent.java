/*
 * Builds the application's object graph by wiring providers for storage, database, repository, map
 * services and per-screen view models, then hands them to activities and fragments through member
 * injection. The builder takes the application Context and creates the two modules and the
 * component, whose constructor runs initialize to build the shared provider chain in dependency
 * order. Injecting NaviApp installs a dispatching injector that maps each supported activity and
 * fragment class to a provider of a per-screen factory. That factory creates a small subcomponent
 * whose inject method fills the screen's fields. DoubleCheck-wrapped providers keep one instance
 * per component; the rest create new objects on each request.
 */
package com.torberix.navi.di.component;

import android.content.Context;
import android.content.SharedPreferences;

import com.torberix.navi.NaviApp;
import com.torberix.navi.data.database.AppDatabase;
import com.torberix.navi.data.repository.provider.RepositoryProviderImpl;
import com.torberix.navi.data.repository.provider.RepositoryProviderImpl_Factory;
import com.torberix.navi.data.util.ErrorHandlerImpl;
import com.torberix.navi.data.util.ToastManagerImpl;
import com.torberix.navi.data.util.ToastManagerImpl_Factory;
import com.torberix.navi.di.module.ActivitiesModule_ChooseMapActivity.ChooseMapActivitySubcomponent;
import com.torberix.navi.di.module.ActivitiesModule_MainActivity.MainActivitySubcomponent;
import com.torberix.navi.di.module.DatabaseModule;
import com.torberix.navi.di.module.DatabaseModule_DatabaseProviderFactory;
import com.torberix.navi.di.module.FragmentsModule_ChooseMapFragment.ChooseMapFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_GlobeFragment.GlobeFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_HelpFragment.HelpFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_ObservationsFragment.ObservationsFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_OfflineMapsFragment.OfflineMapsFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_SailingFragment.SailingFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_SettingsFragment.SettingsFragmentSubcomponent;
import com.torberix.navi.di.module.FragmentsModule_SidenaviFragment.SidenaviFragmentSubcomponent;
import com.torberix.navi.di.module.StorageModule;
import com.torberix.navi.di.module.StorageModule_MapStorageFactory;
import com.torberix.navi.di.module.StorageModule_ProvideSharedPreferencesFactory;
import com.torberix.navi.domain.maps.AreaSelectionService;
import com.torberix.navi.domain.maps.AreaSelectionService_Factory;
import com.torberix.navi.domain.maps.MapsService;
import com.torberix.navi.domain.maps.MapsService_Factory;
import com.torberix.navi.domain.repository.MapsSettingsStorage;
import com.torberix.navi.domain.repository.RepositoryProvider;
import com.torberix.navi.ui.base.BaseActivity_MembersInjector;
import com.torberix.navi.ui.base.BaseFragment_MembersInjector;
import com.torberix.navi.ui.base.BaseGlobeMapFragment_MembersInjector;
import com.torberix.navi.ui.base.ViewModelFactory;
import com.torberix.navi.ui.base.ViewModelFactory_Factory;
import com.torberix.navi.ui.choosemap.ActivityViewModel;
import com.torberix.navi.ui.choosemap.ActivityViewModel_Factory;
import com.torberix.navi.ui.choosemap.ChooseMapActivity;
import com.torberix.navi.ui.choosemap.ChooseMapActivity_MembersInjector;
import com.torberix.navi.ui.choosemap.ChooseMapFragment;
import com.torberix.navi.ui.choosemap.ChooseMapViewModel;
import com.torberix.navi.ui.choosemap.ChooseMapViewModel_Factory;
import com.torberix.navi.ui.globe.GlobeFragment;
import com.torberix.navi.ui.globe.GlobeFragment_MembersInjector;
import com.torberix.navi.ui.globe.GlobeViewModel;
import com.torberix.navi.ui.globe.GlobeViewModel_Factory;
import com.torberix.navi.ui.help.HelpFragment;
import com.torberix.navi.ui.help.HelpViewModel;
import com.torberix.navi.ui.help.HelpViewModel_Factory;
import com.torberix.navi.ui.main.MainActivity;
import com.torberix.navi.ui.main.MainActivity_MembersInjector;
import com.torberix.navi.ui.main.MainViewModel;
import com.torberix.navi.ui.main.MainViewModel_Factory;
import com.torberix.navi.ui.observations.ObservationsFragment;
import com.torberix.navi.ui.observations.ObservationsViewModel;
import com.torberix.navi.ui.observations.ObservationsViewModel_Factory;
import com.torberix.navi.ui.offlinemaps.OfflineMapsFragment;
import com.torberix.navi.ui.offlinemaps.OfflineMapsViewModel;
import com.torberix.navi.ui.offlinemaps.OfflineMapsViewModel_Factory;
import com.torberix.navi.ui.sailing.SailingFragment;
import com.torberix.navi.ui.sailing.SailingViewModel;
import com.torberix.navi.ui.sailing.SailingViewModel_Factory;
import com.torberix.navi.ui.settings.SettingsFragment;
import com.torberix.navi.ui.settings.SettingsViewModel;
import com.torberix.navi.ui.settings.SettingsViewModel_Factory;
import com.torberix.navi.ui.sidenavi.SidenaviFragment;
import com.torberix.navi.ui.sidenavi.SidenaviViewModel;
import com.torberix.navi.ui.sidenavi.SidenaviViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Implements ApplicationComponent; all shared state lives in the provider fields that initialize
 * assigns once, and the inner classes below read those fields through the enclosing instance.
 */
@SuppressWarnings({"rawtypes", "ConstantConditions", "ArraysAsListWithZeroOrOneArgument", "UnstableApiUsage"})
public final class DaggerApplicationComponent implements ApplicationComponent {
  // Each of the ten screen-factory fields below is set in initialize to an anonymous provider that
  // returns a new factory object on every get(). The factories are inner classes, so they reach
  // this component's shared providers through the outer instance.
  private Provider<MainActivitySubcomponent.Factory> mainActivitySubcomponentFactoryProvider;

  private Provider<ChooseMapActivitySubcomponent.Factory> chooseMapActivitySubcomponentFactoryProvider;

  private Provider<GlobeFragmentSubcomponent.Factory> globeFragmentSubcomponentFactoryProvider;

  private Provider<SidenaviFragmentSubcomponent.Factory> sidenaviFragmentSubcomponentFactoryProvider;

  private Provider<OfflineMapsFragmentSubcomponent.Factory> offlineMapsFragmentSubcomponentFactoryProvider;

  private Provider<SailingFragmentSubcomponent.Factory> sailingFragmentSubcomponentFactoryProvider;

  private Provider<ChooseMapFragmentSubcomponent.Factory> chooseMapFragmentSubcomponentFactoryProvider;

  private Provider<ObservationsFragmentSubcomponent.Factory> observationsFragmentSubcomponentFactoryProvider;

  private Provider<SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

  private Provider<HelpFragmentSubcomponent.Factory> helpFragmentSubcomponentFactoryProvider;

  // Wrapped in DoubleCheck in initialize, so the database module is asked once and the same
  // AppDatabase is returned to every later caller for the component's lifetime.
  private Provider<AppDatabase> databaseProvider;

  private Provider<MapsSettingsStorage> mapStorageProvider;

  // Left unscoped, but its only consumer here is the scoped map storage provider, which
  // DoubleCheck reads once. Preferences are therefore fetched once through this path.
  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  // Wraps the builder's Context so that factories expecting a Provider can take it. It must be
  // assigned before any factory that reads it is created.
  private Provider<Context> applicationProvider;

  private Provider<RepositoryProviderImpl> repositoryProviderImplProvider;

  // Exposes the concrete RepositoryProviderImpl under the RepositoryProvider type. DoubleCheck
  // makes one shared instance, and every view model in this component receives it.
  private Provider<RepositoryProvider> repositoryProvider;

  private Provider<AreaSelectionService> areaSelectionServiceProvider;

  // Unscoped, so MapsService gets its own ToastManagerImpl built from the application Context,
  // separate from the ones that screens receive.
  private Provider<ToastManagerImpl> toastManagerImplProvider;

  private Provider<MapsService> mapsServiceProvider;

  // This provider and the next are scoped at application level, unlike the other view-model
  // providers. Every GlobeFragment or OfflineMapsFragment injection therefore wraps the same
  // cached view model instance.
  private Provider<GlobeViewModel> globeViewModelProvider;

  private Provider<OfflineMapsViewModel> offlineMapsViewModelProvider;

  // Held directly so that getToastManagerImpl can construct ToastManagerImpl without going through
  // applicationProvider.
  private final Context application;

  // Private: instances come only from Builder.build, which has already checked that the Context is
  // non-null.
  private DaggerApplicationComponent(StorageModule storageModuleParam,
      DatabaseModule databaseModuleParam, Context applicationParam) {
    this.application = applicationParam;
    // initialize must finish before any inject call, because the subcomponents read the provider
    // fields it assigns.
    initialize(storageModuleParam, databaseModuleParam, applicationParam);

  }

  // Entry point: callers set the Context with application(...) and then call build(). Building
  // without a Context fails.
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  // Keys each supported activity and fragment class to the provider of its subcomponent factory.
  // The raw Provider casts let the specific factory types go into a map typed over
  // AndroidInjector.Factory. There are ten entries, matching the capacity passed to newMapBuilder.
  // A class absent from this map has no factory to dispatch to.
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(10).put(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider).put(ChooseMapActivity.class, (Provider) chooseMapActivitySubcomponentFactoryProvider).put(GlobeFragment.class, (Provider) globeFragmentSubcomponentFactoryProvider).put(SidenaviFragment.class, (Provider) sidenaviFragmentSubcomponentFactoryProvider).put(OfflineMapsFragment.class, (Provider) offlineMapsFragmentSubcomponentFactoryProvider).put(SailingFragment.class, (Provider) sailingFragmentSubcomponentFactoryProvider).put(ChooseMapFragment.class, (Provider) chooseMapFragmentSubcomponentFactoryProvider).put(ObservationsFragment.class, (Provider) observationsFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(HelpFragment.class, (Provider) helpFragmentSubcomponentFactoryProvider).build();
  }

  // Builds a new map and a new dispatcher on each call, so every injected app, activity or
  // fragment gets its own DispatchingAndroidInjector backed by the same shared factory providers.
  // The string-keyed map is empty, so lookup rests only on the class map.
  private DispatchingAndroidInjector<Object> getDispatchingAndroidInjectorOfObject() {
    return DispatchingAndroidInjector_Factory.newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<?>>>emptyMap());
  }

  // Creates a new ToastManagerImpl on every call; nothing caches it.
  private ToastManagerImpl getToastManagerImpl() {
    return new ToastManagerImpl(application);
  }

  // Wraps its own fresh ToastManagerImpl. An activity's error handler and its injected toast
  // manager are therefore two distinct ToastManagerImpl objects.
  private ErrorHandlerImpl getErrorHandlerImpl() {
    return new ErrorHandlerImpl(getToastManagerImpl());
  }

  // Order matters here. Each Factory.create and DoubleCheck.provider call captures the field
  // values passed to it at that moment, so a provider must be assigned before any line that hands
  // it to another factory. For example, applicationProvider is set before the database,
  // preferences, repository, toast and maps factories, which all take it; moving it lower would
  // make them capture an unset field. The screen-factory providers come first because they read no
  // other field.
  @SuppressWarnings("unchecked")
  private void initialize(final StorageModule storageModuleParam,
      final DatabaseModule databaseModuleParam, final Context applicationParam) {
    // Anonymous provider, so a new MainActivitySubcomponentFactory is made on each get(); the
    // dispatcher asks for it when a MainActivity needs injecting.
    this.mainActivitySubcomponentFactoryProvider = new Provider<MainActivitySubcomponent.Factory>() {
      @Override
      public MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // The same pattern repeats for ChooseMapActivity and for each fragment below: one anonymous
    // provider per class listed in the class map.
    this.chooseMapActivitySubcomponentFactoryProvider = new Provider<ChooseMapActivitySubcomponent.Factory>() {
      @Override
      public ChooseMapActivitySubcomponent.Factory get() {
        return new ChooseMapActivitySubcomponentFactory();
      }
    };
    this.globeFragmentSubcomponentFactoryProvider = new Provider<GlobeFragmentSubcomponent.Factory>() {
      @Override
      public GlobeFragmentSubcomponent.Factory get() {
        return new GlobeFragmentSubcomponentFactory();
      }
    };
    this.sidenaviFragmentSubcomponentFactoryProvider = new Provider<SidenaviFragmentSubcomponent.Factory>() {
      @Override
      public SidenaviFragmentSubcomponent.Factory get() {
        return new SidenaviFragmentSubcomponentFactory();
      }
    };
    this.offlineMapsFragmentSubcomponentFactoryProvider = new Provider<OfflineMapsFragmentSubcomponent.Factory>() {
      @Override
      public OfflineMapsFragmentSubcomponent.Factory get() {
        return new OfflineMapsFragmentSubcomponentFactory();
      }
    };
    this.sailingFragmentSubcomponentFactoryProvider = new Provider<SailingFragmentSubcomponent.Factory>() {
      @Override
      public SailingFragmentSubcomponent.Factory get() {
        return new SailingFragmentSubcomponentFactory();
      }
    };
    this.chooseMapFragmentSubcomponentFactoryProvider = new Provider<ChooseMapFragmentSubcomponent.Factory>() {
      @Override
      public ChooseMapFragmentSubcomponent.Factory get() {
        return new ChooseMapFragmentSubcomponentFactory();
      }
    };
    this.observationsFragmentSubcomponentFactoryProvider = new Provider<ObservationsFragmentSubcomponent.Factory>() {
      @Override
      public ObservationsFragmentSubcomponent.Factory get() {
        return new ObservationsFragmentSubcomponentFactory();
      }
    };
    this.settingsFragmentSubcomponentFactoryProvider = new Provider<SettingsFragmentSubcomponent.Factory>() {
      @Override
      public SettingsFragmentSubcomponent.Factory get() {
        return new SettingsFragmentSubcomponentFactory();
      }
    };
    this.helpFragmentSubcomponentFactoryProvider = new Provider<HelpFragmentSubcomponent.Factory>() {
      @Override
      public HelpFragmentSubcomponent.Factory get() {
        return new HelpFragmentSubcomponentFactory();
      }
    };
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // DoubleCheck caches the first result, so the database module's provider method runs at most
    // once for this component, on first use rather than here.
    this.databaseProvider = DoubleCheck.provider(DatabaseModule_DatabaseProviderFactory.create(databaseModuleParam, applicationProvider));
    this.provideSharedPreferencesProvider = StorageModule_ProvideSharedPreferencesFactory.create(storageModuleParam, applicationProvider);
    // Map settings storage is scoped and built from preferences. AreaSelectionService and
    // MapsService below both receive this one shared instance.
    this.mapStorageProvider = DoubleCheck.provider(StorageModule_MapStorageFactory.create(storageModuleParam, provideSharedPreferencesProvider));
    // Unscoped factory over the Context and the scoped database. It is read only through the
    // DoubleCheck wrapper on the next line, so one RepositoryProviderImpl is made.
    this.repositoryProviderImplProvider = RepositoryProviderImpl_Factory.create(applicationProvider, databaseProvider);
    // The cast is raw because the wrapped provider's declared type is the implementation class
    // while the field is typed by the interface.
    this.repositoryProvider = DoubleCheck.provider((Provider) repositoryProviderImplProvider);
    // Scoped, so GlobeFragment, GlobeViewModel, OfflineMapsViewModel and ChooseMapViewModel all
    // share one AreaSelectionService.
    this.areaSelectionServiceProvider = DoubleCheck.provider(AreaSelectionService_Factory.create(mapStorageProvider));
    this.toastManagerImplProvider = ToastManagerImpl_Factory.create(applicationProvider);
    // MapsService is scoped, but its toast manager comes from the unscoped
    // toastManagerImplProvider, which is read once when the service is first built.
    this.mapsServiceProvider = DoubleCheck.provider(MapsService_Factory.create(mapStorageProvider, applicationProvider, toastManagerImplProvider));
    // Both view models take the scoped repository, area-selection and maps providers, so they see
    // the same service instances as the fragments and the other view models.
    this.globeViewModelProvider = DoubleCheck.provider(GlobeViewModel_Factory.create(repositoryProvider, areaSelectionServiceProvider, mapsServiceProvider));
    this.offlineMapsViewModelProvider = DoubleCheck.provider(OfflineMapsViewModel_Factory.create(repositoryProvider, mapsServiceProvider, areaSelectionServiceProvider));
  }

  @Override
  public void inject(NaviApp naviApp) {
    // Fills NaviApp's Android injector so that the application can route later activity and
    // fragment injection requests through the class map.
    injectNaviApp(naviApp);
  }

  private NaviApp injectNaviApp(NaviApp instance) {
    // The dispatcher is built fresh here, and the app keeps this instance.
    DaggerApplication_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
    return instance;
  }

  // Collects the one required input, the application Context. The two modules take no arguments
  // and are created inside build.
  private static final class Builder implements ApplicationComponent.Builder {
    private Context application;

    @Override
    public Builder application(Context application) {
      // Rejects null at once with a NullPointerException, so a null Context never reaches build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Throws IllegalStateException if application(...) was never called, before any module or
      // provider is created.
      Preconditions.checkBuilderRequirement(application, Context.class);
      // Each build makes new StorageModule and DatabaseModule objects. Two components built this
      // way share no scoped instances.
      return new DaggerApplicationComponent(new StorageModule(), new DatabaseModule(), application);
    }
  }

  // Each screen factory below checks its argument for null and returns a new subcomponent for that
  // one instance, so a subcomponent is not reused across screens.
  private final class MainActivitySubcomponentFactory implements MainActivitySubcomponent.Factory {
    @Override
    public MainActivitySubcomponent create(MainActivity activity) {
      // A null activity throws NullPointerException before the subcomponent is built.
      Preconditions.checkNotNull(activity);
      return new MainActivitySubcomponentImpl(activity);
    }
  }

  private final class ChooseMapActivitySubcomponentFactory implements ChooseMapActivitySubcomponent.Factory {
    @Override
    public ChooseMapActivitySubcomponent create(ChooseMapActivity activity) {
      Preconditions.checkNotNull(activity);
      return new ChooseMapActivitySubcomponentImpl(activity);
    }
  }

  private final class GlobeFragmentSubcomponentFactory implements GlobeFragmentSubcomponent.Factory {
    @Override
    public GlobeFragmentSubcomponent create(GlobeFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new GlobeFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SidenaviFragmentSubcomponentFactory implements SidenaviFragmentSubcomponent.Factory {
    @Override
    public SidenaviFragmentSubcomponent create(SidenaviFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SidenaviFragmentSubcomponentImpl(fragment);
    }
  }

  private final class OfflineMapsFragmentSubcomponentFactory implements OfflineMapsFragmentSubcomponent.Factory {
    @Override
    public OfflineMapsFragmentSubcomponent create(OfflineMapsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new OfflineMapsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SailingFragmentSubcomponentFactory implements SailingFragmentSubcomponent.Factory {
    @Override
    public SailingFragmentSubcomponent create(SailingFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SailingFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ChooseMapFragmentSubcomponentFactory implements ChooseMapFragmentSubcomponent.Factory {
    @Override
    public ChooseMapFragmentSubcomponent create(ChooseMapFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ChooseMapFragmentSubcomponentImpl(fragment);
    }
  }

  private final class ObservationsFragmentSubcomponentFactory implements ObservationsFragmentSubcomponent.Factory {
    @Override
    public ObservationsFragmentSubcomponent create(ObservationsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new ObservationsFragmentSubcomponentImpl(fragment);
    }
  }

  private final class SettingsFragmentSubcomponentFactory implements SettingsFragmentSubcomponent.Factory {
    @Override
    public SettingsFragmentSubcomponent create(SettingsFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new SettingsFragmentSubcomponentImpl(fragment);
    }
  }

  // Like the other factories, this is a non-static inner class, so each subcomponent it creates
  // can read the outer component's providers.
  private final class HelpFragmentSubcomponentFactory implements HelpFragmentSubcomponent.Factory {
    @Override
    public HelpFragmentSubcomponent create(HelpFragment fragment) {
      Preconditions.checkNotNull(fragment);
      return new HelpFragmentSubcomponentImpl(fragment);
    }
  }

  // Holds an unscoped MainViewModel provider, so each get() on it creates a new MainViewModel
  // backed by the shared repository.
  private final class MainActivitySubcomponentImpl implements MainActivitySubcomponent {
    private Provider<MainViewModel> mainViewModelProvider;

    private MainActivitySubcomponentImpl(MainActivity activity) {

      initialize(activity);

    }

    private ViewModelFactory<MainViewModel> getViewModelFactoryOfMainViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) mainViewModelProvider);
    }

    private void initialize(final MainActivity activity) {
      // repositoryProvider is read from the enclosing component, which has finished initialize by
      // the time any subcomponent exists.
      this.mainViewModelProvider = MainViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    /**
     * Fields from the Dagger activity base are set first, then the BaseActivity error handler and
     * toast manager, then MainActivity's own view model factory. The two getters produce separate
     * ToastManagerImpl objects.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectErrorHandler(instance, getErrorHandlerImpl());
      BaseActivity_MembersInjector.injectToastManager(instance, getToastManagerImpl());
      MainActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfMainViewModel());
      return instance;
    }
  }

  // Same shape as the MainActivity subcomponent, with an ActivityViewModel that depends only on
  // the shared repository.
  private final class ChooseMapActivitySubcomponentImpl implements ChooseMapActivitySubcomponent {
    private Provider<ActivityViewModel> activityViewModelProvider;

    private ChooseMapActivitySubcomponentImpl(ChooseMapActivity activity) {

      initialize(activity);

    }

    private ViewModelFactory<ActivityViewModel> getViewModelFactoryOfActivityViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) activityViewModelProvider);
    }

    private void initialize(final ChooseMapActivity activity) {
      this.activityViewModelProvider = ActivityViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(ChooseMapActivity activity) {
      injectChooseMapActivity(activity);
    }

    /**
     * Injects the same base fields as MainActivity does; only the view model factory type differs.
     */
    private ChooseMapActivity injectChooseMapActivity(ChooseMapActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseActivity_MembersInjector.injectErrorHandler(instance, getErrorHandlerImpl());
      BaseActivity_MembersInjector.injectToastManager(instance, getToastManagerImpl());
      ChooseMapActivity_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfActivityViewModel());
      return instance;
    }
  }

  // Has no fields or initialize step, because its view model provider is the enclosing component's
  // application-scoped globeViewModelProvider.
  private final class GlobeFragmentSubcomponentImpl implements GlobeFragmentSubcomponent {
    private GlobeFragmentSubcomponentImpl(GlobeFragment fragment) {


    }

    private ViewModelFactory<GlobeViewModel> getViewModelFactoryOfGlobeViewModel() {
      // The wrapped provider returns the same cached GlobeViewModel on each get(), across all
      // GlobeFragment injections.
      return ViewModelFactory_Factory.newInstance((Provider) globeViewModelProvider);
    }

    @Override
    public void inject(GlobeFragment fragment) {
      injectGlobeFragment(fragment);
    }

    /**
     * Uses the globe-map base injector rather than the plain fragment one. Area selection is
     * fetched with get() at injection time and is the component-wide instance also held by
     * GlobeViewModel.
     */
    private GlobeFragment injectGlobeFragment(GlobeFragment instance) {
      BaseGlobeMapFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseGlobeMapFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfGlobeViewModel());
      GlobeFragment_MembersInjector.injectAreaSelectionService(instance, areaSelectionServiceProvider.get());
      return instance;
    }
  }

  // The unscoped SidenaviViewModel provider is built per subcomponent, so each SidenaviFragment
  // injection starts from its own provider chain over the shared repository.
  private final class SidenaviFragmentSubcomponentImpl implements SidenaviFragmentSubcomponent {
    private Provider<SidenaviViewModel> sidenaviViewModelProvider;

    private SidenaviFragmentSubcomponentImpl(SidenaviFragment fragment) {

      initialize(fragment);

    }

    private ViewModelFactory<SidenaviViewModel> getViewModelFactoryOfSidenaviViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) sidenaviViewModelProvider);
    }

    private void initialize(final SidenaviFragment fragment) {
      this.sidenaviViewModelProvider = SidenaviViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(SidenaviFragment fragment) {
      injectSidenaviFragment(fragment);
    }

    /**
     * Plain fragments get the dispatching injector through DaggerFragment and the view model
     * factory through BaseFragment; no other fields are set.
     */
    private SidenaviFragment injectSidenaviFragment(SidenaviFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfSidenaviViewModel());
      return instance;
    }
  }

  // No initialize step: the view model comes from the enclosing component's scoped
  // offlineMapsViewModelProvider.
  private final class OfflineMapsFragmentSubcomponentImpl implements OfflineMapsFragmentSubcomponent {
    private OfflineMapsFragmentSubcomponentImpl(OfflineMapsFragment fragment) {


    }

    private ViewModelFactory<OfflineMapsViewModel> getViewModelFactoryOfOfflineMapsViewModel() {
      // Each get() on the wrapped provider returns the same OfflineMapsViewModel across all
      // OfflineMapsFragment injections.
      return ViewModelFactory_Factory.newInstance((Provider) offlineMapsViewModelProvider);
    }

    @Override
    public void inject(OfflineMapsFragment fragment) {
      injectOfflineMapsFragment(fragment);
    }

    private OfflineMapsFragment injectOfflineMapsFragment(OfflineMapsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfOfflineMapsViewModel());
      return instance;
    }
  }

  // Follows the plain-fragment pattern; SailingViewModel receives only the repository.
  private final class SailingFragmentSubcomponentImpl implements SailingFragmentSubcomponent {
    private Provider<SailingViewModel> sailingViewModelProvider;

    private SailingFragmentSubcomponentImpl(SailingFragment fragment) {

      initialize(fragment);

    }

    private ViewModelFactory<SailingViewModel> getViewModelFactoryOfSailingViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) sailingViewModelProvider);
    }

    private void initialize(final SailingFragment fragment) {
      this.sailingViewModelProvider = SailingViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(SailingFragment fragment) {
      injectSailingFragment(fragment);
    }

    private SailingFragment injectSailingFragment(SailingFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfSailingViewModel());
      return instance;
    }
  }

  // ChooseMapViewModel is unscoped but is built from the scoped repository, maps and
  // area-selection providers, so it shares those services with the globe and offline-maps screens.
  private final class ChooseMapFragmentSubcomponentImpl implements ChooseMapFragmentSubcomponent {
    private Provider<ChooseMapViewModel> chooseMapViewModelProvider;

    private ChooseMapFragmentSubcomponentImpl(ChooseMapFragment fragment) {

      initialize(fragment);

    }

    private ViewModelFactory<ChooseMapViewModel> getViewModelFactoryOfChooseMapViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) chooseMapViewModelProvider);
    }

    private void initialize(final ChooseMapFragment fragment) {
      this.chooseMapViewModelProvider = ChooseMapViewModel_Factory.create(repositoryProvider, mapsServiceProvider, areaSelectionServiceProvider);
    }

    @Override
    public void inject(ChooseMapFragment fragment) {
      injectChooseMapFragment(fragment);
    }

    /**
     * ChooseMapFragment uses the globe-map base injector as GlobeFragment does, but unlike it gets
     * no area-selection field.
     */
    private ChooseMapFragment injectChooseMapFragment(ChooseMapFragment instance) {
      BaseGlobeMapFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseGlobeMapFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfChooseMapViewModel());
      return instance;
    }
  }

  // Same plain-fragment pattern, with an ObservationsViewModel over the shared repository.
  private final class ObservationsFragmentSubcomponentImpl implements ObservationsFragmentSubcomponent {
    private Provider<ObservationsViewModel> observationsViewModelProvider;

    private ObservationsFragmentSubcomponentImpl(ObservationsFragment fragment) {

      initialize(fragment);

    }

    private ViewModelFactory<ObservationsViewModel> getViewModelFactoryOfObservationsViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) observationsViewModelProvider);
    }

    private void initialize(final ObservationsFragment fragment) {
      this.observationsViewModelProvider = ObservationsViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(ObservationsFragment fragment) {
      injectObservationsFragment(fragment);
    }

    private ObservationsFragment injectObservationsFragment(ObservationsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfObservationsViewModel());
      return instance;
    }
  }

  // Same plain-fragment pattern; SettingsViewModel depends only on the repository.
  private final class SettingsFragmentSubcomponentImpl implements SettingsFragmentSubcomponent {
    private Provider<SettingsViewModel> settingsViewModelProvider;

    private SettingsFragmentSubcomponentImpl(SettingsFragment fragment) {

      initialize(fragment);

    }

    private ViewModelFactory<SettingsViewModel> getViewModelFactoryOfSettingsViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) settingsViewModelProvider);
    }

    private void initialize(final SettingsFragment fragment) {
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(SettingsFragment fragment) {
      injectSettingsFragment(fragment);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfSettingsViewModel());
      return instance;
    }
  }

  // Last of the screen subcomponents; HelpViewModel is unscoped and depends only on the
  // repository.
  private final class HelpFragmentSubcomponentImpl implements HelpFragmentSubcomponent {
    private Provider<HelpViewModel> helpViewModelProvider;

    private HelpFragmentSubcomponentImpl(HelpFragment fragment) {

      initialize(fragment);

    }

    private ViewModelFactory<HelpViewModel> getViewModelFactoryOfHelpViewModel() {
      return ViewModelFactory_Factory.newInstance((Provider) helpViewModelProvider);
    }

    private void initialize(final HelpFragment fragment) {
      this.helpViewModelProvider = HelpViewModel_Factory.create(repositoryProvider);
    }

    @Override
    public void inject(HelpFragment fragment) {
      injectHelpFragment(fragment);
    }

    /**
     * inject drops the returned instance, so only the field assignments made here on the fragment
     * take effect.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
      DaggerFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfObject());
      BaseFragment_MembersInjector.injectViewModelFactory(instance, getViewModelFactoryOfHelpViewModel());
      return instance;
    }
  }
}
