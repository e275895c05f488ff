package viewmapping

import ru.dalvoza.domain.promotion.Promotion

/**
 * Copies fields one to one: the promotion's name is the title, its active period the dates and
 * its images the photos.
 */
fun Promotion.toView(): PromoDetails = PromoDetails(
    id = id,
    startDate = activeSince,
    endDate = activeUntil,
    title = name,
    description = description,
    photos = images,
    shareText = shareText,
    type = type,
    terms = terms,
    shopIds = shopIds,
    link = link,
    hasPromoCode = hasPromoCodes,
)
