/*
 * Maps a store label of the promo code info sheet to the component's outputs as a one-item flow;
 * Dismissed becomes Close.
 */
package ru.dalvoza.presentation.promotion.promocode.info.presentation

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import ru.dalvoza.presentation.promotion.promocode.info.domain.PromoCodeInfoStoreContract

internal suspend fun PromoCodeInfoStoreContract.Label.promoCodeInfoLabels(
): Flow<PromoCodeInfoComponent.Output> = listOf(
    when (this) {
        PromoCodeInfoStoreContract.Label.Dismissed -> PromoCodeInfoComponent.Output.Close
    }
).asFlow()
