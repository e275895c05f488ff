/*
 * Bundles the three providers that ProfileComponentFactory reads. Raw dagger.internal.Provider
 * arguments are stored into typed fields by position, so a mismatched argument fails only when get
 * is called there.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.AuthUseCase2;

public final class ProfileDependencies
{
    public final javax.inject.Provider<ru.dalvoza.domain.profile.UserDataSource> profileProvider;

    public final javax.inject.Provider<AuthUseCase2> authProvider;

    public final javax.inject.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> configProvider;

    public ProfileDependencies(
        dagger.internal.Provider profileArg,
        dagger.internal.Provider authArg,
        dagger.internal.Provider configArg)
    {
        profileProvider = profileArg;
        authProvider = authArg;
        configProvider = configArg;
    }
}
