package ru.dalvoza.domain.profile

import android.os.Parcelable
import java.time.LocalDate
import java.time.LocalDateTime
import kotlinx.parcelize.Parcelize

/**
 * The signed-in customer's profile.
 */
@Parcelize
data class User(
    val id: String?,
    val gender: Gender,
    val firstName: String,
    val middleName: String,
    val lastName: String,
    val phone: String?,
    val legalInfo: LegalInfo?,
    val accountType: AccountType?,
    val email: String,
    val approvalState: ApprovalState?,
    val pendingEmail: String?,
    val birthDate: LocalDate?,
    val balance: Double,
    val balanceUpdateDate: LocalDateTime?,
    val level: NamedItem?,
) : Parcelable {

    enum class Gender {
        MALE,
        FEMALE,
    }

    enum class AccountType {
        Person,
        Legal,
    }
}
