/*
 * Renders, within an AnimatedVisibility scope, an 8-unit vertical spacer followed by an attention
 * message showing the shops offline-mode string.
 */
package ru.dalvoza.shops

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.AttentionMessage as attentionMessage

internal object ShopsSearchViewLambda {
  @Composable
  operator fun AnimatedVisibilityScope.invoke() {
    Column {
      VSpacer(size = 8)

      attentionMessage(
        message = stringResource(R.string.shops_offline_mode),
      )
    }
  }
}
