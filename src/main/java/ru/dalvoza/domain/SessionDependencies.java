package ru.dalvoza.domain;

import ru.dalvoza.domain.auth.AuthDataSource;

/**
 * Holds the three sources a LoyaltyStoreDeps is built from; read on every getDeps() call.
 */
public final class SessionDependencies
{
    public final d9.a_2<jc.e_2> profileProvider;

    public final d9.a_2<AuthDataSource> authProvider;

    public final d9.a_2<t3.f_2> configProvider;

    public SessionDependencies(
        L8.g_2 profileArg,
        L8.g_2 authArg,
        L8.g_2 configArg)
    {
        profileProvider = profileArg;
        authProvider = authArg;
        configProvider = configArg;
    }
}
