/*
 * Supplies Compose lambdas for the size selection dialog: an empty placeholder and a title for a
 * lazy list item. The title's text, colour and style are resolved from resources and theme locals
 * at composition time, so they change with locale and theme.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

// Composable content that draws nothing
val selectSizeDialogLambda: @Composable () -> Unit = {

}

/**
 * The 16 dp bottom padding adds space below the title inside its own list item, before the next
 * item starts.
 */
val selectSizeTitleLambda: @Composable LazyItemScope.() -> Unit = {
    val title: String = stringResource(R.string.select_size_title)
    val titleStyle: TextStyle = localNewTypography.current.title3Medium
    val titleColor: Color = localNewColors.current.colorM
    Text(
        text = title,
        modifier = Modifier.padding(bottom = 16.dp),
        color = titleColor,
        style = titleStyle
      )
    }
