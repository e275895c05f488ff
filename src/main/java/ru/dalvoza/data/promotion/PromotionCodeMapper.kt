/*
 * Maps promotion DTOs to the domain PersonalPromotion and PromotionCode. A missing slug or product
 * list becomes empty. activeUntil is parsed with java.time LocalDate.parse, which expects
 * yyyy-MM-dd and throws otherwise.
 */
package ru.dalvoza.data.promotion

import java.time.LocalDate
import ru.dalvoza.domain.promotion.PersonalPromotion
import ru.dalvoza.domain.promotion.PromotionCode

object PromotionCodeMapper {
    fun toPromotionCode(dto: PromotionCodeDto): PromotionCode = PromotionCode(dto.code, dto.products.orEmpty())

    /**
     * The label, when the promotion has one, is its title; otherwise the name is.
     */
    fun toDomain(dto: PromotionDto): PersonalPromotion = PersonalPromotion(
        id = dto.id,
        name = dto.name,
        title = dto.label ?: dto.name,
        description = dto.description,
        slug = dto.slug.orEmpty(),
        promotionCode = dto.promotionCode?.let(::toPromotionCode),
        activeUntil = dto.activeUntil?.let(LocalDate::parse),
    )

    fun map(dto: PromotionDto): PersonalPromotion = toDomain(dto)
}
