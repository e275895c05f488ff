/*
 * Embeds a Compose label in a view hierarchy: callers write textState, and since it is observable
 * state, Content recomposes when the string changes.
 */
package ru.dalvoza.presentation.product

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.platform.AbstractComposeView

class PromoCodeLabel(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs, 0) {
    /**
     * Setting an equal string causes no recomposition, and the empty default keeps the label
     * hidden.
     */
    val textState = mutableStateOf("", structuralEqualityPolicy())

    // Nothing is drawn while there is no code to show.
    @Composable
    override fun Content() {
        if (textState.value.isNotEmpty()) {
            PromoCodeLabelScreen(textState.value)
        }
    }
}
