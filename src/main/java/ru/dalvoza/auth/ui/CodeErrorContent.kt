/*
 * Shows one message for a code error and nothing when there is none. An expired code is shown as
 * an info message, while a wrong code, a request limit, or a custom message is shown as an error.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ru.dalvoza.auth.presentation.CodeError
import ru.pridano.design.compose.designsystem.errorMessage
import ru.pridano.design.compose.designsystem.infoMessage

@Composable
internal fun CodeErrorContent(
    error: CodeError?,
    modifier: Modifier = Modifier
) {
    // The early return skips the Box entirely when there is no error.
    if (error == null) return
    Box(modifier) {
        // Message is the only case that carries its own text; the other cases use fixed string
        // resources.
        when (error) {
            CodeError.CodeExpired -> {
                infoMessage(text = stringResource(2131952561))
            }

            CodeError.WrongCode -> {
                errorMessage(text = stringResource(2131952558))
            }

            CodeError.LimitRequestCode -> {
                errorMessage(text = stringResource(2131952564))
            }

            is CodeError.Message -> errorMessage(text = error.message)
        }
    }
}
