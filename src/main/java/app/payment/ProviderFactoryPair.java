/*
 * Builds one of three objects from two providers according to a fixed index: 0 gives an
 * SPayActionHandler, 1 a BiometricAuthenticator, and any other value a BaseUrlInterceptor. What
 * the providers must yield depends entirely on that index.
 */
package app.payment;

import app.di.SettingsProvider;
import settings.NetworkSettings;
import spay.sdk.core.ActionListener;
import spay.sdk.core.AuthHandler;
import spay.sdk.core.BiometricAuthenticator;
import ru.dalvoza.data.network.BaseUrlInterceptor;

/**
 * Creates the object selected by {@link #index} from two providers.
 */
public final class ProviderFactoryPair implements di.Factory {
    public final int index;
    public final dagger.internal.Provider provider;
    public final dagger.internal.Provider secondaryProvider;

    /**
     * The index comes last and is never checked, so a pair of providers only works with the index
     * whose casts match it.
     */
    public ProviderFactoryPair(dagger.internal.Provider provider, dagger.internal.Provider secondaryProvider, int index) {
        this.index = index;
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        dagger.internal.Provider secondaryProvider = this.secondaryProvider;
        dagger.internal.Provider provider = this.provider;
        switch (index) {
            case 0:
                {
                    // Index 0 needs a PaymentApi, then an EventListener; the casts throw
                    // ClassCastException if the providers were wired for another case.
                    PaymentApi paymentApi = (PaymentApi) provider.get();
                    EventListener eventListener = (EventListener) secondaryProvider.get();
                    return new SPayActionHandler(paymentApi, eventListener);
                }
            case 1:
                {
                    AuthHandler authHandler = (AuthHandler) provider.get();
                    ActionListener actionListener = (ActionListener) secondaryProvider.get();
                    return new BiometricAuthenticator(authHandler, actionListener);
                }
            default:
                {
                    // Reached for 2 and also for any unexpected index such as 5 or -1, which then
                    // likewise needs a SettingsProvider and NetworkSettings.
                    SettingsProvider settingsProvider = (SettingsProvider) provider.get();
                    NetworkSettings networkSettings = (NetworkSettings) secondaryProvider.get();
                    return new BaseUrlInterceptor(settingsProvider, networkSettings);
                }
        }
    }
}
