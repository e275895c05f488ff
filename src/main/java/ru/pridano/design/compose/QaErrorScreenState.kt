/*
 * Shows an error state for a throwable: centred text, a retry button that calls onRetryClick and,
 * only in a preview or an internal-track build, tap-to-copy on the text and a logs button. Tapping
 * the text sets the remembered flag showErrorMessage, so the next recomposition swaps the hint
 * string for the error message. In the same tap it prints the stack trace, copies the full
 * ErrorFormatter report to the clipboard and shows a Toast. Outside that gate the text gets a
 * plain Modifier and the logs button is not composed.
 */
package ru.pridano.design.compose

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.buildvars.isInternalTrack
import app.di.ApplicationComponent
import ru.dalvoza.design.ErrorFormatter
import ru.dalvoza.design.R
import ru.dalvoza.design.ViewStateSwitcherFactory
import ru.dalvoza.presentation.ui.colorsNew
import ru.dalvoza.presentation.ui.LocalNewTypography

/**
 * Экран с текстом и кнопкой обновления.
 * В режиме предпросмотра или во внутренней сборке при нажатии на текст описание ошибки
 * будет скопировано в буфер обмена и показан Toast.
 */
@Composable
fun QaErrorScreenState(
  modifier: Modifier = Modifier
    .fillMaxSize()
    .background(color = colorsNew.colorC()),
  throwable: Throwable,
  onRetryClick: () -> Unit,
) {
  // Only the click handler sets this, and nothing resets it. It is not keyed on throwable, so if a
  // new throwable reaches the same instance, the message stays revealed.
  var showErrorMessage by remember { mutableStateOf(false) }

  val isPreview = LocalInspectionMode.current
  val isInternal = LocalInspectionMode.current || ApplicationComponent.INSTANCE.buildConfig.isInternalTrack()
  val context = LocalContext.current

  // The interaction source is remembered only inside this branch, so it exists only while the gate
  // is open. indication = null means a tap shows no ripple. If the system service is not a
  // ClipboardManager, the safe cast gives null and setPrimaryClip is skipped, but the Toast is
  // shown either way.
  val clickable2 = if (isPreview || isInternal) {
    val interationSource = remember { MutableInteractionSource() }
    Modifier.clickable(
      indication = null,
      interactionSource = interationSource,
      onClick = {
        showErrorMessage = true

        throwable.printStackTrace()
        val text = ErrorFormatter.getFullReport(throwable)

        // copy error info inside buffer
        val clipboard: ClipboardManager? = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("Error Stack", text)
        clipboard?.setPrimaryClip(clip)

        Toast.makeText(context, "Error info copied!", Toast.LENGTH_SHORT).show()
      }
    )
  } else Modifier

  Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Center,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Spacer(Modifier.height(10.dp))

    // Before the first tap this shows the hint string resource. After it, this shows
    // getMessageWithCause, or blank text when that returns null.
    Text(
      text = if (showErrorMessage) {
        ErrorFormatter.getMessageWithCause(throwable) ?: ""
      } else {
        stringResource(R.string.error_screen_stack_to_clipboard)
      },
      modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp)
        .then(clickable2),
      color = colorsNew.textColor(),
      textAlign = TextAlign.Center,
      style = LocalNewTypography.current.body2
    )

    // The retry button is always composed. It calls onRetryClick as given and does not touch
    // showErrorMessage.
    QaButton(
      modifier = Modifier
        .padding(horizontal = 16.dp)
        .fillMaxWidth(),
      style = QaButtonStyle.BORDERLESS,
      text = stringResource(R.string.error_screen_refresh),
      isFlatEnd = true,
      onClick = onRetryClick
    )

    Spacer(Modifier.height(16.dp))

    // The logs button uses the same gate as the clickable text and passes this throwable to
    // ViewStateSwitcherFactory.onLogsClick.
    if (isPreview || isInternal) {
      QaButton(
        modifier = Modifier
          .padding(horizontal = 16.dp)
          .fillMaxWidth(),
        style = QaButtonStyle.BORDERLESS,
        text = stringResource(R.string.error_screen_logs),
        isFlatEnd = true,
        onClick = { ViewStateSwitcherFactory.onLogsClick(throwable) }
      )
    }
  }
}
