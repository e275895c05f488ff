package ru.dalvoza.customer.presentation.profile.order.details.confirm.presentation

import com.arkivanov.decompose.value.Value
import kotlinx.coroutines.flow.Flow

/**
 * The delivery confirmation screen: its states, and the outputs the fragment acts on.
 */
interface ConfirmDeliveryComponent {

    val screenStates: Value<ConfirmDeliveryState>

    fun getLabels(): Flow<Output>

    fun onBackPressed()

    sealed interface Output {
        object NavigateBack : Output
    }
}
