/*
 * Dagger factory that assembles a RegisterDeviceUseCase. Each get reads the config from the first
 * provider right away and wraps the other two providers with DoubleCheck.lazy, so their objects
 * are not built inside get.
 */
package ru.dalvoza.domain;

import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;

public final class DependentProvider implements dagger.internal.Factory
{
    public final javax.inject.Provider<Da.a_2> firstProvider;

    public final javax.inject.Provider<DeviceRegistrationDataSource> secondProvider;

    public final javax.inject.Provider<uc.a_2> thirdProvider;

    public DependentProvider(
        dagger.internal.Provider firstArg,
        qa.a_2.f_2 a,
        qa.a_2.i_2 b)
    {
        firstProvider = firstArg;
        secondProvider = a;
        thirdProvider = b;
    }

    @Override
    public final Object get()
    {
        Da.a_2 config = firstProvider.get();
        // The repositories are handed over lazily, resolved on first use.
        K8.a_2 laziestUserRepo = dagger.internal.DoubleCheck.lazy(secondProvider);
        // Each lazy wrapper caches its first result, so the use case gets at most one object from
        // each of the two providers.
        K8.a_2 laziestEmployeeRepo = dagger.internal.DoubleCheck.lazy(thirdProvider);
        return new RegisterDeviceUseCase(config, laziestUserRepo, laziestEmployeeRepo);
    }
}
