/*
 * Shows a localized disclaimer saying where the code was sent: SMS gets one string, and the other
 * code types share the call string. The phone number is inserted into it as an accent-colored
 * argument tied to the click callback. The built text is drawn centered, and each tap offset goes
 * back to that text object.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.text.ClickableText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextAlign
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.CodeType
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.ui.strings.LocalizedAnnotatedStringArgumentBuilder
import ru.dalvoza.ui.strings.LocalizedAnnotatedStringBuilder
import ru.dalvoza.ui.strings.StyleRangeSpan

@Composable
fun SentCodeToDisclaimer(
    phone: String,
    codeType: CodeType,
    onPhoneNumberClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // This when is used as a value and has no else branch, so each CodeType must map to a string
    // resource or the code will not compile.
    val textRes = when (codeType) {
        CodeType.SMS -> R.string.qa_auth_ui_disclaimer_sms
        CodeType.PHONE_NUMBER_DIGITS, CodeType.APP_TOKEN -> R.string.qa_auth_ui_disclaimer_call
    }
    val resources = LocalView.current.resources
    val stringBuilder = LocalizedAnnotatedStringBuilder(textRes)
    val phoneStyle = SpanStyle(
        color = localNewColors.current.accent
    )
    // The phone number is the clickable, highlighted argument of the text
    val argumentBuilder = LocalizedAnnotatedStringArgumentBuilder(stringBuilder.styleSpans.lastOrNull())
    argumentBuilder.spans.add(StyleRangeSpan(phoneStyle))
    argumentBuilder.onClick = onPhoneNumberClick
    // The style span and the click handler are set before build, so the phone argument is built
    // with both of them.
    stringBuilder.arguments.add(argumentBuilder.build(phone))
    // Resources come from the current view, so the string is resolved in that view's
    // configuration.
    val text = stringBuilder.build(resources)

    ClickableText(
        text = text.annotatedString,
        modifier = modifier,
        onClick = text::onIndexClicked,
        style = localNewTypography.current.body1.copy(textAlign = TextAlign.Center),
    )
}
