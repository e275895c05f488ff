/*
 * Maps the remote SDK config onto SPaySdkConfig.
 */
package spay.sdk.data.dto.response

import spay.sdk.domain.model.response.SPaySdkConfig

data class SPaySdkConfigDto(
    val images: ImagesDto?,
    val localization: LocalizationDto?,
) : DataDtoInterface<SPaySdkConfig> {

    data class ImagesDto(val logoIcon: String?)

    data class LocalizationDto(val payLoading: String?)

    /**
     * A missing images or localization section stays null, and a present one keeps its possibly
     * null value.
     */
    override fun toModel() = SPaySdkConfig(
        images = images?.let { SPaySdkConfig.Images(it.logoIcon) },
        localization = localization?.let { SPaySdkConfig.Localization(it.payLoading) },
    )
}
