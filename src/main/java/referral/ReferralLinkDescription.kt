package referral

import ru.dalvoza.domain.referral.ReferralLinkResourceType

/**
 * A link to share: the resource address, its kind, and the query values and metadata that go with
 * it. Null content or metadata means none.
 */
data class ReferralLinkDescription(
    val resource: String?,
    val type: ReferralLinkResourceType,
    val content: Map<String, StringValue>?,
    val metadata: Map<String, String>?,
)
