package ru.dalvoza.domain.address.choose.addressfactory;

import ru.dalvoza.domain.order.Address;
import ru.dalvoza.domain.order.SearchAddresses;

public final class ValueFullInitialAddressFactoryProvider implements ValueFullInitialAddressFactory.Factory
{
    public final H4.e_2 dependencies;

    public ValueFullInitialAddressFactoryProvider(H4.e_2 depsArg)
    {
        dependencies = depsArg;
    }

    /**
     * initialAddress passes through unchanged; SearchAddresses is fetched from dependencies.a on
     * each call, and the cast throws if it holds another type.
     */
    @Override
    public final ValueFullInitialAddressFactory create(Address initialAddress)
    {
        SearchAddresses searchAddresses = (SearchAddresses) ((javax.inject.Provider) dependencies.a).get();
        return new ValueFullInitialAddressFactory(initialAddress, searchAddresses);
    }
}
