package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDate

/**
 * The identity document of a reclamation's applicant; [address] is the registration address.
 */
@Parcelize
data class ApplicantDocument(
    val series: String,
    val number: String,
    val issuedBy: String,
    val issueDate: LocalDate,
    val departmentCode: String,
    val address: String,
) : Parcelable
