package ru.dalvoza.geocoder.domain

/** The address chooser graph's name for the factory of the address search. */
typealias GeocoderSearchFactory = AddressSearchFactory
