package viewmapping

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment terminal as the 2can payment screens take it: where it reports to and its id.
 */
@Parcelize
data class DeviceParams(
    val reportUrl: String,
    val deviceId: String,
) : Parcelable
