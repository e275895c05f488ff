package ru.dalvoza.domain.profile.employee

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.order.Credentials

/**
 * A signed-in employee: names, the shop they work in now and their roles.
 */
@Parcelize
data class Employee(
    val id: String,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val username: String,
    val currentShopId: String?,
    val additionalOutlets: List<String>,
    val email: String,
    val phone: String,
    val avatar: String?,
    val position: String,
    val roles: List<Role>,
    val credentials: Credentials?,
) : Parcelable {

    enum class Role {
        SELLER,
        MERCHANDISER,
        COURIER,
        SHIPPER,
    }
}
