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
    val id: String? = null,
    val gender: Gender,
    val firstName: String = "",
    val middleName: String = "",
    val lastName: String = "",
    val phone: String? = null,
    val legalInfo: LegalInfo? = null,
    val accountType: AccountType? = null,
    val email: String = "",
    val approvalState: ApprovalState? = null,
    val pendingEmail: String? = null,
    val birthDate: LocalDate? = null,
    val balance: Double = 0.0,
    val balanceUpdateDate: LocalDateTime? = null,
    val level: NamedItem? = null,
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
