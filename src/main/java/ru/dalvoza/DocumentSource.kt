package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import referral.ReferralLinkDescription

/**
 * Sealed, so a when over Backend and Prefetched is exhaustive.
 */
sealed interface DocumentSource : Parcelable {
    @Parcelize
    data class Backend(
        val description: ReferralLinkDescription,
    ) : DocumentSource

    @Parcelize
    data class Prefetched(
        val url: String,
    ) : DocumentSource
}
