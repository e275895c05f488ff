package ru.dalvoza

/**
 * The delivery feature of the customer app: it serves the delivery address screens through its
 * navigator, looked up in the feature registry.
 */
class DeliveryFeature(
    navigator: DeliveryAddressNavigator = DeliveryAddressNavigatorImpl()
) : DeliveryAddressNavigator by navigator
