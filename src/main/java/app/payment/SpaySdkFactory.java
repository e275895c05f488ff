/*
 * Assembles an spay.sdk.a_2 instance from twenty injected dependencies. Each get call reads one
 * value from each provider in field order and passes them to the constructor in that same order,
 * so every call builds a new instance. Whether the dependencies themselves are shared is left to
 * the providers. The constructor mixes raw dagger providers with typed factory classes, and its
 * parameter order alone fixes which provider feeds which dependency.
 */
package app.payment;

import core.ActionEvent;
import spay.sdk.core.GetDeviceInfoUseCase;
import spay.sdk.core.OrderEffectHandler;
import core.OrderScreenInteractor;
import spay.sdk.core.PayDataContract;
import spay.sdk.core.SPayInitUseCase;
import spay.sdk.core.SubmitPaymentEffect;

import dagger.internal.Provider;

public final class SpaySdkFactory implements inject.Factory {
    /**
     * Each field's generic type, not its name, shows which dependency it supplies.
     */
    public final Provider<SessionStore> settingsProvider;
    public final Provider<PayDataContract> contextProvider;
    public final Provider<SPayPaymentInteractor> userProvider;
    public final Provider<CheckSPayStateUseCase> cardProvider;
    public final Provider<SPayPaymentTokenInteractor> paymentProvider;
    public final Provider<GetPaymentTokenWithPurchaseUseCase> bankProvider;
    public final Provider<RetryingCardsUseCase> tokenProvider;
    public final Provider<FingerprintInitializer> otpProvider;
    public final Provider<GetDeviceInfoUseCase> networkProvider;
    public final Provider<SPayContractHolder> loggerProvider;
    public final Provider<AnalyticsComponent> analyticsProvider;
    public final Provider<OrderEffectHandler> storageProvider;
    public final Provider<SPayContractWrapper> mapperProvider;
    public final Provider<OrderScreenInteractor> sdkProvider;
    public final Provider<ScreenComponents> clockProvider;
    public final Provider<Lifecycle2> resourceProvider;
    public final Provider<EventListener> sessionProvider;
    public final Provider<SPayInitUseCase> dispatcherProvider;
    public final Provider<SubmitPaymentEffect> repositoryProvider;
    public final Provider<ActionEvent> stringProvider;

    /**
     * Positions fix the wiring: session store, pay data contract, then twelve typed factories for
     * payment interactor, state check, token interactor, token with purchase, retrying cards,
     * fingerprint initializer, device info, contract holder, analytics, order effects, contract
     * wrapper and order screen interactor, then screen components, Lifecycle2, event listener,
     * init use case, submit payment effect and action event.
     */
    public SpaySdkFactory(
            Provider provider,
            dagger.internal.Provider provider2,
            SPayInteractorProvider sPayInteractorProvider,
            PresenterProvider presenterProvider,
            SignalProbe signalProbe,
            SPayViewModelProvider sPayViewModelProvider,
            SingletonProvider singletonProvider,
            ErrorMapper errorMapper,
            RepositoryProvider repositoryProvider,
            ProviderFactory providerFactory,
            ApiViewModelFactory apiViewModelFactory,
            ProviderFactory2 providerFactory2,
            MultiServiceFactory multiServiceFactory,
            ClientFactory clientFactory,
            dagger.internal.Provider provider3,
            dagger.internal.Provider provider4,
            Provider provider5,
            ProviderFactory3 providerFactory3,
            SubmitPaymentEffectProvider submitPaymentEffectProvider,
            dagger.internal.Provider provider6) {
        // The first, second, fifteenth, sixteenth, seventeenth and last parameters are raw
        // providers, so a value of the wrong type is caught only as ClassCastException when get
        // reads it.
        this.settingsProvider = provider;
        this.contextProvider = provider2;
        this.userProvider = sPayInteractorProvider;
        this.cardProvider = presenterProvider;
        this.paymentProvider = signalProbe;
        this.bankProvider = sPayViewModelProvider;
        this.tokenProvider = singletonProvider;
        this.otpProvider = errorMapper;
        this.networkProvider = repositoryProvider;
        this.loggerProvider = providerFactory;
        this.analyticsProvider = apiViewModelFactory;
        this.storageProvider = providerFactory2;
        // Must be a MultiServiceFactory built with case 0, the only case that returns an
        // SPayContractWrapper.
        this.mapperProvider = multiServiceFactory;
        this.sdkProvider = clientFactory;
        this.clockProvider = provider3;
        this.resourceProvider = provider4;
        this.sessionProvider = provider5;
        this.dispatcherProvider = providerFactory3;
        this.repositoryProvider = submitPaymentEffectProvider;
        this.stringProvider = provider6;
    }

    @Override
    public final Object get() {
        // Every provider is read once per call before anything is built, so a provider that throws
        // leaves no instance behind.
        SessionStore sessionStore = this.settingsProvider.get();
        PayDataContract dataContract = this.contextProvider.get();
        SPayPaymentInteractor sPayPaymentInteractor = this.userProvider.get();
        CheckSPayStateUseCase checkSPayStateUseCase = this.cardProvider.get();
        SPayPaymentTokenInteractor sPayPaymentTokenInteractor = this.paymentProvider.get();
        GetPaymentTokenWithPurchaseUseCase getPaymentTokenWithPurchaseUseCase = this.bankProvider.get();
        RetryingCardsUseCase retryingCardsUseCase = this.tokenProvider.get();
        FingerprintInitializer fingerprintInitializer = this.otpProvider.get();
        GetDeviceInfoUseCase getDeviceInfoUseCase = this.networkProvider.get();
        SPayContractHolder sPayContractHolder = this.loggerProvider.get();
        AnalyticsComponent analyticsComponent = this.analyticsProvider.get();
        OrderEffectHandler orderEffectHandler = this.storageProvider.get();
        SPayContractWrapper sPayContractWrapper = this.mapperProvider.get();
        OrderScreenInteractor orderScreenInteractor = this.sdkProvider.get();
        ScreenComponents screenComponents = this.clockProvider.get();
        Lifecycle2 lifecycle2 = this.resourceProvider.get();
        EventListener sessionListener = this.sessionProvider.get();
        SPayInitUseCase sPayInitUseCase = this.dispatcherProvider.get();
        SubmitPaymentEffect submitPaymentEffect = this.repositoryProvider.get();
        ActionEvent actionEvent = this.stringProvider.get();
        // Adding a dependency means adding a field, a constructor parameter, a get call and a
        // constructor argument, each at the matching position.
        spay.sdk.a_2 redirectActivityViewModel = new spay.sdk.a_2(sessionStore, dataContract, sPayPaymentInteractor, checkSPayStateUseCase, sPayPaymentTokenInteractor, getPaymentTokenWithPurchaseUseCase, retryingCardsUseCase, fingerprintInitializer, getDeviceInfoUseCase, sPayContractHolder, analyticsComponent, orderEffectHandler, sPayContractWrapper, orderScreenInteractor, screenComponents, lifecycle2, sessionListener, sPayInitUseCase, submitPaymentEffect, actionEvent);
        return redirectActivityViewModel;
    }
}
