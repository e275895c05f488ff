/*
 * Stacks the code error message, an optional retry button and a back button, centred with 8dp
 * spacing. The retry button appears only when a next auth method is given. It stays disabled while
 * a countdown, started at timeoutStart and lasting timeout, has not reached zero, and its label
 * shows the time left as mm:ss. The back button is always shown.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.time.Duration
import java.time.Instant
import java.util.Locale
import ru.dalvoza.auth.presentation.CodeError
import ru.dalvoza.domain.auth.AuthMethod
import ru.dalvoza.ui.compose.utils.rememberCountdownTimer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
internal fun AuthButtonContent(
    nextTryMethod: AuthMethod?,
    codeError: CodeError?,
    timeoutStart: Instant,
    timeout: Duration,
    onNextTryMethod: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CodeErrorContent(error = codeError)
        nextTryMethod?.let {
            // The countdown is keyed on the start instant and duration, and the value it returns
            // is compared with zero to decide whether retrying is allowed.
            val now = rememberCountdownTimer(timeoutStart, timeout = timeout)
            // Retry is enabled only at exactly Duration.ZERO. Any leftover time keeps the button
            // disabled.
            val isRetryAvailable = now == Duration.ZERO
            val minutes = now.toMinutes()
            // This splits the remaining time into whole minutes and leftover seconds. For example,
            // 125 s gives minutes 2 and seconds 5, which formats as "02:05".
            val seconds = now.minusMinutes(minutes).seconds
            BaseButton(
                variant = ButtonVariants.FilledButtonVariant,
                style = ButtonStyles.PrimaryButtonStyle,
                onClick = onNextTryMethod,
                modifier = Modifier.fillMaxWidth(),
                enabled = isRetryAvailable,
                text = if (!isRetryAvailable) {
                    // The format uses the default locale, so the digits follow the device locale.
                    stringResource(
                        2131952560,
                        "%02d:%02d".format(Locale.getDefault(), minutes, seconds)
                    )
                } else {
                    stringResource(2131952559)
                }
            )
        }
        BaseButton(
            variant = ButtonVariants.OutlinedButtonVariant,
            style = ButtonStyles.PrimaryButtonStyle,
            onClick = onBackClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(2131952549)
        )
    }
}
