/*
 * Wires the payment flow's object graph in a single constructor. It reads shared providers from a
 * parent AppComponent2 and builds a chain of factories, each taking providers created above it. It
 * then maps fifteen view model and presenter classes to their factories in one ProviderMapFactory.
 * Some values pass through FactoryAdapter and Memoizer.memoize, and later factories receive the
 * wrapped object, not the raw factory. Every field is final and assigned only here, so statements
 * must stay in dependency order, and fifteen RouteCommander providers are built last over the
 * shared map.
 */
package app.payment;

import com.google.android.play.core.assetpacks.c0_2;

import common.Environment;
import spay.sdk.core.BnplOrderFragmentViewModel;
import core.ContentPresenter;
import spay.sdk.core.FakeBankAuthViewModel;
import core.OrderViewModel;
import spay.sdk.core.PayWithoutBnplHandler;
import spay.sdk.core.PaySdkViewModel;
import spay.sdk.core.PaySdkViewModel2;
import core.PaymentFlowViewModel;
import spay.sdk.core.PaymentResultViewModel;
import core.PaymentViewModel;
import spay.sdk.core.ResultViewModel;
import spay.sdk.core.SPayViewModel;
import spay.sdk.core.SdkFlowBottomSheetViewModel;
import core.SecondaryPresenter;
import device.info.LocationUtils;
import device.OrderDataFactory;
import di.FactoryAdapter;
import di.InstanceProvider;
import di.Memoizer;
import di.ProviderMapFactory;
import di.ValueFactory;
import ru.dalvoza.analytics.data.work.ComponentFactory;
import spay.sdk.RedirectActivityViewModel;
import app.support.ActivityTracker;
import app.support.ApiModule;
import app.support.SpringUtils;

public final class AppComponent implements ServiceLocator {
    /**
     * The parent graph; the constructor reads thirteen of its fields, such as payDataProvider,
     * configProvider and providerWrapper, which many factories below take.
     */
    public final AppComponent2 parentComponent;
    public final c0_2 assetPacks;
    public final LocationUtils locationUtils;
    /**
     * Built from ComponentFactory over apiModule. The reducer, settings, error mapper and many
     * view model factories all receive this one provider object.
     */
    public final InstanceProvider sessionStoreProvider;
    public final SaveClickListener saveClickListener;
    public final ServiceProvider serviceProvider;
    /**
     * Handed to many factories below. It comes from SPayUseCaseProvider with trailing int 1,
     * unlike the separate sPayUseCaseProvider, which is built with serviceProvider and int 0.
     */
    public final InstanceProvider reducerProvider;
    public final SPayInteractorProvider interactorProvider;
    public final PresenterProvider presenterProvider;
    public final SignalProbe signalProbe;
    public final SPayViewModelProvider viewModelProvider;
    public final SingletonProvider singletonProvider;
    public final ErrorMapper errorMapper;
    public final RepositoryProvider repositoryProvider;
    public final ProviderFactory providerFactory;
    public final ApiViewModelFactory apiViewModelFactory;
    public final AuthWithPurchaseUseCaseProvider authWithPurchaseUseCaseProvider;
    public final SPayUseCaseProvider sPayUseCaseProvider;
    public final ClientFactory clientFactory;
    public final ProviderFactory2 providerFactory2;
    public final MultiServiceFactory multiServiceFactory;
    public final InstanceProvider settingsProvider;
    public final SpaySdkFactory spaySdkFactory;
    public final ProviderFactoryTriple providerFactoryTriple;
    public final ScreenModelFactory screenModelFactory;
    public final OrderViewModelFactory orderViewModelFactory;
    public final SecondaryPresenterFactory secondaryPresenterFactory;
    public final SdkInstanceProvider sdkInstanceProvider;
    public final ProviderFactoryMulti providerFactoryMulti;
    public final PresenterFactory presenterFactory;
    /**
     * Built here from providerWrapper and mapped to SPayViewModel. It is a different object from
     * the parent's sessionManager, which ErrorMapper and RepositoryProvider receive instead.
     */
    public final SessionManager sessionManager;
    public final ProviderFactoryMulti providerFactoryMulti2;
    public final ProviderFactoryTriple providerFactoryTriple2;
    public final RepositoryFactory repositoryFactory;
    public final ContentPresenterFactory contentPresenterFactory;
    public final ViewModelFactoryFull viewModelFactoryFull;
    public final PresenterFactory2 presenterFactory2;
    /**
     * The class-to-factory map that every RouteCommander below receives.
     */
    public final ProviderMapFactory viewModelMap;
    /**
     * routeCommanderProvider through routeCommanderProvider15 each come from their own
     * RouteCommander built with identical arguments, so they are fifteen distinct objects.
     */
    public final InstanceProvider routeCommanderProvider;
    public final InstanceProvider routeCommanderProvider2;
    public final InstanceProvider routeCommanderProvider3;
    public final InstanceProvider routeCommanderProvider4;
    public final InstanceProvider routeCommanderProvider5;
    public final InstanceProvider routeCommanderProvider6;
    public final InstanceProvider routeCommanderProvider7;
    public final InstanceProvider routeCommanderProvider8;
    public final InstanceProvider routeCommanderProvider9;
    public final InstanceProvider routeCommanderProvider10;
    public final InstanceProvider routeCommanderProvider11;
    public final InstanceProvider routeCommanderProvider12;
    public final InstanceProvider routeCommanderProvider13;
    public final InstanceProvider routeCommanderProvider14;
    public final InstanceProvider routeCommanderProvider15;

