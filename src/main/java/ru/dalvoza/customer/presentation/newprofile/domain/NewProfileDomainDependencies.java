package ru.dalvoza.customer.presentation.newprofile.domain;

import javax.inject.Provider;

import L8.g_2;

import app.bonus.e_2;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthUseCase2;
import ru.dalvoza.domain.auth.CustomerLogout;
import ru.dalvoza.domain.auth.CustomerLogoutFactory;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier;
import ru.dalvoza.presentation.referral.GetWebHost;
import t3.f_2;

/**
 * Providers for building the profile store factory. None are read at construction, so resolution
 * waits until NewProfileStoreFactoryProvider.create.
 */
public final class NewProfileDomainDependencies {
    public final Provider<SharedInstanceHolder> sharedInstanceHolder;
    public final Provider<GetWebHost> getWebHost;
    public final Provider<f_2> storeFactory;
    public final Provider<AuthDataSource> authDataSource;
    public final Provider<e_2> loyaltyDataSource;
    public final Provider<UserDataSource> profileDataSource;
    public final Provider<TabScreenAnalyticsNotifier> tabScreenAnalyticsNotifier;
    /**
     * The field name differs from its type. The value is passed to NewProfileStoreFactory in the
     * AuthUseCase2 position.
     */
    public final Provider<AuthUseCase2> requestSettingsApplicationAware;
    public final Provider<CustomerLogout> customerLogout;

    /**
     * Eight of the nine parameters share the declared type g_2, so a swapped argument still
     * compiles. Keep the order aligned with the fields.
     */
    public NewProfileDomainDependencies(
            g_2 sharedInstanceHolder,
            g_2 getWebHost,
            g_2 storeFactory,
            g_2 authDataSource,
            g_2 loyaltyDataSource,
            g_2 profileDataSource,
            g_2 tabScreenAnalyticsNotifier,
            g_2 requestSettingsApplicationAware,
            CustomerLogoutFactory customerLogout
    ) {
        this.sharedInstanceHolder = sharedInstanceHolder;
        this.getWebHost = getWebHost;
        this.storeFactory = storeFactory;
        this.authDataSource = authDataSource;
        this.loyaltyDataSource = loyaltyDataSource;
        this.profileDataSource = profileDataSource;
        this.tabScreenAnalyticsNotifier = tabScreenAnalyticsNotifier;
        this.requestSettingsApplicationAware = requestSettingsApplicationAware;
        this.customerLogout = customerLogout;
    }
}
