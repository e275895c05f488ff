/*
 * Stores the nine providers that NewProfileStoreFactoryProvider resolves when creating a
 * NewProfileStoreFactory; nothing is resolved here, so each lookup happens only when create runs.
 */
package ru.dalvoza.customer.presentation.newprofile.domain;

import javax.inject.Provider;


import app.bonus.BonusRepository;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthUseCase2;
import ru.dalvoza.domain.auth.CustomerLogout;
import ru.dalvoza.domain.auth.CustomerLogoutFactory;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier;
import ru.dalvoza.presentation.referral.GetWebHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class NewProfileDomainDependencies {
    public final Provider<SharedInstanceHolder> sharedInstanceHolder;
    public final Provider<GetWebHost> getWebHost;
    public final Provider<StoreFactory> storeFactory;
    public final Provider<AuthDataSource> authDataSource;
    /**
     * The names differ from the types: loyaltyDataSource supplies a BonusRepository and
     * profileDataSource a UserDataSource.
     */
    public final Provider<BonusRepository> loyaltyDataSource;
    public final Provider<UserDataSource> profileDataSource;
    public final Provider<TabScreenAnalyticsNotifier> tabScreenAnalyticsNotifier;
    /**
     * Supplies AuthUseCase2; NewProfileStoreFactoryProvider passes its value in the authUseCase2
     * position.
     */
    public final Provider<AuthUseCase2> requestSettingsApplicationAware;
    /**
     * Filled from a CustomerLogoutFactory, the only constructor parameter with its own declared
     * type.
     */
    public final Provider<CustomerLogout> customerLogout;

    /**
     * Eight of the nine parameters share the declared type dagger.internal.Provider, so a swapped argument still
     * compiles. Keep the order aligned with the fields.
     */
    public NewProfileDomainDependencies(
            dagger.internal.Provider sharedInstanceHolder,
            dagger.internal.Provider getWebHost,
            dagger.internal.Provider storeFactory,
            dagger.internal.Provider authDataSource,
            dagger.internal.Provider loyaltyDataSource,
            dagger.internal.Provider profileDataSource,
            dagger.internal.Provider tabScreenAnalyticsNotifier,
            dagger.internal.Provider requestSettingsApplicationAware,
            CustomerLogoutFactory customerLogout
    ) {
        // Raw Provider parameters are assigned to typed fields without a cast, so a provider of
        // the wrong type fails only when its get() result is used as the field's type.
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
