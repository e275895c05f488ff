package ru.dalvoza

/**
 * Which location the shops feature measures from: the device's (the customer app) or the
 * employee's own shop. Set before the shops screens are first built; readers may cache it.
 */
object ShopsFeatureConfig {

    @Volatile
    var mode: type = type.APP

    enum class type {
        APP,
        EMPLOYEE_SHOP,
    }
}
