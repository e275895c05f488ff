/*
 * Wraps ConfirmDeliveryContent in an Android View that layouts can inflate with a Context and
 * attributes. Its three inputs live in Compose MutableState, so assigning a value from ordinary
 * view code makes Content recompose with it.
 */
package ru.dalvoza.customer.presentation.profile.order.details

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.AbstractComposeView

class ConfirmDeliveryView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {

    /**
     * Starts as a no-op lambda, so a click before any handler is assigned does nothing. Assigning
     * a new lambda instance still triggers recomposition, since lambdas are rarely structurally
     * equal.
     */
    private val onConfirmClickState: MutableState<() -> Unit> = mutableStateOf({}, structuralEqualityPolicy())
    var onConfirmClick: () -> Unit
        get() = onConfirmClickState.value
        set(value) { onConfirmClickState.value = value }

    private val hasMultipleDeliveriesState: MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
    var hasMultipleDeliveries: Boolean
        get() = hasMultipleDeliveriesState.value
        set(value) { hasMultipleDeliveriesState.value = value }

    private val anyDeliveryConfirmedState: MutableState<Boolean> = mutableStateOf(false, structuralEqualityPolicy())
    /**
     * This flag only has a setter; no getter is exposed.
     */
    fun setAnyDeliveryConfirmed(value: Boolean) {
        anyDeliveryConfirmedState.value = value
    }

    @Composable
    override fun Content() {
        ConfirmDeliveryContent(onConfirmClick, hasMultipleDeliveries, anyDeliveryConfirmedState.value)
    }
}
