/*
 * Draws the login options screen entirely from an AuthState.LoginOptions value, with every click
 * and text change forwarded to callbacks carried by that state. The availability field picks which
 * blocks show: OAuth buttons appear in any state but Loading, and the phone block appears in any
 * state but Ready. In Error both blocks appear, with a divider between them. Agreements always
 * follow the phone block, and a skip button is added at the bottom when the state marks an OAuth
 * link flow.
 */
package ru.dalvoza.auth.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import ru.dalvoza.auth.R
import ru.dalvoza.auth.presentation.AuthAvailability
import ru.dalvoza.auth.presentation.AuthState
import ru.dalvoza.domain.auth.AuthProvider
import ru.dalvoza.presentation.ui.LocalNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.designsystem.HorizontallyDividingText
import ru.pridano.design.compose.designsystem.PhoneTextField
import ru.pridano.design.compose.designsystem.rememberPhoneTextFieldState
import ru.pridano.design.compose.designsystem.oauth.OAuthButton
import ru.pridano.design.compose.designsystem.oauth.OAuthStyle

@Composable
fun LoginOptionsState(
    state: AuthState.LoginOptions,
    modifier: Modifier = Modifier
) {
    // One enter and exit pair is reused by all three AnimatedVisibility blocks, so every section
    // that appears or disappears fades and resizes in the same way.
    val enterTransition = fadeIn() + expandVertically()
    val exitTransition = fadeOut() + shrinkVertically()

    Column(
        modifier = modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.auth_title),
                color = LocalNewColors.current.colorM,
                style = LocalNewTypography.current.title2SemiBold
            )

            // The second line under the fixed title is drawn only when customTitle is non-null, so
            // a null value leaves only the fixed title.
            state.customTitle?.let {
                Text(
                    text = it,
                    color = LocalNewColors.current.colorM,
                    textAlign = TextAlign.Center,
                    style = LocalNewTypography.current.body1
                )
            }
        }

        // The OAuth block is hidden only while availability is Loading. Once it turns to Ready or
        // Error, the block expands into view.
        AnimatedVisibility(
            visible = state.authAvailabilityState !is AuthAvailability.Loading,
            enter = enterTransition,
            exit = exitTransition
        ) {
            Column(
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Buttons follow the order of oAuthMethods, and a provider listed twice gets two
                // buttons. Only Yandex and VK providers map to a button; any other provider draws
                // nothing.
                state.oAuthMethods.forEach { oAuthMethod ->
                    when (oAuthMethod) {
                        is AuthProvider.YandexProvider -> {
                            OAuthButton(
                                style = OAuthStyle.Yandex(),
                                onClick = state.onYandexClick,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        is AuthProvider.VkProvider -> {
                            OAuthButton(
                                style = OAuthStyle.VK(),
                                onClick = state.onVkClick,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                        else -> {}
                    }
                }

                // The divider text shows only in Error, the one state in which both the OAuth
                // buttons and the phone block are visible. In Loading there are no OAuth buttons
                // above the phone field, and in Ready there is no phone field below the buttons.
                if (state.authAvailabilityState is AuthAvailability.Error) {
                    HorizontallyDividingText(
                        text = stringResource(id = R.string.auth_field_title)
                    )
                }

            }
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // The phone block is the reverse of the OAuth block: it shows in Loading and Error and
            // hides once availability is Ready.
            AnimatedVisibility(
                state.authAvailabilityState !is AuthAvailability.Ready,
                enter = enterTransition,
                exit = exitTransition
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The field starts from initialPhoneNumber and reports every edit through
                    // onPhoneNumberChanged. The screen keeps no copy of the typed number.
                    val phoneInputState = rememberPhoneTextFieldState(
                        initialPhoneNumber = state.initialPhoneNumber,
                        onValueChange = state.onPhoneNumberChanged
                    )

                    // Only whether phoneNumberError is null matters here. Any non-null value shows
                    // the same already-registered message, and null shows no error.
                    val phoneNumberError = state.phoneNumberError?.let {
                        stringResource(R.string.auth_already_registered)
                    }

                    // The keyboard done action and the continue button both call onContinueClick,
                    // so submitting from either place behaves the same.
                    PhoneTextField(
                        state = phoneInputState,
                        onSelectRegion = state.onSelectRegion,
                        modifier = Modifier.fillMaxWidth(),
                        onDone = state.onContinueClick,
                        errorText = phoneNumberError
                    )

                    Column(
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The progress spinner above the continue button follows skipButtonVisible
                        // and animates in and out with the shared transitions.
                        AnimatedVisibility(
                            visible = state.skipButtonVisible,
                            enter = enterTransition,
                            exit = exitTransition
                        ) {
                            CircularProgressIndicator()
                        }

                        BaseButton(
                            ButtonVariants.FilledButtonVariant,
                            ButtonStyles.PrimaryButtonStyle,
                            onClick = state.onContinueClick,
                            modifier = Modifier.fillMaxWidth(),
                            text = stringResource(id = R.string.auth_continue),
                        )
                    }

                }
            }

            // The agreements sit outside the animated block, so they stay on screen in every
            // availability state; the state itself is passed in as authAvailability.
            AgreementsContent(
                authAvailability = state.authAvailabilityState,
                onPrivacyPolicyClick = state.onPrivacyPolicyClick,
                onUserAgreementClick = state.onUserAgreementClick
            )
        }

        // The secondary skip button is added last, only when isLinkOAuth is true, and calls
        // onSkipClick.
        if (state.isLinkOAuth) {
            BaseButton(
                ButtonVariants.FilledButtonVariant,
                ButtonStyles.SecondaryButtonStyle,
                onClick = state.onSkipClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.skip),
            )
        }

    }
}
