package coredi

/**
 * Where referral links point: the base address a shared link starts with and the query
 * parameter that carries the referrer's code.
 */
data class ReferralSettings(
    val linkBaseUrl: String,
    val codeParameter: String = "ref"
)
