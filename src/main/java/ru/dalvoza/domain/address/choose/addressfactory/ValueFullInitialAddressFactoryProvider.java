/*
 * Creates a ValueFullInitialAddressFactory on each create call, pairing the caller's initial
 * address with a SearchAddresses fetched from the provider at that moment. The address varies per
 * call, while the search dependency comes from injection.
 */
package ru.dalvoza.domain.address.choose.addressfactory;

import ru.dalvoza.domain.order.Address;
import ru.dalvoza.domain.order.SearchAddresses;

public final class ValueFullInitialAddressFactoryProvider implements ValueFullInitialAddressFactory.Factory
{
    public final javax.inject.Provider<SearchAddresses> dependencies;

    public ValueFullInitialAddressFactoryProvider(javax.inject.Provider<SearchAddresses> depsArg)
    {
        dependencies = depsArg;
    }

    @Override
    public final ValueFullInitialAddressFactory create(Address initialAddress)
    {
        SearchAddresses searchAddresses = dependencies.get();
        return new ValueFullInitialAddressFactory(initialAddress, searchAddresses);
    }
}
