package viewmapping

import org.threeten.bp.LocalDate
import ru.dalvoza.domain.promotion.Promotion

/**
 * A promotion as its list row and details screen show it.
 */
data class PromoDetails(
    val id: String,
    val title: String,
    val description: String,
    val startDate: LocalDate?,
    val endDate: LocalDate?,
    val terms: String,
    val shopIds: List<String>,
    val photos: List<Photo>,
    val shareText: String,
    val type: Promotion.Type?,
    val link: String,
    val hasPromoCode: Boolean,
)
