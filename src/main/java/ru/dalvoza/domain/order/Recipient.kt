package ru.dalvoza.domain.order

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who picks up or receives an order.
 */
@Parcelize
data class Recipient(
    val phone: String,
    val name: String,
    val email: String,
) : Parcelable
