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

    /** Legal for a company's account, Individual otherwise. */
    val userType: UserType get() = if (accountType == AccountType.Legal) UserType.Legal else UserType.Individual

    /** Full name, INN and address as the legal details hold them; empty when there are none. */
    val fio: String get() = legalInfo?.fio.orEmpty()

    val inn: String get() = legalInfo?.inn.orEmpty()

    val address: String get() = legalInfo?.address.orEmpty()

    enum class UserType {
        Individual,
        Legal,
    }

    enum class Gender {
        MALE,
        FEMALE,
    }

    enum class AccountType {
        Person,
        Legal,
    }
}
