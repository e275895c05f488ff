/*
 * Defines a closed, parcelable choice of two auth methods, SMS and Call, each with a short
 * toString label.
 */
package ru.dalvoza.domain.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface AuthMethod : Parcelable {
    @Parcelize
    data object SmsMethod : AuthMethod {
        override fun toString(): String = "SMS"
    }

    @Parcelize
    data object CallMethod : AuthMethod {
        override fun toString(): String = "Call"
    }
}
