package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * The identity document of a reclamation's applicant: its type and data, the registration address
 * written in it and the postal [address] the applicant gives (the same one when they match).
 */
@Parcelize
data class ApplicantDocument(
    val type: String,
    val series: String,
    val number: String,
    val issuedBy: String,
    val issueDate: LocalDate,
    val registrationAddress: String,
    val address: String,
) : Parcelable
