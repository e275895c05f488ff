/*
 * Builds an SdkFlowBottomSheetViewModel from thirteen injected providers covering session,
 * contract, events, auth, biometrics, use cases, ordering, context and device info. Field names
 * often differ from the types they hold, so wire by type, not by name: for example, api holds
 * SdkSessionReset and cache holds BiometricAuthenticator.
 */
package app.payment;

import spay.sdk.core.ActionListener;
import spay.sdk.core.AuthHandler;
import spay.sdk.core.BiometricAuthenticator;

import spay.sdk.core.GetDeviceInfoUseCase;
import spay.sdk.core.GetFullEmissionUseCase;
import spay.sdk.core.PayDataContract;
import spay.sdk.core.SdkFlowBottomSheetViewModel;
import spay.sdk.core.SdkSessionReset;

public final class RepositoryFactory implements di.Factory {
    public final dagger.internal.Provider<SessionStore> store;
    public final dagger.internal.Provider<PayDataContract> client;
    public final dagger.internal.Provider<EventListener> listener;
    public final dagger.internal.Provider<ActionListener> settings;
    public final dagger.internal.Provider<SdkSessionReset> api;
    public final dagger.internal.Provider<AuthHandler> parser;
    public final dagger.internal.Provider<GetFullEmissionUseCase> validator;
    public final dagger.internal.Provider<ScreenComponents> mapper;
    public final dagger.internal.Provider<BiometricAuthenticator> cache;
    public final dagger.internal.Provider<RepositoryRequestUseCase> dispatcher;
    public final dagger.internal.Provider<OrderInteractor> tracker;
    public final dagger.internal.Provider<ContextHolder> logger;
    public final dagger.internal.Provider<GetDeviceInfoUseCase> analytics;

    /**
     * Several arguments are concrete factory classes stored in typed provider fields, and the same
     * UseCaseFactory class serves both api and validator. The ProviderFactoryPair passed as cache
     * must be built with index 1, its only case that returns a BiometricAuthenticator; otherwise
     * reading cache in get throws ClassCastException.
     */
    public RepositoryFactory(dagger.internal.Provider store, dagger.internal.Provider client, dagger.internal.Provider listener,
            dagger.internal.Provider settings, UseCaseFactory api, dagger.internal.Provider parser, UseCaseFactory validator,
            FeaturesHandlerFactory mapper, ProviderFactoryPair cache, SubscriptionsFactory dispatcher,
            OrderInteractorFactory tracker, ContextHolderFactory logger, RepositoryProvider analytics) {
        this.store = store;
        this.client = client;
        this.listener = listener;
        this.settings = settings;
        this.api = api;
        this.parser = parser;
        this.validator = validator;
        this.mapper = mapper;
        this.cache = cache;
        this.dispatcher = dispatcher;
        this.tracker = tracker;
        this.logger = logger;
        // RepositoryProvider needs an explicit cast to a raw provider; if it is not one,
        // construction throws ClassCastException.
        this.analytics = (dagger.internal.Provider) analytics;
    }

    /**
     * Resolves all thirteen providers in field order and passes them to the view model in that
     * same order, returning a new view model on every call. A failure in any provider stops the
     * build before construction.
     */
    @Override
    public final Object get() {
        SessionStore sessionStore = this.store.get();
        PayDataContract client = this.client.get();
        EventListener eventListener = this.listener.get();
        ActionListener actionListener = this.settings.get();
        SdkSessionReset sdkSessionReset = this.api.get();
        AuthHandler authHandler = this.parser.get();
        GetFullEmissionUseCase getFullEmissionUseCase = this.validator.get();
        // The mapper provider yields ScreenComponents, kept under the local name featuresHandler.
        ScreenComponents featuresHandler = this.mapper.get();
        BiometricAuthenticator biometricAuthenticator = this.cache.get();
        RepositoryRequestUseCase repositoryRequestUseCase = this.dispatcher.get();
        OrderInteractor orderInteractor = this.tracker.get();
        ContextHolder contextHolder = this.logger.get();
        GetDeviceInfoUseCase getDeviceInfoUseCase = this.analytics.get();
        return new SdkFlowBottomSheetViewModel(sessionStore, client, eventListener, actionListener,
                sdkSessionReset, authHandler, getFullEmissionUseCase, featuresHandler, biometricAuthenticator,
                repositoryRequestUseCase, orderInteractor, contextHolder, getDeviceInfoUseCase);
    }
}
