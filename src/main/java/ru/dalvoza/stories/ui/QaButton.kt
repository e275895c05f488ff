package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A story's action button: drawn only while isButtonVisible and a label is given.
 */
@Composable
internal fun QaButton(
    text: String?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isButtonVisible: Boolean = true,
) {
    if (isButtonVisible && text != null) {
        ru.pridano.design.compose.QaButton(modifier = modifier, text = text, onClick = onClick)
    }
}
