package ru.dalvoza.data.di.common

/**
 * Which preference store a data graph uses; see SharedPreferencesFactory for the file behind each type.
 */
object PreferenceFactory {
    enum class Type {
        CUSTOMER,
        EMPLOYEE,
    }
}
