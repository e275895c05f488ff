/*
 * Renders the promo code info screen from a PromoCodeInfoViewState. A full-size column with the
 * theme background shows one of three things: a loading placeholder, an error screen with a retry,
 * or the ready content. The ready content shows a title and description, then two primary buttons.
 * Every click is handled by a callback carried in the state, so the screen itself keeps no state.
 * Colours and typography are read from composition locals.
 */
package ru.dalvoza.presentation.promotion.promocode.info.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.R
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoViewState
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoViewState.Error as ErrorViewState
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoViewState.LoadingViewState
import ru.dalvoza.presentation.promotion.promocode.info.presentation.PromoCodeInfoViewState.Ready as ReadyViewState
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants

@Composable
internal fun PromoCodeInfoScreen(state: PromoCodeInfoViewState) {
  val colors = localNewColors.current

  Column(
    modifier = Modifier
      .fillMaxSize()
      .background(colors.colorF)
  ) {
    // Each branch is drawn inside the same background column, so the loading and error screens
    // share the screen's background colour.
    when (state) {
      is LoadingViewState -> {
        QaLoadingScreenState()
      }
      is ReadyViewState -> {
        ReadyState(state = state)
      }
      is ErrorViewState -> {
        // The error and the retry callback are passed through unchanged from the state, so
        // retrying is handled wherever the state was built.
        QaErrorScreenState(
          throwable = state.error,
          onRetryClick = state.onRetryClick
        )
      }
    }
  }
}

@Composable
private fun ReadyState(state: ReadyViewState) {
  val colors = localNewColors.current
  val typography = localNewTypography.current

  // The 32dp bottom padding keeps the last button off the bottom edge.
  Column(
    modifier = Modifier
      .fillMaxSize()
      .padding(bottom = 32.dp)
  ) {
    // Only the texts sit in this 16dp horizontally padded block; the buttons below are outside it
    // and get no extra horizontal padding.
    Column(
      modifier = Modifier.padding(horizontal = 16.dp)
    ) {
      Text(
        text = state.title,
        style = typography.title3Medium,
        color = colors.colorM
      )

      VSpacer(8f)

      Text(
        text = state.description,
        style = typography.body1,
        color = colors.colorM
      )

      // The 40dp gap separates the description from the first button.
      VSpacer(40f)
    }

    BaseButton(
      variant = ButtonVariants.FilledButtonVariant,
      style = ButtonStyles.PrimaryButtonStyle,
      onClick = state.onPromotionProductsClick,
      text = stringResource(R.string.promocode_info_products_and_categories_button)
    )

    VSpacer(24f)

    // The terms button uses the same variant and style as the products button, with a 24dp gap
    // between them.
    BaseButton(
      variant = ButtonVariants.FilledButtonVariant,
      style = ButtonStyles.PrimaryButtonStyle,
      onClick = state.onTermsClick,
      text = stringResource(R.string.promocode_info_terms_button)
    )
  }
}
