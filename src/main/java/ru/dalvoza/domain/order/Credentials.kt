package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An employee's login for the payment terminal.
 */
@Parcelize
data class Credentials(
    val username: String,
    val password: String,
) : Parcelable
