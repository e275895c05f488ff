/*
 * Builds the legal-consent sentence shown on the auth screen and renders it as clickable text. The
 * template resource depends on the auth availability. Two accent-coloured arguments are added to
 * the template, one for the privacy policy and one for the user agreement, and each carries its
 * own click callback. The text uses body2 typography in the theme text colour, with 8dp of
 * horizontal padding.
 */
package ru.dalvoza.auth.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.unit.dp
import ru.dalvoza.auth.presentation.AuthAvailability
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.dalvoza.ui.strings.LocalizedAnnotatedStringArgumentBuilder
import ru.dalvoza.ui.strings.LocalizedAnnotatedStringBuilder
import ru.dalvoza.ui.strings.LocalizedClickableText

@Composable
internal fun AgreementsContent(
    authAvailability: AuthAvailability,
    onPrivacyPolicyClick: () -> Unit,
    onUserAgreementClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Email and messenger have their own template text; the phone template serves every other
    // availability.
    val stringResourceId = when (authAvailability) {
        is AuthAvailability.Email -> 2131952544
        is AuthAvailability.Messenger -> 2131952547
        else -> 2131952545
    }
    // Resources come from the current view and are used only by build() at the end to resolve the
    // chosen template.
    val context: Resources = LocalView.current.resources
    // Everything inside apply changes the builder before build() runs, so the arguments and style
    // stack must be set up within this block.
    val stringResource = LocalizedAnnotatedStringBuilder(stringResId = stringResourceId)
        .apply {
            // Both link texts are resolved during composition, so they follow the current locale
            // just as the template does.
            val privacyPolicy = stringResource(2131952546)
            val userAgreement = stringResource(2131952548)
            // Both clickable arguments share the pushed span style
            styleSpans.addLast(SpanStyle(color = localNewColors.current.accent))
            // The privacy-policy argument is added before the user-agreement one. Reordering these
            // two calls changes the order in which the builder receives them.
            arguments.add(
                LocalizedAnnotatedStringArgumentBuilder(text = styleSpans.last())
                    .apply { onClick = onPrivacyPolicyClick }
                    .build(privacyPolicy)
            )
            arguments.add(
                LocalizedAnnotatedStringArgumentBuilder(text = styleSpans.last())
                    .apply { onClick = onUserAgreementClick }
                    .build(userAgreement)
            )
            // Pop the link style only after both arguments are added, because each one reads
            // styleSpans.last(); this leaves the stack as it was found.
            styleSpans.removeLast()
        }.build(resources = context)

    // Passing the caller's modifier before padding means any caller sizing is applied outside the
    // 8dp inset.
    LocalizedClickableText(
        text = stringResource,
        modifier = modifier.padding(horizontal = 8.dp),
        style = localNewTypography.current.body2.copy(
            color = localNewColors.current.textColor
        )
    )
}
