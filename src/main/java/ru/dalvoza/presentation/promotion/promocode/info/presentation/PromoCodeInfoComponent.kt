/*
 * Describes the promo code sheet to its host: view states to render, plus one-shot outputs that
 * ask it to close or navigate.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

interface PromoCodeInfoComponent {

    val screenStates: Value<PromoCodeInfoViewState>
    val events: Flow<Output>

    sealed interface Output {

        object Close : Output

        data class Terms(val terms: String) : Output

        data class PromotionProducts(val promotionId: String) : Output
    }
}