    /**
     * apiModule, activityTracker and springUtils are used only while constructing and are not
     * stored. locationUtils and assetPacks are stored and also fed to AuthProvider and
     * AssetPackFactory.
     */
    public AppComponent(AppComponent2 appComponent, LocationUtils locationUtils, ApiModule apiModule, c0_2 assetPacks, ActivityTracker activityTracker, SpringUtils springUtils) {
        this.parentComponent = appComponent;
        this.assetPacks = assetPacks;
        this.locationUtils = locationUtils;

        ComponentFactory componentFactory = new ComponentFactory(apiModule, 2);
        // Only the memoized wrapper is kept; componentFactory itself is passed nowhere else.
        sessionStoreProvider = Memoizer.memoize(new FactoryAdapter(componentFactory));

        // This component's own listener, built from activityTracker. It goes to
        // SPayServicesProvider and ContentPresenterFactory, while ServiceProvider gets the
        // parent's listener.
        saveClickListener = new SaveClickListener(activityTracker, 0);

        ValueFactory valueFactory = appComponent.valueFactory;
        ServiceSettings serviceSettings = appComponent.serviceSettings;
        ServiceHeaders serviceHeaders = appComponent.serviceHeaders;
        // servicesProvider is consumed only by ServiceProvider below, which combines it with the
        // parent's data, config and environment values.
        SPayServicesProvider servicesProvider = new SPayServicesProvider(apiModule, valueFactory, serviceSettings, serviceHeaders, saveClickListener);

        InstanceProvider payDataProvider = appComponent.payDataProvider;
        InstanceProvider configProvider = appComponent.configProvider;
        SaveClickListener parentSaveClickListener = appComponent.saveClickListener;
        Environment environment = appComponent.environment;
        // serviceProvider feeds the interactor, presenter, probe, view model, singleton, client
        // and state factories, so it must exist before any of them.
        serviceProvider = new ServiceProvider(apiModule, servicesProvider, payDataProvider, configProvider, parentSaveClickListener, environment);

        // Takes sessionStoreProvider, so that provider must be built first.
        SPayUseCaseProvider reducerFactory = new SPayUseCaseProvider(apiModule, sessionStoreProvider, payDataProvider, configProvider, 1);
        reducerProvider = Memoizer.memoize(new FactoryAdapter(reducerFactory));

        // resourcesProvider and dispatcherProvider come from the parent; dispatcherProvider is
        // used only by interactorProvider and viewModelFactoryFull.
        InstanceProvider resourcesProvider = appComponent.resourcesProvider;
        InstanceProvider dispatcherProvider = appComponent.dispatcherProvider;
        interactorProvider = new SPayInteractorProvider(apiModule, serviceProvider, reducerProvider, resourcesProvider, dispatcherProvider);

        // featureFlagsProvider reaches several factories, including the first AuthProvider but not
        // the second.
        InstanceProvider featureFlagsProvider = appComponent.featureFlagsProvider;
        presenterProvider = new PresenterProvider(apiModule, serviceProvider, reducerProvider, resourcesProvider, featureFlagsProvider, configProvider);

        signalProbe = new SignalProbe(apiModule, serviceProvider, reducerProvider, 1);

        viewModelProvider = new SPayViewModelProvider(apiModule, serviceProvider, reducerProvider);

        singletonProvider = new SingletonProvider(apiModule, serviceProvider, reducerProvider);

        SessionManager parentSessionManager = appComponent.sessionManager;
        // Takes the parent's sessionManager, because the field of the same name is assigned
        // further down and is not yet set here.
        errorMapper = new ErrorMapper(apiModule, parentSessionManager, sessionStoreProvider, reducerProvider, configProvider);

        repositoryProvider = new RepositoryProvider(apiModule, parentSessionManager);

        providerFactory = new ProviderFactory(apiModule, payDataProvider);

        apiViewModelFactory = new ApiViewModelFactory(serviceProvider, sessionStoreProvider, reducerProvider, payDataProvider);

        authWithPurchaseUseCaseProvider = new AuthWithPurchaseUseCaseProvider(apiModule, serviceProvider, payDataProvider, reducerProvider);

        sPayUseCaseProvider = new SPayUseCaseProvider(apiModule, serviceProvider, payDataProvider, reducerProvider, 0);

        ServiceDataFactory serviceDataFactory = new ServiceDataFactory(serviceProvider, payDataProvider, 0);

        // Combines both use case providers with serviceDataFactory; the result goes on to
        // providerFactory2 and spaySdkFactory.
        clientFactory = new ClientFactory(authWithPurchaseUseCaseProvider, sPayUseCaseProvider, serviceDataFactory, payDataProvider, sessionStoreProvider);

        providerFactory2 = new ProviderFactory2(apiModule, serviceProvider, payDataProvider, sessionStoreProvider, clientFactory);

        // Passed to spaySdkFactory and also placed third in providerFactoryTriple2.
        multiServiceFactory = new MultiServiceFactory(payDataProvider, 0);

        SettingsFactory settingsFactory = new SettingsFactory(springUtils, sessionStoreProvider, 1);
        // settingsProvider goes to spaySdkFactory and to the ErrorMapper used by
        // repositoryFactory.
        settingsProvider = Memoizer.memoize(new FactoryAdapter(settingsFactory));

        AdapterFactory adapterFactory = new AdapterFactory(apiModule, serviceProvider, reducerProvider, 0);

        ValidationManagerFactory validationManagerFactory = new ValidationManagerFactory(apiModule, serviceProvider, reducerProvider);

        // Twenty inputs feed the RedirectActivityViewModel factory. Six of them share the
        // InstanceProvider type, so swapped positions would still compile; the order must match
        // SpaySdkFactory's constructor.
        spaySdkFactory = new SpaySdkFactory(sessionStoreProvider, payDataProvider, interactorProvider, presenterProvider, signalProbe, viewModelProvider, singletonProvider, errorMapper, repositoryProvider, providerFactory, apiViewModelFactory, providerFactory2, multiServiceFactory, clientFactory, resourcesProvider, settingsProvider, reducerProvider, adapterFactory, validationManagerFactory, featureFlagsProvider);

        ProviderWrapper providerWrapper = appComponent.providerWrapper;
        // providerWrapper from the parent is the first argument for twelve of the fourteen
        // factories mapped after spaySdkFactory. PresenterFactory2 and SecondaryPresenterFactory
        // cast what it yields to ActionTracker.
        providerFactoryTriple = new ProviderFactoryTriple(providerWrapper, payDataProvider, reducerProvider, sessionStoreProvider, 0);

        OrderSource orderSource = appComponent.orderSource;
        // orderDataFactory is consumed only by screenModelFactory, the factory mapped to
        // BnplOrderFragmentViewModel.
        OrderDataFactory orderDataFactory = new OrderDataFactory(orderSource, payDataProvider, 1);

        screenModelFactory = new ScreenModelFactory(providerWrapper, payDataProvider, sessionStoreProvider, reducerProvider, resourcesProvider, orderDataFactory);

        orderViewModelFactory = new OrderViewModelFactory(providerWrapper, payDataProvider, resourcesProvider, sessionStoreProvider, reducerProvider, featureFlagsProvider);

        secondaryPresenterFactory = new SecondaryPresenterFactory(providerWrapper, payDataProvider, sessionStoreProvider, reducerProvider);

        sdkInstanceProvider = new SdkInstanceProvider(providerWrapper, payDataProvider, reducerProvider);

        // Unlike its twin providerFactoryMulti2, this one takes configProvider first instead of
        // providerWrapper, and int 0 rather than 1.
        providerFactoryMulti = new ProviderFactoryMulti(configProvider, payDataProvider, sessionStoreProvider, reducerProvider, 0);

        presenterFactory = new PresenterFactory(providerWrapper, payDataProvider, reducerProvider, sessionStoreProvider);

        sessionManager = new SessionManager(providerWrapper, payDataProvider, reducerProvider, 0);

        providerFactoryMulti2 = new ProviderFactoryMulti(providerWrapper, payDataProvider, sessionStoreProvider, reducerProvider, 1);

        // The second ProviderFactoryTriple: multiServiceFactory replaces sessionStoreProvider in
        // third position, and the int is 1.
        providerFactoryTriple2 = new ProviderFactoryTriple(providerWrapper, payDataProvider, multiServiceFactory, reducerProvider, 1);

        // Two AuthProvider objects come from different constructors, and both feed
        // repositoryFactory. This one uses location, data, session, resources and flags; the next
        // uses the two use case providers, reducer, data and serviceItemFactory.
        AuthProvider authProvider = new AuthProvider(locationUtils, payDataProvider, sessionStoreProvider, resourcesProvider, featureFlagsProvider);

        ServiceItemFactory serviceItemFactory = new ServiceItemFactory(serviceProvider, 0);

        AuthProvider useCaseAuthProvider = new AuthProvider(authWithPurchaseUseCaseProvider, sPayUseCaseProvider, reducerProvider, payDataProvider, serviceItemFactory);

        // assetPacks enters the graph only through this factory, which goes into
        // settingsErrorMapper.
        AssetPackFactory assetPackFactory = new AssetPackFactory(assetPacks, 0);

        // A second ErrorMapper, built through a different constructor from the errorMapper field;
        // it feeds only repositoryFactory.
        ErrorMapper settingsErrorMapper = new ErrorMapper(payDataProvider, providerWrapper, settingsProvider, featureFlagsProvider, assetPackFactory);

        PairedFactory featurePairFactory = new PairedFactory(featureFlagsProvider, configProvider, 1);

        // Shared by repositoryFactory and contentPresenterFactory.
        ServiceStateFactory serviceStateFactory = new ServiceStateFactory(serviceProvider, reducerProvider, 0);

        // Both tracker factories take activityTracker and the parent's valueFactory with int 0,
        // and feed only repositoryFactory.
        TrackerFactory trackerFactory = new TrackerFactory(activityTracker, valueFactory, 0);

        TrackerStateFactory trackerStateFactory = new TrackerStateFactory(activityTracker, valueFactory, 0);

        // Thirteen inputs for the SdkFlowBottomSheetViewModel factory, including both AuthProvider
        // objects; positions must match the constructor.
        repositoryFactory = new RepositoryFactory(sessionStoreProvider, payDataProvider, reducerProvider, configProvider, authProvider, featureFlagsProvider, useCaseAuthProvider, settingsErrorMapper, featurePairFactory, serviceStateFactory, trackerFactory, trackerStateFactory, repositoryProvider);

        // Used only by contentPresenterFactory. featurePairFactory uses the flags and config
        // providers with int 1, while this one uses service and reducer with 0.
        PairedFactory servicePairFactory = new PairedFactory(serviceProvider, reducerProvider, 0);

        contentPresenterFactory = new ContentPresenterFactory(providerWrapper, payDataProvider, reducerProvider, sessionStoreProvider, servicePairFactory, serviceStateFactory, saveClickListener);

        // The only mapped factory that receives dispatcherProvider.
        viewModelFactoryFull = new ViewModelFactoryFull(providerWrapper, payDataProvider, reducerProvider, sessionStoreProvider, featureFlagsProvider, dispatcherProvider);

        presenterFactory2 = new PresenterFactory2(providerWrapper, payDataProvider, reducerProvider, sessionStoreProvider);

        // Each of the fifteen keys below appears once and maps to one factory field; get calls on
        // that factory produce the keyed class.
        ProviderMapFactory.Builder builder = new ProviderMapFactory.Builder<>();
        builder.put(RedirectActivityViewModel.class, spaySdkFactory);

        builder.put(PaymentViewModel.class, providerFactoryTriple);

        builder.put(BnplOrderFragmentViewModel.class, screenModelFactory);

        builder.put(OrderViewModel.class, orderViewModelFactory);

        builder.put(SecondaryPresenter.class, secondaryPresenterFactory);

        builder.put(PaymentResultViewModel.class, sdkInstanceProvider);

        builder.put(PayWithoutBnplHandler.class, providerFactoryMulti);

        builder.put(ResultViewModel.class, presenterFactory);

        builder.put(SPayViewModel.class, sessionManager);

        builder.put(PaySdkViewModel.class, providerFactoryMulti2);

        builder.put(FakeBankAuthViewModel.class, providerFactoryTriple2);

        builder.put(SdkFlowBottomSheetViewModel.class, repositoryFactory);

        builder.put(ContentPresenter.class, contentPresenterFactory);

        builder.put(PaymentFlowViewModel.class, viewModelFactoryFull);

        builder.put(PaySdkViewModel2.class, presenterFactory2);

        viewModelMap = new ProviderMapFactory<>(builder.map);

        // Every RouteCommander takes the same viewModelMap and int 0, and each is wrapped and
        // memoized into its own field.
        RouteCommander routeCommander = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider = Memoizer.memoize(new FactoryAdapter(routeCommander));

        RouteCommander routeCommander2 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider2 = Memoizer.memoize(new FactoryAdapter(routeCommander2));

        RouteCommander routeCommander3 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider3 = Memoizer.memoize(new FactoryAdapter(routeCommander3));

        RouteCommander routeCommander4 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider4 = Memoizer.memoize(new FactoryAdapter(routeCommander4));

        RouteCommander routeCommander5 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider5 = Memoizer.memoize(new FactoryAdapter(routeCommander5));

        RouteCommander routeCommander6 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider6 = Memoizer.memoize(new FactoryAdapter(routeCommander6));

        RouteCommander routeCommander7 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider7 = Memoizer.memoize(new FactoryAdapter(routeCommander7));

        RouteCommander routeCommander8 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider8 = Memoizer.memoize(new FactoryAdapter(routeCommander8));

        RouteCommander routeCommander9 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider9 = Memoizer.memoize(new FactoryAdapter(routeCommander9));

        RouteCommander routeCommander10 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider10 = Memoizer.memoize(new FactoryAdapter(routeCommander10));

        RouteCommander routeCommander11 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider11 = Memoizer.memoize(new FactoryAdapter(routeCommander11));

        RouteCommander routeCommander12 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider12 = Memoizer.memoize(new FactoryAdapter(routeCommander12));

        RouteCommander routeCommander13 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider13 = Memoizer.memoize(new FactoryAdapter(routeCommander13));

        RouteCommander routeCommander14 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider14 = Memoizer.memoize(new FactoryAdapter(routeCommander14));

        RouteCommander routeCommander15 = new RouteCommander(viewModelMap, 0);

        routeCommanderProvider15 = Memoizer.memoize(new FactoryAdapter(routeCommander15));
    }
}
