/*
 * By default, fills the available space with the colorC background and centres a default QaLoader.
 * A caller passing its own modifier replaces both the fill and the background.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ru.dalvoza.presentation.ui.colorsNew

@Composable
fun QaLoadingScreenState(
  modifier: Modifier = Modifier
    .fillMaxSize()
    .background(color = colorsNew.colorC())
) {
  Box(
    modifier = modifier,
    contentAlignment = Alignment.Center
  ) {
    QaLoader()
  }
}
