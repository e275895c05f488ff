package app.address.choose

import factories.UserRegionInitialAddressFactoryProvider
import ru.dalvoza.domain.address.choose.AddressChooseStrategy
import ru.dalvoza.domain.address.choose.addressfactory.InitialAddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.UserLocationInitialAddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.UserRegionInitialAddressFactory
import ru.dalvoza.domain.address.choose.addressfactory.ValueFullInitialAddressFactory

/**
 * Chooses the InitialAddressFactory that matches the strategy each time get() is called. The
 * value-full factory is always resolved first, even when the strategy carries no address.
 */
class InitialAddressFactoryProvider(
    strategyProvider: dagger.internal.Provider<AddressChooseStrategy>,
    valueFullFactoryProvider: dagger.internal.Provider<ValueFullInitialAddressFactory.Factory>,
    userLocationFactoryProvider: dagger.internal.Provider<UserLocationInitialAddressFactory>,
    userRegionFactoryProvider: UserRegionInitialAddressFactoryProvider
) : dagger.internal.Factory<InitialAddressFactory> {

    @JvmField
    val strategyProvider: javax.inject.Provider<AddressChooseStrategy> = strategyProvider

    @JvmField
    val valueFullFactoryProvider: javax.inject.Provider<ValueFullInitialAddressFactory.Factory> = valueFullFactoryProvider

    @JvmField
    val userLocationFactoryProvider: javax.inject.Provider<UserLocationInitialAddressFactory> = userLocationFactoryProvider

    @JvmField
    val userRegionFactoryProvider: javax.inject.Provider<UserRegionInitialAddressFactory> = userRegionFactoryProvider

    override fun get(): InitialAddressFactory {
        val strategy = strategyProvider.get()
        val valueFullInitialAddressFactory = valueFullFactoryProvider.get()

        // A known address wins; otherwise the strategy decides, and only the chosen factory is created.
        val address = strategy.address()
        if (address != null) {
            return valueFullInitialAddressFactory.create(address)
        }

        // This when has no else branch, so a new strategy subtype will not compile until it is
        // mapped here. A map pick starts from the user's location, a search from the region.
        return when (strategy) {
            is AddressChooseStrategy.Map -> userLocationFactoryProvider.get()
            is AddressChooseStrategy.Search -> userRegionFactoryProvider.get()
        }
    }
}
