package ru.dalvoza

/**
 * The delivery address screens are looked up under this name too; it is the same navigator.
 */
typealias ChooseAddressRouter = DeliveryAddressNavigator
