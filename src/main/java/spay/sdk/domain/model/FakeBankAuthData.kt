package spay.sdk.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Result of the test bank's sign-in, handed back to the redirect screen in an intent.
 */
@Parcelize
data class FakeBankAuthData(
    val success: Boolean,
    val state: String?,
    val nonce: String?,
    val acsAccessToken: String?,
) : Parcelable
