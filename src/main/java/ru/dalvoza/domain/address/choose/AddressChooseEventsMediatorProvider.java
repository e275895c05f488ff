/*
 * Typed Dagger factory shared through its Holder. Every get returns a new
 * AddressChooseEventsMediator, so separate get calls never share a mediator.
 */
package ru.dalvoza.domain.address.choose;

public final class AddressChooseEventsMediatorProvider implements dagger.internal.Factory<AddressChooseEventsMediator>
{
    public static final class Holder
    {
        public static final AddressChooseEventsMediatorProvider instance =
            new AddressChooseEventsMediatorProvider();
    }

    @Override
    public final AddressChooseEventsMediator get()
    {
        return new AddressChooseEventsMediator();
    }
}
