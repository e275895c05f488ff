/*
 * Builds a new LoyaltyStoreFactory on each getDeps call from SessionDependencies. It fetches the
 * BonusRepository, the AuthDataSource and the MVIKotlin StoreFactory in that order and passes them
 * to the constructor in the same order.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.AuthDataSource;

public final class SessionComponentFactory implements LoyaltyStoreFactory.LoyaltyStoreDepsProvider
{
    public final SessionDependencies dependencies;

    public SessionComponentFactory(SessionDependencies depsArg)
    {
        dependencies = depsArg;
    }

    @Override
    public final LoyaltyStoreFactory getDeps()
    {
        SessionDependencies deps = dependencies;
        app.bonus.BonusRepository profile = deps.profileProvider.get();
        AuthDataSource authUseCase = deps.authProvider.get();
        com.arkivanov.mvikotlin.core.store.StoreFactory config = deps.configProvider.get();
        return new LoyaltyStoreFactory(profile, authUseCase, config);
    }
}
