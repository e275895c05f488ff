/*
 * Exposes the prolong screen to the UI as a flow of one-off store labels plus an observable screen
 * state.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation

import com.arkivanov.decompose.value.Value

import kotlinx.coroutines.flow.Flow

import ru.dalvoza.customer.presentation.profile.order.details.prolong.domain.ProlongStore

interface ProlongComponent {

    val states: Flow<ProlongStore.Label>

    val screenStates: Value<ProlongState>

}
