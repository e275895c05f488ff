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

    /** The shop the employee works in now. */
    val shopId: String? get() = currentShopId

    /** The other outlets the employee also serves. */
    val shopIds: List<String> get() = additionalOutlets

    val photoUrl: String? get() = avatar

    val appointment: String get() = position

    /** Last, first and middle name, blank parts left out. */
    val fullName: String get() = listOf(lastName, firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")

    /** The employee's personal code, shown and scanned as a QR code. */
    val code: String get() = username

    /** The text the employee's QR code screen shows: the personal code. */
    val message: String get() = code

    enum class Role {
        SELLER,
        MERCHANDISER,
        COURIER,
        SHIPPER,
    }
}
