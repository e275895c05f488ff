/*
 * Builds a new ContentViewModel on each get call. It takes an action tracker from the wrapper
 * module and one value from each of six providers, then passes all seven to the constructor with
 * the tracker first and the adapter last.
 */
package app.payment;

import core.ContentViewModel;
import spay.sdk.core.PayDataContract;

import dagger.internal.Provider;

public final class ContentPresenterFactory implements inject.Factory {
    public final ProviderWrapper module;
    public final Provider<PayDataContract> contextProvider;
    public final Provider<EventListener> sessionProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<SPayActionHandler> stateProvider;
    public final Provider<RepositoryRequestUseCase> itemProvider;
    public final Provider<ContentAdapter> adapterProvider;

    /**
     * The last three arguments are typed factories: ProviderFactoryPair supplies the action
     * handler, SubscriptionsFactory must use case 0 to yield a RepositoryRequestUseCase, and
     * ServiceFactory2 must use case 0 to yield a ContentAdapter.
     */
    public ContentPresenterFactory(
            ProviderWrapper providerWrapper,
            dagger.internal.Provider provider,
            Provider provider2,
            Provider provider3,
            ProviderFactoryPair providerFactoryPair,
            SubscriptionsFactory subscriptionsFactory,
            ServiceFactory2 serviceFactory2) {
        this.module = providerWrapper;
        this.contextProvider = provider;
        this.sessionProvider = provider2;
        this.settingsProvider = provider3;
        this.stateProvider = providerFactoryPair;
        this.itemProvider = subscriptionsFactory;
        this.adapterProvider = serviceFactory2;
    }

    @Override
    public final Object get() {
        // The module's value is cast to ActionTracker, and the adapter provider's value is cast to
        // ContentAdapter below, so a provider of another type fails here with ClassCastException.
        ActionTracker actionTracker = (ActionTracker) this.module.get();
        PayDataContract payDataContract = this.contextProvider.get();
        EventListener eventListener = this.sessionProvider.get();
        SessionStore sessionStore = this.settingsProvider.get();
        SPayActionHandler sPayActionHandler = this.stateProvider.get();
        RepositoryRequestUseCase repositoryRequestUseCase = this.itemProvider.get();
        ContentAdapter contentAdapter = (ContentAdapter) this.adapterProvider.get();
        // A fresh view model comes back each time; whether its dependencies are shared depends
        // only on the providers.
        return new ContentViewModel(actionTracker, payDataContract, eventListener, sessionStore, sPayActionHandler, repositoryRequestUseCase, contentAdapter);
    }
}
