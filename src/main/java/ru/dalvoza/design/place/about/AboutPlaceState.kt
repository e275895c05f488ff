/*
 * Models the about view of a place as a sealed set of states: loading, a failure that carries a
 * retry callback, and loaded data. Callers can switch over these states exhaustively.
 */
package ru.dalvoza.design.place.about

import geo.GeoPoint
import ru.dalvoza.domain.common.Image
import ru.dalvoza.domain.shop.MetroStation
import ru.pridano.design.compose.designsystem.BadgeColors
import text.Badge as UiText

sealed interface AboutPlaceState {
    object Loading : AboutPlaceState

    data class ErrorState(
        val error: Throwable,
        val onRetryClick: () -> Unit,
    ) : AboutPlaceState

    /**
     * Carries the loaded data together with its click callbacks. The description, distance and
     * badge are nullable and may be absent.
     */
    data class Ready(
        val id: String,
        val title: String,
        val description: String?,
        val workingTime: String,
        val distance: UiText?,
        val badge: Badge?,
        val location: GeoPoint,
        val metro: List<MetroStation>,
        val photos: List<Image>,
        val showMap: Boolean,
        val showPickThereButton: Boolean,
        val onMapClick: () -> Unit,
        val onPickThereClick: () -> Unit,
    ) : AboutPlaceState

    /**
     * Badge does not implement AboutPlaceState. It only pairs a text with its BadgeColors for
     * Ready.badge.
     */
    data class Badge(
        val colors: BadgeColors,
        val text: String,
    )
}
