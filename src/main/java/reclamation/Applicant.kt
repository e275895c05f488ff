package reclamation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Who files a reclamation.
 */
@Parcelize
data class Applicant(
    val lastName: String,
    val firstName: String,
    val middleName: String,
) : Parcelable
