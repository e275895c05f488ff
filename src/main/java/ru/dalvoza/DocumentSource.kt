/*
 * Says where a document comes from: a backend referral-link description, parcelled as a raw value,
 * or a URL that is already known.
 */
package ru.dalvoza

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import referral.ReferralLinkDescription

sealed interface DocumentSource : Parcelable {
    @Parcelize
    data class Backend(
        val description: @RawValue ReferralLinkDescription,
    ) : DocumentSource

    @Parcelize
    data class Prefetched(
        val url: String,
    ) : DocumentSource
}
