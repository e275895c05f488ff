/*
 * Bundles the three providers that SessionComponentFactory reads. The raw constructor arguments
 * are stored into typed fields by position, so a mismatched one fails only at the get call there.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.AuthDataSource;

public final class SessionDependencies
{
    public final javax.inject.Provider<app.bonus.BonusRepository> profileProvider;

    public final javax.inject.Provider<AuthDataSource> authProvider;

    public final javax.inject.Provider<com.arkivanov.mvikotlin.core.store.StoreFactory> configProvider;

    public SessionDependencies(
        dagger.internal.Provider profileArg,
        dagger.internal.Provider authArg,
        dagger.internal.Provider configArg)
    {
        profileProvider = profileArg;
        authProvider = authArg;
        configProvider = configArg;
    }
}
