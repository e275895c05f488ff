/*
 * Hosts a promo-code entry screen inside a classic Android view hierarchy. ApplyMyPromoCodesView
 * keeps the screen data in one observable ApplyPromoCodeState, which the host updates through the
 * setters, and it holds the click callbacks the host supplies. Reading that state in Content makes
 * Compose recompose when it changes. Content builds a formatted text-field state from the stored
 * code and passes everything to MainScreen. MainScreen focuses the field, opens the keyboard and
 * adds the sign-in prompt from NoAuthTille when the user is not authenticated.
 */
package ru.dalvoza.presentation.promotion.promocode.apply

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import codeformat.formatPromoCode
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.LocalNewColors as QaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as QaNewTypography
import ru.pridano.design.compose.VDivider as BaseDivider
import ru.pridano.design.compose.VSpacer as VerticalSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.BaseTextFieldWithState
import ru.pridano.design.compose.designsystem.ButtonStyles.PrimaryButtonStyle
import ru.pridano.design.compose.designsystem.ButtonVariants.FilledButtonVariant
import ru.pridano.design.compose.designsystem.ButtonVariants.OutlinedButtonVariant
import ru.pridano.design.compose.designsystem.TextInputState

@SuppressLint("ViewConstructor")
class ApplyMyPromoCodesView(
    context: Context,
    attrs: AttributeSet?,
) : AbstractComposeView(context, attrs, 0) {

    /**
     * Updates replace the whole value through copy, so Compose sees a new state object and
     * recomposes Content.
     */
    var applyPromoCodeState by mutableStateOf(ApplyPromoCodeState())

    /**
     * These callbacks are also held in Compose state, so assigning them after the content is shown
     * hands the new lambda to MainScreen. Until the host assigns them, they default to no-ops, so
     * clicks do nothing.
     */
    var goToAuth: () -> Unit by mutableStateOf({ })
    var applyClick: () -> Unit by mutableStateOf({ })

    fun setAuthState(isAuth: Boolean) {
        applyPromoCodeState = applyPromoCodeState.copy(isAuth = isAuth)
    }

    /**
     * Passing null removes the shown error. Editing the code in Content also sets it to null.
     */
    fun setCodeError(error: String?) {
        applyPromoCodeState = applyPromoCodeState.copy(errorText = error)
    }

    /**
     * The text-field state is rebuilt on each recomposition from the stored code. Both the
     * displayed text and every edit pass through formatPromoCode, so applyPromoCodeState.code
     * always holds the formatted form.
     */
    @Composable
    override fun Content() {
        // Editing the code clears the previous error
        val state =
            TextInputState(formatPromoCode(applyPromoCodeState.code)) { applyPromoCodeState = applyPromoCodeState.copy(errorText = null, code = formatPromoCode(it)) }



        // The code itself is not passed on its own. It reaches MainScreen only inside
        // textFieldState.
        MainScreen(
            applyClick = applyClick,
            goToAuth = goToAuth,
            errorText = applyPromoCodeState.errorText,
            isAuth = applyPromoCodeState.isAuth,
            textFieldState = state
        )


    }
}

/**
 * Sign-in prompt shown under the apply button. It has a divider, a centered title and description,
 * and a filled button that calls onClick.
 */
@Composable
fun NoAuthTille(onClick: () -> Unit) {
    Column {
        VerticalSpacer(24.dp)
        BaseDivider(24.dp)
        VerticalSpacer(40.dp)
        Column {
            Text(
                stringResource(id = R.string.apply_promo_code_no_auth_title),
                textAlign = TextAlign.Center,
                style = QaNewTypography.current.title3Medium,
                modifier = Modifier.fillMaxWidth(),
                color = QaNewColors.current.colorM
            )
            VerticalSpacer(8.dp)
            Text(
                stringResource(id = R.string.apply_promo_code_no_auth_description),
                textAlign = TextAlign.Center,
                style = QaNewTypography.current.body2,
                modifier = Modifier.fillMaxWidth(),
                color = QaNewColors.current.colorN
            )
            VerticalSpacer(24.dp)

            BaseButton(
                variant = FilledButtonVariant,
                style = PrimaryButtonStyle,
                onClick = onClick,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = R.string.apply_promo_code_no_auth_button_title),
            )
            VerticalSpacer(24.dp)
        }

    }
}

@Composable
fun MainScreen(
    applyClick: () -> Unit,
    goToAuth: () -> Unit,
    isAuth: Boolean,
    errorText: String?,
    textFieldState: TextInputState
) {
    // remember keeps one FocusRequester across recompositions. Because of that, the LaunchedEffect
    // keyed on it runs once when MainScreen enters composition, not on every typed character.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        // If no keyboard controller is available, the safe call skips showing the keyboard, but
        // focus is still requested.
        keyboardController?.show()
    }


    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        VerticalSpacer(16.dp)
        BaseTextFieldWithState(
            modifier = Modifier
                .fillMaxWidth()
                .focusRequester(focusRequester),
            textFieldState = textFieldState,
            label = stringResource(id = R.string.apply_promo_code_hint),
            errorText =errorText
        )
        VerticalSpacer(16.dp)
        // The button stays clickable whether or not the user is signed in or the field is empty.
        // It only invokes applyClick.
        BaseButton(
            variant = OutlinedButtonVariant,
            style = PrimaryButtonStyle,
            onClick = applyClick,
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(id = R.string.apply_promo_code_apply_button_text)
        )
        // Guests see the sign-in block below the field and apply button rather than in place of
        // them.
        if (!isAuth) {
            NoAuthTille(goToAuth)
        }
    }
}
