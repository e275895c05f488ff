package ru.dalvoza.domain.address.choose.addressfactory

/** The address chooser's factory of initial addresses from a known address. */
class ValueFullFactoryImpl(factory: ValueFullInitialAddressFactory.Factory) : ValueFullInitialAddressFactory.Factory by factory
