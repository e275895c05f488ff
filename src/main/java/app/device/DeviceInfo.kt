package app.device

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The payment terminal a 2can payment is taken on: where it reports to and its id.
 */
@Parcelize
data class DeviceInfo(
    val reportUrl: String,
    val deviceId: String,
) : Parcelable
