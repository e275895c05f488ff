/*
 * Converts a ProfileResponse into the domain User, with names and email falling back to empty
 * strings, nested legal info and level becoming domain objects, and birthday, balance and balance
 * date parsed from text.
 */
package ru.dalvoza.data.profile

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.format.DateTimeParseException
import ru.dalvoza.domain.profile.ApprovalState
import ru.dalvoza.domain.profile.LegalInfo
import ru.dalvoza.domain.profile.NamedItem
import ru.dalvoza.domain.profile.User

fun ProfileResponse.toUser(): User {
    val networkGender = gender
    // Only a case-insensitive MALE gives MALE; FEMALE and any other value give FEMALE, e.g. "male"
    // is MALE and "other" is FEMALE.
    val gender = if (networkGender.equals("MALE", true)) {
        User.Gender.MALE
    } else {
        if (networkGender.equals("FEMALE", true)) User.Gender.FEMALE else User.Gender.FEMALE
    }
    // Arguments are positional, so their order must follow User's constructor; a balance that is
    // null or not a number becomes 0.0, e.g. "12.50" gives 12.5.
    return User(
        id,
        gender,
        firstName ?: "",
        middleName ?: "",
        lastName ?: "",
        phone,
        when {
            legalInfo != null -> {
                LegalInfo(
                    legalInfo!!.bic ?: "",
                    legalInfo.fio ?: "",
                    legalInfo.inn ?: "",
                    legalInfo.kpp ?: "",
                    legalInfo.account ?: "",
                    legalInfo.address ?: "",
                    legalInfo.receiver ?: "",
                    legalInfo.bankName ?: "",
                    legalInfo.correspondentAccount ?: ""
                )
            }
            else -> null
        },
        type?.let {
            // A missing type stays null, while an unknown non-null value falls back to Person.
            when (it) {
                "PERSON" -> User.AccountType.Person
                "LEGAL" -> User.AccountType.Legal
                else -> User.AccountType.Person
            }
        },
        email ?: "",
        // ON_APPROVAL maps to OnApproval; any other non-null value maps to StateChanged.
        when(state) {
            "ON_APPROVAL" -> ApprovalState.OnApproval
            null -> null
            else -> state?.let { ApprovalState.StateChanged(it) }
        },
        pendingEmail,
        when {
            // Birthday must be an ISO local date, and text that fails to parse gives null instead
            // of an exception.
            birthday != null -> try {
                LocalDate.parse(birthday)
            } catch (e: DateTimeParseException) {
                null
            }
            else -> null
        },
        balance?.toDoubleOrNull() ?: 0.0,
        when(val updateDate = balanceUpdateDate) {
            // Unlike birthday, this parse is not caught, so text that is not an ISO offset
            // date-time throws from toUser; the offset is dropped without conversion.
            null -> null
            else -> OffsetDateTime.parse(updateDate).toLocalDateTime()
        },
        when(level) {
            null -> null
            else -> NamedItem(
                level!!.id ?: "",
                level.name ?: "",
                level.description ?: ""
            )
        }
    )
}
