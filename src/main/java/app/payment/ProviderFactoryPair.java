package app.payment;

import app.di.SettingsProvider;
import app.network.NetworkSettings;
import spay.sdk.core.ActionListener;
import spay.sdk.core.AuthHandler;
import spay.sdk.core.BiometricAuthenticator;
import ru.dalvoza.data.network.BaseUrlInterceptor;

/**
 * Creates the object selected by {@link #index} from two providers.
 */
public final class ProviderFactoryPair implements app.di.Factory {
    public final int index;
    public final app.inject.Provider provider;
    public final app.inject.Provider secondaryProvider;

    public ProviderFactoryPair(app.di.Provider provider, app.inject.Provider secondaryProvider, int index) {
        this.index = index;
        this.provider = provider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        int index = this.index;
        app.inject.Provider secondaryProvider = this.secondaryProvider;
        app.inject.Provider provider = this.provider;
        // Index 0 builds SPayActionHandler, index 1 builds BiometricAuthenticator, and any other
        // value builds BaseUrlInterceptor. Each branch casts both provider values to its own
        // types, so the providers must match the chosen index or get throws ClassCastException.
        switch (index) {
            case 0:
                {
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
                    SettingsProvider settingsProvider = (SettingsProvider) provider.get();
                    NetworkSettings networkSettings = (NetworkSettings) secondaryProvider.get();
                    return new BaseUrlInterceptor(settingsProvider, networkSettings);
                }
        }
    }
}
