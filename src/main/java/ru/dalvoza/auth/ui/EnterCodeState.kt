/*
 * Builds the code-entry screen entirely from one AuthState.EnterCode snapshot and keeps no state
 * of its own. From top to bottom it shows a heading, a disclaimer about where the code went, an
 * optional sample code, the digit field and the retry/back area. User actions go back out through
 * the callbacks stored in the state. requiredCodeLength sets both the field's digit limit and the
 * sample shown, so for PHONE_NUMBER_DIGITS it must be 4 to 6.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ru.dalvoza.auth.presentation.AuthState
import ru.dalvoza.auth.presentation.CodeType
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.designsystem.CodeTextField

@Composable
internal fun EnterSmsCodeState(
    state: AuthState.EnterCode,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val context = LocalContext.current
            // The minutes count is passed twice: once to pick the plural form and once as the
            // format argument. toMinutes truncates, so a 90-second timeout reads as 1 minute. This
            // value is only used by the APP_TOKEN heading.
            val minutes =
                context.resources.getQuantityString(
                    R.plurals.token_issued_valid_time_minutes,
                    state.timeout.toMinutes().toInt(),
                    state.timeout.toMinutes().toInt()
                )

            // Used as an expression, this when must cover every CodeType. SMS and
            // PHONE_NUMBER_DIGITS share the "not received" heading.
            val text = when (state.codeType) {
                CodeType.SMS, CodeType.PHONE_NUMBER_DIGITS -> stringResource(R.string.code_not_received)
                CodeType.APP_TOKEN -> stringResource(R.string.token_issued_valid_time, minutes)
            }
            Text(
                text = text,
                style = localNewTypography.current.title2SemiBold,
                textAlign = TextAlign.Center
            )

            SentCodeToDisclaimer(
                phone = state.formattedPhoneNumber,
                codeType = state.codeType,
                onPhoneNumberClick = state.onPhoneNumberClick
            )

            // DisplayPhoneNumberExample throws for lengths outside 4 to 6, so this branch depends
            // on the state supplying a valid length.
            if (state.codeType == CodeType.PHONE_NUMBER_DIGITS) {
                DisplayPhoneNumberExample(codeLength = state.requiredCodeLength)
            }
        }

        // The field shows state.code and does not store input itself, so typed digits appear only
        // after onCodeChanged produces a new state.
        CodeTextField(
            value = state.code,
            maxDigits = state.requiredCodeLength,
            onValueChange = state.onCodeChanged
        )

        AuthButtonContent(
            nextTryMethod = state.nextTryMethod,
            codeError = state.codeError,
            timeoutStart = state.timeoutStart,
            timeout = state.timeout,
            onNextTryMethod = state.onNextTryMethod,
            onBackClick = state.onBackClick
        )
    }
}
