/*
 * Implements NewProfileStoreFactory.StoreCreator by resolving every dependency from
 * NewProfileDomainDependencies and constructing a new NewProfileStoreFactory on each create call.
 */
package ru.dalvoza.customer.presentation.newprofile.domain;

import app.bonus.BonusRepository;

import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.domain.auth.AuthDataSource;
import ru.dalvoza.domain.auth.AuthUseCase2;
import ru.dalvoza.domain.auth.CustomerLogout;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier;
import ru.dalvoza.presentation.referral.GetWebHost;
import com.arkivanov.mvikotlin.core.store.StoreFactory;

public final class NewProfileStoreFactoryProvider implements NewProfileStoreFactory.StoreCreator {

    public final NewProfileDomainDependencies dependencies;

    public NewProfileStoreFactoryProvider(NewProfileDomainDependencies dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Queries the nine providers one by one in field order; if any get throws, no store factory is
     * created and the exception reaches the caller.
     */
    @Override
    public final NewProfileStoreFactory create() {
        // Locals hold the resolved values so that each provider is called exactly once per create.
        SharedInstanceHolder sharedInstanceHolder = dependencies.sharedInstanceHolder.get();
        GetWebHost getWebHost = dependencies.getWebHost.get();
        StoreFactory storeFactory = dependencies.storeFactory.get();
        AuthDataSource authDataSource = dependencies.authDataSource.get();
        BonusRepository loyaltyDataSource = dependencies.loyaltyDataSource.get();
        UserDataSource profileDataSource = dependencies.profileDataSource.get();
        TabScreenAnalyticsNotifier tabScreenAnalyticsNotifier = dependencies.tabScreenAnalyticsNotifier.get();
        // The requestSettingsApplicationAware field supplies the value passed on as authUseCase2.
        AuthUseCase2 authUseCase2 = dependencies.requestSettingsApplicationAware.get();
        CustomerLogout customerLogout = dependencies.customerLogout.get();
        // Arguments are positional and must follow the NewProfileStoreFactory constructor order.
        // storeFactory here is the StoreFactory value, not this class.
        return new NewProfileStoreFactory(
                sharedInstanceHolder,
                getWebHost,
                storeFactory,
                authDataSource,
                loyaltyDataSource,
                profileDataSource,
                tabScreenAnalyticsNotifier,
                authUseCase2,
                customerLogout
        );
    }
}
