/*
 * Builds the app's dependency graph once, in the constructor, and keeps the results in final
 * fields. Each module passed in is wrapped in a factory, and most factories are then passed
 * through DoubleCheck.b around a DependencyResolverFactory. Later factories take earlier providers
 * as arguments, so the order of assignments in the constructor is a dependency order. The two
 * interface methods read from these providers: provideImageLoader uses loaderProvider together
 * with the stored context, and provideAccountSettings uses orderRepositoryProvider.
 */
package app.payment;

import android.content.Context;

import app.support.DrainHelper;
import app.support.MathUtils;
import app.support.ScopeFactory;
import app.support.ServiceModule;

import config.ScanConfig;

import di.DependencyResolver;
import di.DependencyResolverFactory;
import di.DoubleCheck;
import di.Provider;

import java.util.List;

import navigation.Navigator;

import repository.OrderRepository;

public final class AppComponent2 implements AppComponent {
    /**
     * Refers back to this same instance.
     */
    public final AppComponent2 appComponent = this;
    public final DrainHelper panelModule;
    public final NetworkClientFactory networkClientFactory;
    public final MathUtils settingsModule;
    public final Context context;
    public final DependencyResolver dataProvider2;
    public final Provider dataProvider3;
    public final Provider secureStorageProvider;
    public final Provider orderRepositoryProvider;
    public final Provider scanConfigProvider;
    public final Provider drainProvider;
    public final Provider scopeProvider;
    public final Provider scopeBindingProvider;
    public final Provider codeRepositoryProvider;
    public final ProviderWrapper providerWrapper;
    public final ApiServiceFactory apiServiceFactory;
    public final Provider loaderProvider;
    public final ServiceProviderFactory serviceProviderFactory;
    public final SwitchingFactory switchingFactory;
    public final ServiceManager serviceManager;
    public final Navigator navigator;
    public final Provider orderDependencyProvider;
    public final FingerprintProviderFactory fingerprintProviderFactory;
    public final ApiBindingFactory apiBindingFactory;

