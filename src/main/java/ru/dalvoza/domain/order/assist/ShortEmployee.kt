package ru.dalvoza.domain.order.assist

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * An employee as the order screens show an assistant: id, login and display name.
 */
@Parcelize
data class ShortEmployee(
    val id: String,
    val username: String,
    val name: String,
) : Parcelable
