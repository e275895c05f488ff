/*
 * Builds a new UserDocumentsStoreFactory on each get call. It pulls the user data source, the
 * AuthUseCase2 and the MVIKotlin StoreFactory from ProfileDependencies in that order, which is
 * also the constructor's parameter order.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.AuthUseCase2;

public final class ProfileComponentFactory implements UserDocumentsStoreFactory.Provider
{
    public final ProfileDependencies dependencies;

    public ProfileComponentFactory(ProfileDependencies depsArg)
    {
        dependencies = depsArg;
    }

    @Override
    public final UserDocumentsStoreFactory get()
    {
        ProfileDependencies deps = dependencies;
        ru.dalvoza.domain.profile.UserDataSource profile = deps.profileProvider.get();
        AuthUseCase2 auth = deps.authProvider.get();
        com.arkivanov.mvikotlin.core.store.StoreFactory config = deps.configProvider.get();
        return new UserDocumentsStoreFactory(profile, auth, config);
    }
}