    public AppComponent2(ServiceModule serviceModule, MathUtils mathUtils, MiscUtils miscUtils,
            NetworkClientFactory networkClientFactory, DrainHelper drainHelper, MathUtils settingsModule,
            ConfigProvider configProvider, ScanConfig scanConfig, DrainHelper panelModule,
            FingerprintModule fingerprintModule, ScopeFactory scopeFactory, Context context, List<Integer> list) {
        this.panelModule = panelModule;
        this.networkClientFactory = networkClientFactory;
        this.settingsModule = settingsModule;
        this.context = context;
        // The resolver built from the context is shared by the fragment wrapper, the scan config
        // factory, the signal probe, the order dependency provider and the fingerprint factory, so
        // it has to be assigned first.
        dataProvider2 = DependencyResolver.create(context);
        // The list resolver is local because only FragmentWrapper uses it.
        DependencyResolver listProvider = DependencyResolver.create(list);
        FragmentWrapper fragmentWrapper = new FragmentWrapper(mathUtils, dataProvider2, listProvider);
        dataProvider3 = DoubleCheck.b(new DependencyResolverFactory(fragmentWrapper));
        FileReadException fileReadFactory = new FileReadException(networkClientFactory, 0);
        secureStorageProvider = DoubleCheck.b(new DependencyResolverFactory(fileReadFactory));
        TextProvider textProvider = new TextProvider(miscUtils, 0);
        orderRepositoryProvider = DoubleCheck.b(new DependencyResolverFactory(textProvider));
        ScanConfigFactory scanConfigFactory = new ScanConfigFactory(scanConfig, dataProvider2, 0);
        scanConfigProvider = DoubleCheck.b(new DependencyResolverFactory(scanConfigFactory));
        // Takes orderRepositoryProvider, so it can only be built after that field is assigned
        // above.
        DrainHelperFactory drainHelperFactory = new DrainHelperFactory(drainHelper, orderRepositoryProvider, 0);
        drainProvider = DoubleCheck.b(new DependencyResolverFactory(drainHelperFactory));
        // The scope chain is strictly ordered: scopeProvider needs both scanConfigProvider and
        // drainProvider, and scopeBindingProvider needs scopeProvider.
        ScopeProviderFactory scopeProviderFactory = new ScopeProviderFactory(scopeFactory, scanConfigProvider, drainProvider);
        scopeProvider = DoubleCheck.b(new DependencyResolverFactory(scopeProviderFactory));
        ScopeBindingFactory scopeBindingFactory = new ScopeBindingFactory(scopeFactory, scopeProvider);
        scopeBindingProvider = DoubleCheck.b(new DependencyResolverFactory(scopeBindingFactory));
        ServiceModuleFactory serviceModuleFactory = new ServiceModuleFactory(serviceModule, 0);
        codeRepositoryProvider = DoubleCheck.b(new DependencyResolverFactory(serviceModuleFactory));
        providerWrapper = new ProviderWrapper(orderRepositoryProvider);
        // This local SwitchingFactory is not the switchingFactory field. The field is built later
        // from networkClientFactory and serviceProvider with a last argument of 1, while this one
        // is built from settingsModule and providerWrapper with 0.
        SwitchingFactory wrapperFactory = new SwitchingFactory(settingsModule, providerWrapper, 0);
        // Gathers five of the providers built so far. Moving this above any of them would pass a
        // field that is not yet assigned.
        RepositoryFactory repositoryFactory = new RepositoryFactory(networkClientFactory, wrapperFactory,
                secureStorageProvider, orderRepositoryProvider, scopeBindingProvider, drainProvider);
        ModuleFactory moduleFactory = new ModuleFactory(networkClientFactory, 1);
        ApiClientFactory apiClientFactory = new ApiClientFactory(networkClientFactory, dataProvider3, repositoryFactory, moduleFactory);
        // apiServiceFactory is later fed to the signal probe, ServiceProvider5, the fingerprint
        // factory and the API provider factory, so it must be assigned before any of them.
        apiServiceFactory = new ApiServiceFactory(networkClientFactory, apiClientFactory);
        SignalProbe signalProbe = new SignalProbe(configProvider, dataProvider2, apiServiceFactory, 0);
        // This is the provider that provideImageLoader reads.
        loaderProvider = DoubleCheck.b(new DependencyResolverFactory(signalProbe));
        ServiceProvider5 serviceProvider = new ServiceProvider5(networkClientFactory, apiServiceFactory, 0);
        serviceProviderFactory = new ServiceProviderFactory(networkClientFactory, serviceProvider);
        switchingFactory = new SwitchingFactory(networkClientFactory, serviceProvider, 1);
        serviceManager = new ServiceManager(settingsModule, 1);
        navigator = new Navigator(settingsModule, 3);
        ru.dalvoza.data.order.DependencyProvider orderDependencies =
                new ru.dalvoza.data.order.DependencyProvider(serviceModule, dataProvider2, codeRepositoryProvider);
        orderDependencyProvider = DoubleCheck.b(new DependencyResolverFactory(orderDependencies));
        FingerprintFactory fingerprintFactory = new FingerprintFactory(fingerprintModule, dataProvider2, apiServiceFactory, 1);
        ru.dalvoza.data.auth.AuthFactory authFactory = new ru.dalvoza.data.auth.AuthFactory(fingerprintModule, 7);
        fingerprintProviderFactory = new FingerprintProviderFactory(fingerprintModule, fingerprintFactory, authFactory);
        ApiProviderFactory apiProviderFactory = new ApiProviderFactory(networkClientFactory, apiServiceFactory, 0);
        apiBindingFactory = new ApiBindingFactory(networkClientFactory, apiProviderFactory, 0);
    }

    @Override
    public final AuthResult provideImageLoader() {
        // The cast expects the loader provider to yield a coil.c_2. Any other type makes this call
        // throw ClassCastException.
        coil.c_2 imageLoader = (coil.c_2) loaderProvider.get();
        Context context = this.context;
        return new AuthResult(context, imageLoader);
    }

    @Override
    public final AccountSettings provideAccountSettings() {
        // Builds a new AccountSettings on each call around whatever orderRepositoryProvider
        // returns at that moment.
        return new AccountSettings((OrderRepository) orderRepositoryProvider.get());
    }
}
