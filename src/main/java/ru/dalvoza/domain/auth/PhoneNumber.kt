package ru.dalvoza.domain.auth

/**
 * Plain value holder; unlike its neighbours, it is not Parcelable.
 */
data class PhoneNumber(
    val value: String,
    val dialCode: Int,
    val regionCode: String,
    val validLength: Int,
    val placeholder: String
)
