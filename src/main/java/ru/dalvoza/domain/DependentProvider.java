package ru.dalvoza.domain;

import ru.dalvoza.domain.registration.DeviceRegistrationDataSource;

public final class DependentProvider implements L8.c_2
{
    public final d9.a_2<Da.a_2> firstProvider;

    public final d9.a_2<DeviceRegistrationDataSource> secondProvider;

    public final d9.a_2<uc.a_2> thirdProvider;

    public DependentProvider(
        L8.g_2 firstArg,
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
        // Only the first source is resolved eagerly, once per get() call.
        Da.a_2 config = firstProvider.get();
        // The repositories are handed over lazily, resolved on first use.
        K8.a_2 laziestUserRepo = L8.b_2.a(secondProvider);
        K8.a_2 laziestEmployeeRepo = L8.b_2.a(thirdProvider);
        // Each get() wraps both sources afresh and builds a new RegisterDeviceUseCase.
        return new RegisterDeviceUseCase(config, laziestUserRepo, laziestEmployeeRepo);
    }
}
