package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.AuthUseCase2;

/**
 * Holds the three sources a UserDocumentsStoreFactory is built from; each is read on every get()
 * call.
 */
public final class ProfileDependencies
{
    public final d9.a_2<ru.dalvoza.domain.profile.UserDataSource> profileProvider;

    public final d9.a_2<AuthUseCase2> authProvider;

    public final d9.a_2<t3.f_2> configProvider;

    public ProfileDependencies(
        L8.g_2 profileArg,
        L8.g_2 authArg,
        L8.g_2 configArg)
    {
        profileProvider = profileArg;
        authProvider = authArg;
        configProvider = configArg;
    }
}
