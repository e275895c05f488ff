package ru.dalvoza.presentation.choose.map

/** The address chooser graph's name for the factory of the map screen's presenter. */
typealias AddressChooseMapPresenterFactory = AddressChooseMapFactory
