package spay.sdk.domain.model.response

/**
 * Remote settings of the SDK: images and texts it shows.
 */
data class SPaySdkConfig(
    val images: Images?,
    val localization: Localization?,
) {
    data class Images(
        val logoIcon: String?,
    )

    data class Localization(
        val payLoading: String?,
    )
}
