/*
 * Builds a new BnplOrderFragmentViewModel on each get call from the tracker given by the wrapper
 * module and values from five providers, one of them a page title use case.
 */
package app.payment;

import spay.sdk.core.BnplOrderFragmentViewModel;
import spay.sdk.core.PayDataContract;

import device.info.PageTitleProvider;

import dagger.internal.Provider;

public final class ScreenModelFactory implements inject.Factory {
    public final ProviderWrapper module;
    public final Provider<PayDataContract> contextProvider;
    public final Provider<SessionStore> settingsProvider;
    public final Provider<EventListener> sessionProvider;
    public final Provider<ScreenComponents> clockProvider;
    public final Provider<PageTitleUseCase> reporterProvider;

    /**
     * Argument order matters: the second to fifth arguments become the contract, session store,
     * event listener and screen components providers, and the PageTitleProvider serves as the page
     * title use case provider.
     */
    public ScreenModelFactory(
            ProviderWrapper providerWrapper,
            dagger.internal.Provider provider,
            Provider provider2,
            Provider provider3,
            dagger.internal.Provider provider4,
            PageTitleProvider pageTitleProvider) {
        this.module = providerWrapper;
        this.contextProvider = provider;
        this.settingsProvider = provider2;
        this.sessionProvider = provider3;
        this.clockProvider = provider4;
        this.reporterProvider = pageTitleProvider;
    }

    @Override
    public final Object get() {
        ActionTracker mActionTracker = (ActionTracker) this.module.get();
        PayDataContract dataContract = this.contextProvider.get();
        SessionStore sessionStore = this.settingsProvider.get();
        EventListener sessionListener = this.sessionProvider.get();
        ScreenComponents screenComponents = this.clockProvider.get();
        PageTitleUseCase pageTitleUseCase = this.reporterProvider.get();
        // Values are fetched and passed in field order, tracker first.
        BnplOrderFragmentViewModel bnplOrderFragmentViewModel = new BnplOrderFragmentViewModel(mActionTracker, dataContract, sessionStore, sessionListener, screenComponents, pageTitleUseCase);
        return bnplOrderFragmentViewModel;
    }
}
