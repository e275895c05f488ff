package ru.dalvoza

/**
 * Marks the address feature as present in the customer app; its screens find their routers in the
 * feature registry.
 */
class AddressFeature
