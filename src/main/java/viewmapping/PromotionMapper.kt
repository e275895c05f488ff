package viewmapping

import ru.dalvoza.domain.promotion.Promotion

/**
 * Copies fields one to one. Only media is converted, via toMediaList.
 */
fun Promotion.toView(): PromoDetails = PromoDetails(
    id = id,
    startDate = startDate,
    endDate = endDate,
    title = title,
    description = description,
    image = media.toMediaList(),
    shareText = shareText,
    type = type,
    tags = tags,
    isActive = isActive,
    name = name,
    shortDescription = shortDescription,
)
