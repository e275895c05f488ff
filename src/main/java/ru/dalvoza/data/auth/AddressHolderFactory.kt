package ru.dalvoza.data.auth

import javax.inject.Provider
import ru.dalvoza.domain.address.choose.AddressHolder
import ru.dalvoza.domain.address.choose.addressfactory.InitialAddressFactory

/**
 * Builds the address chooser's address holder over the initial address factory. The last argument
 * is the generated factory's switch id and picks nothing here.
 */
class AddressHolderFactory(
    private val initialAddressFactory: Provider<InitialAddressFactory>,
    @Suppress("UNUSED_PARAMETER") id: Int,
) : dagger.internal.Factory<AddressHolder> {
    override fun get(): AddressHolder = AddressHolder(initialAddressFactory.get())
}
