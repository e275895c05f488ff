package syrinix

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import ru.dalvoza.domain.syrinix.Gender

/**
 * A kind of important date (birthday, anniversary, ...); shortlisted types are offered first, in [sort] order.
 */
@Parcelize
data class ImportantDateType(
    val genders: List<Gender>,
    val id: String,
    val isShortlisted: Boolean,
    val name: String,
    val sort: Int,
    val icon: String,
) : Parcelable
